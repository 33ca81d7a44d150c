/*
 * Carries one int status code, which reads 0 if never assigned.
 */
package com.evberex.app.base.network.request;

public class QueryOrderListByStatusRequest {
    public int orderStatus;
}
