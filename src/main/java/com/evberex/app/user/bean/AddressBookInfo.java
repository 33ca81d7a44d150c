/*
 * Serializable holder for one address-book entry: a name, a mobile number, a head-image string and
 * an int user type. Each is read and written through its own getter and setter with no checks, so
 * null strings and any int pass through unchanged.
 */
package com.evberex.app.user.bean;

import java.io.Serializable;

public class AddressBookInfo implements Serializable {
    private String userName;
    private String userMobile;
    private String userHeadimg;
    /**
     * Reads as 0 until setUserType is called.
     */
    private int userType;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserMobile() {
        return userMobile;
    }

    public void setUserMobile(String userMobile) {
        this.userMobile = userMobile;
    }

    public String getUserHeadimg() {
        return userHeadimg;
    }

    public void setUserHeadimg(String userHeadimg) {
        this.userHeadimg = userHeadimg;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }
}
