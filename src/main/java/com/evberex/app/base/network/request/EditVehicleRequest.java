/*
 * Adds a vehicleId to the fields inherited from AddVehicleRequest.
 */
package com.evberex.app.base.network.request;

public class EditVehicleRequest extends AddVehicleRequest {
    private int vehicleId;

    public int getVehicleId() {
        return vehicleId;
    }

    public void setVehicleId(int vehicleId) {
        this.vehicleId = vehicleId;
    }
}
