/*
 * Carries one VIN string, null until assigned, with no format check.
 */
package com.evberex.app.base.network.request;

public class QueryFenceListRequest {
    public String vin;
}
