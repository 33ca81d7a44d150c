/*
 * Serializable data holder for a user's profile and company link, with plain getters and setters.
 * ShowErrorMsgUtils reads getApproveStatus() to choose which join-team dialog to show.
 */
package com.evberex.app.common.bean;

import java.io.Serializable;

public class UserInfo implements Serializable {
    private int userId;
    private String userName;
    private String userNickname;
    private String userMobile;
    private String userHeadimg;
    /**
     * operationUserType is a primitive int and reads 0 until set.
     */
    private int operationUserType;
    /**
     * approveStatus is a boxed Integer so it can be null; ShowErrorMsgUtils compares it with
     * equals, and null matches neither the applying nor the rejected constant, so it falls through
     * to the join-team form.
     */
    private Integer approveStatus;
    /**
     * company stays null when never set, so callers must check it before reading through it.
     */
    private CompanyInfo company;
    private String userKey;
    /**
     * userHxPwd is a plain string field with no transformation in the getter or setter.
     */
    private String userHxPwd;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserNickname() {
        return userNickname;
    }

    public void setUserNickname(String userNickname) {
        this.userNickname = userNickname;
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

    public int getOperationUserType() {
        return operationUserType;
    }

    public void setOperationUserType(int operationUserType) {
        this.operationUserType = operationUserType;
    }

    public Integer getApproveStatus() {
        return approveStatus;
    }

    public void setApproveStatus(Integer approveStatus) {
        this.approveStatus = approveStatus;
    }

    public CompanyInfo getCompany() {
        return company;
    }

    public void setCompany(CompanyInfo company) {
        this.company = company;
    }

    public String getUserKey() {
        return userKey;
    }

    public void setUserKey(String userKey) {
        this.userKey = userKey;
    }

    public String getUserHxPwd() {
        return userHxPwd;
    }

    public void setUserHxPwd(String userHxPwd) {
        this.userHxPwd = userHxPwd;
    }
}
