/*
 * Holds a follower id and a follower type as ints. Both default to 0 when unset, and setters store
 * values without checks.
 */
package com.evberex.app.base.network.request;

public class FollowUserRequest {
    private int follower_id;
    private int follower_type;

    public int getFollower_id() {
        return follower_id;
    }

    public void setFollower_id(int follower_id) {
        this.follower_id = follower_id;
    }

    public int getFollower_type() {
        return follower_type;
    }

    public void setFollower_type(int follower_type) {
        this.follower_type = follower_type;
    }
}
