/*
 * Server result codes, as strings, for driver creation and driver binding conflicts.
 */
package com.evberex.app.base;

/**
 * 错误代码类
 */
public class ErrorCode {
    public final static String DRIVER_IS_BIND_USER = "500401";//司机已经被绑定
    public final static String DRIVER_IS_BIND_OTHER = "500404";//手机号被其他司机绑定
    public final static String DRIVER_IS_CREATED = "5000406";//司机已被创建
}
