/*
 * Carries the vehicle id to unbind; it reads 0 if never assigned.
 */
package com.evberex.app.base.network.request;

public class UnbindVehicleRequest {
    public int vehicleId;
}
