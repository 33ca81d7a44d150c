/*
 * Carries the driver user id to unbind; it reads 0 if never assigned.
 */
package com.evberex.app.base.network.request;

public class UnbindDriverRequest {
    public int driverUserId;
}
