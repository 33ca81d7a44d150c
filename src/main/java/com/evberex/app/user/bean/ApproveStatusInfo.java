/*
 * Serializable holder of one result code string, read and written unchanged; it is null until set.
 */
package com.evberex.app.user.bean;

import java.io.Serializable;

public class ApproveStatusInfo implements Serializable {
    private String resultCode;

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }
}
