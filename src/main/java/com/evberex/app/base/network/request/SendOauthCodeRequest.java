/*
 * Holds the single field user_mobile, written by Gson under that snake_case key.
 */
package com.evberex.app.base.network.request;

public class SendOauthCodeRequest {
    private String user_mobile;

    public String getUser_mobile() {
        return user_mobile;
    }

    public void setUser_mobile(String user_mobile) {
        this.user_mobile = user_mobile;
    }
}
