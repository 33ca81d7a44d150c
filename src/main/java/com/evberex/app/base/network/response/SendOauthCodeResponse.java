package com.evberex.app.base.network.response;

/**
 * 发送短信验证码返回Bean
 */
public class SendOauthCodeResponse {
}
