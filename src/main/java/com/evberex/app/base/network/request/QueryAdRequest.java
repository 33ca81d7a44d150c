/*
 * ad_slot_id starts at 1, not 0, so an unchanged request targets slot 1.
 */
package com.evberex.app.base.network.request;

public class QueryAdRequest {
    public int ad_slot_id = 1;
}
