/*
 * Plain serializable record for one ad entry: ids, a content reference, custom cover and text, a
 * status, an active time window, timestamps and a sequence number. Each field has a getter and
 * setter that pass the value through unchanged, so any rule about valid values lives outside this
 * class.
 */
package com.evberex.app.shop.bean;

import java.io.Serializable;

public class AdInfo implements Serializable {
    private int adId;
    /**
     * contentId and contentType together name the content; this class neither interprets the type
     * code nor loads the content.
     */
    private int contentId;
    private int contentType;
    /**
     * The custom cover, title and subtitle are free strings and stay null when never set.
     */
    private String customCover;
    private String customTitle;
    private String customSubtitle;
    private int adStatus;
    /**
     * Effective and end times are plain strings; nothing here checks that the end comes after the
     * start.
     */
    private String adEffectiveTime;
    private String adEndTime;
    private String createTime;
    private String updateTime;
    /**
     * Stored only; nothing in this class sorts by it.
     */
    private int adSequence;

    public int getAdId() {
        return adId;
    }

    public void setAdId(int adId) {
        this.adId = adId;
    }

    public int getContentId() {
        return contentId;
    }

    public void setContentId(int contentId) {
        this.contentId = contentId;
    }

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public String getCustomCover() {
        return customCover;
    }

    public void setCustomCover(String customCover) {
        this.customCover = customCover;
    }

    public String getCustomTitle() {
        return customTitle;
    }

    public void setCustomTitle(String customTitle) {
        this.customTitle = customTitle;
    }

    public String getCustomSubtitle() {
        return customSubtitle;
    }

    public void setCustomSubtitle(String customSubtitle) {
        this.customSubtitle = customSubtitle;
    }

    public int getAdStatus() {
        return adStatus;
    }

    public void setAdStatus(int adStatus) {
        this.adStatus = adStatus;
    }

    public String getAdEffectiveTime() {
        return adEffectiveTime;
    }

    public void setAdEffectiveTime(String adEffectiveTime) {
        this.adEffectiveTime = adEffectiveTime;
    }

    public String getAdEndTime() {
        return adEndTime;
    }

    public void setAdEndTime(String adEndTime) {
        this.adEndTime = adEndTime;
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

    public int getAdSequence() {
        return adSequence;
    }

    public void setAdSequence(int adSequence) {
        this.adSequence = adSequence;
    }
}
