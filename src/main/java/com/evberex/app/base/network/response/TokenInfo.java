/*
 * Serializable holder for an access token and a refresh token, each paired with its own expiry
 * value stored as a long.
 */
package com.evberex.app.base.network.response;

import java.io.Serializable;

public class TokenInfo implements Serializable {
    /**
     * 用于校验操作权限的 token
     */
    public String token;
    /**
     *token的过期时间
     */
    public long expire;
    /**
     * 刷新token的刷新令牌
     */
    public String refreshToken;
    /**
     * 刷新token的过期时间
     */
    public long refreshExpire;
}
