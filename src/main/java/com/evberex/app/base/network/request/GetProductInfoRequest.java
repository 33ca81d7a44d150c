/*
 * Carries one int product_id, which reads 0 if never assigned.
 */
package com.evberex.app.base.network.request;

public class GetProductInfoRequest {
    public int product_id;
}
