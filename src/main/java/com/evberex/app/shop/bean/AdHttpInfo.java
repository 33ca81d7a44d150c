/*
 * Plain serializable record of an id, a URL, a description, an int status and create and update
 * times; every getter returns its field as stored and every setter overwrites it, with no checks
 * or conversion.
 */
package com.evberex.app.shop.bean;

import java.io.Serializable;

public class AdHttpInfo implements Serializable {
    private int httpId;
    private String httpUrl;
    private String httpDesc;
    /**
     * A bare int with no values defined or checked here.
     */
    private int httpStatus;
    /**
     * Both times stay raw strings; nothing in this class parses or compares them.
     */
    private String createTime;
    private String updateTime;

    public int getHttpId() {
        return httpId;
    }

    public void setHttpId(int httpId) {
        this.httpId = httpId;
    }

    public String getHttpUrl() {
        return httpUrl;
    }

    public void setHttpUrl(String httpUrl) {
        this.httpUrl = httpUrl;
    }

    public String getHttpDesc() {
        return httpDesc;
    }

    public void setHttpDesc(String httpDesc) {
        this.httpDesc = httpDesc;
    }

    public int getHttpStatus() {
        return httpStatus;
    }

    public void setHttpStatus(int httpStatus) {
        this.httpStatus = httpStatus;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
