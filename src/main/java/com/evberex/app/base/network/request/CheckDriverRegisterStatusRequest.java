/*
 * Carries one mobile-number string, null until assigned, with no format check.
 */
package com.evberex.app.base.network.request;

public class CheckDriverRegisterStatusRequest {
    public String userMobile;
}
