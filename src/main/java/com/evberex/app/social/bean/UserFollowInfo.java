package com.evberex.app.social.bean;

import java.io.Serializable;

/**
 * One user the current user follows.
 */
public class UserFollowInfo implements Serializable {
    /**
     * Id of the followed user (the id sent as follower_id when following).
     */
    private long followerId;

    public long getFollowerId() {
        return followerId;
    }
}
