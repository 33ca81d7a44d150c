/*
 * Mutable bean holding the data for creating a driver: mobile, name, licence types and codes, and
 * front and back licence images. Setters store values unchanged, and fields stay null until set.
 */
package com.evberex.app.base.network.request;

/**
 * EditDriverRequest extends this class, so any field added, removed or renamed here also changes
 * every edit-driver request.
 */
public class CreateDriverRequest {
    private String userMobile;
    private String userName;
    /**
     * driverLicenseType and userLicenseType are two separate strings set independently, and
     * nothing ties one to the other.
     */
    private String driverLicenseType;
    private String userLicenseType;
    private String userLicenseCode;
    private String userLicenseCodeFront;
    private String userLicenseCodeBack;

    public String getUserMobile() {
        return userMobile;
    }

    public void setUserMobile(String userMobile) {
        this.userMobile = userMobile;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getDriverLicenseType() {
        return driverLicenseType;
    }

    public void setDriverLicenseType(String driverLicenseType) {
        this.driverLicenseType = driverLicenseType;
    }

    public String getUserLicenseType() {
        return userLicenseType;
    }

    public void setUserLicenseType(String userLicenseType) {
        this.userLicenseType = userLicenseType;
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
}
