/*
 * Carries the int order_id to cancel; it reads 0 if never assigned.
 */
package com.evberex.app.base.network.request;

public class CancelOrderRequest {
    public int order_id;
}
