/*
 * Carries one long moments_id; it reads 0 if never assigned.
 */
package com.evberex.app.base.network.request;

public class CheckAndAddLikeRequest {
    public long moments_id;
}
