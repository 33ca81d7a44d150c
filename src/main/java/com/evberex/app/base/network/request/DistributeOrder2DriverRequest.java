/*
 * Carries an orderId and a vehicleId; both are int, so an unset one is written as 0 rather than
 * left out.
 */
package com.evberex.app.base.network.request;

public class DistributeOrder2DriverRequest {
    private int orderId;
    private int vehicleId;

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public int getVehicleId() {
        return vehicleId;
    }

    public void setVehicleId(int vehicleId) {
        this.vehicleId = vehicleId;
    }
}
