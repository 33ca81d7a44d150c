/*
 * Carries a region id and a vehicle VIN as strings. Both stay null until set, and setters store
 * values unchanged.
 */
package com.evberex.app.base.network.request;

public class DeleteFenceRequest {
    private String regionId;
    private String vin;

    public String getRegionId() {
        return regionId;
    }

    public void setRegionId(String regionId) {
        this.regionId = regionId;
    }

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }
}
