/*
 * Bean holding a token, a refresh token and a refreshExpire long; Gson writes each under its field
 * name.
 */
package com.evberex.app.base.network.request;

public class RefreshTokenRequest {
    private String token;
    private String refreshToken;
    /**
     * A long that defaults to 0 when not set; its unit is not fixed here.
     */
    private long refreshExpire;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public long getRefreshExpire() {
        return refreshExpire;
    }

    public void setRefreshExpire(long refreshExpire) {
        this.refreshExpire = refreshExpire;
    }
}
