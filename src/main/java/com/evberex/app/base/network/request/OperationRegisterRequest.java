/*
 * Holds the same four values as LoginRequest (operation type, password, sv_code and mobile) in a
 * separate class, so one cannot be passed where the other type is expected.
 */
package com.evberex.app.base.network.request;

public class OperationRegisterRequest {
    /**
     * An unset operation_type reads as 0, and the string fields stay null until set.
     */
    private int operation_type;
    private String password;
    private String sv_code;
    private String user_mobile;

    public int getOperation_type() {
        return operation_type;
    }

    public void setOperation_type(int operation_type) {
        this.operation_type = operation_type;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getSv_code() {
        return sv_code;
    }

    public void setSv_code(String sv_code) {
        this.sv_code = sv_code;
    }

    public String getUser_mobile() {
        return user_mobile;
    }

    public void setUser_mobile(String user_mobile) {
        this.user_mobile = user_mobile;
    }
}
