/*
 * Holds a vin and a driverUserKey; with Gson's reflective adapter, the JSON keys are these field
 * names.
 */
package com.evberex.app.base.network.request;

public class BindDriver2VehicleRequest {
    private String vin;
    private String driverUserKey;

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public String getDriverUserKey() {
        return driverUserKey;
    }

    public void setDriverUserKey(String driverUserKey) {
        this.driverUserKey = driverUserKey;
    }
}
