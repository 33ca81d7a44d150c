package com.evberex.app.social.bean;

import java.io.Serializable;

/**
 * View and like counts of a moment after a like or unlike.
 */
public class ViewAndLikeCountInfo implements Serializable {
    private int likeCount;
    private int viewCount;

    public int getLikeCount() {
        return likeCount;
    }

    public int getViewCount() {
        return viewCount;
    }
}
