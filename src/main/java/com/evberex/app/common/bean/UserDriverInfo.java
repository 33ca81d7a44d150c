/*
 * Serializable data holder pairing a user's profile fields with licence fields; it only stores and
 * returns values through getters and setters. Unset strings read as null and the int id as 0.
 */
package com.evberex.app.common.bean;

import java.io.Serializable;

public class UserDriverInfo implements Serializable {
    private int userId;
    /**
     * userKey is an opaque string here; nothing in this class derives or checks it.
     */
    private String userKey;
    private String userName;
    private String userMobile;
    private String userHeadimg;
    /**
     * driverLicenseType is free text rather than an enum or number, so any value, including an
     * empty one, is accepted.
     */
    private String driverLicenseType;
    private String userLicenseCode;
    /**
     * The front and back values are two separate strings alongside userLicenseCode; the setters
     * neither relate nor validate them.
     */
    private String userLicenseCodeFront;
    private String userLicenseCodeBack;
    /**
     * createTimestamp is a string, so the class does no time arithmetic or conversion; any parsing
     * belongs to the caller.
     */
    private String createTimestamp;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getUserKey() {
        return userKey;
    }

    public void setUserKey(String userKey) {
        this.userKey = userKey;
    }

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

    public String getDriverLicenseType() {
        return driverLicenseType;
    }

    public void setDriverLicenseType(String driverLicenseType) {
        this.driverLicenseType = driverLicenseType;
    }

    public String getUserLicenseCode() {
        return userLicenseCode;
    }

    public void setUserLicenseCode(String userLicenseCode) {
        this.userLicenseCode = userLicenseCode;
    }

    public String getUserLicenseCodeFront() {
        return userLicenseCodeFront;
    }

    public void setUserLicenseCodeFront(String userLicenseCodeFront) {
        this.userLicenseCodeFront = userLicenseCodeFront;
    }

    public String getUserLicenseCodeBack() {
        return userLicenseCodeBack;
    }

    public void setUserLicenseCodeBack(String userLicenseCodeBack) {
        this.userLicenseCodeBack = userLicenseCodeBack;
    }

    public String getCreateTimestamp() {
        return createTimestamp;
    }

    public void setCreateTimestamp(String createTimestamp) {
        this.createTimestamp = createTimestamp;
    }
}
