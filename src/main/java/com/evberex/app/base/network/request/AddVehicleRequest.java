/*
 * Mutable bean collecting the fields of an add-vehicle submission: a VIN, licence plate parts and
 * two driving-licence image values. Each setter stores its argument unchanged, with no validation,
 * so null or empty strings pass through as given.
 */
package com.evberex.app.base.network.request;

public class AddVehicleRequest {
    private String vehicleVinCode;
    /**
     * Primitive int, so an unset licence type reads as 0 and cannot be told apart from an
     * explicitly set 0.
     */
    private int vehicleLicenseType;
    private String vehicleLicenseRegion;
    /**
     * The plate is split into region, head and code strings. Nothing here joins or checks them, so
     * callers supply each part separately.
     */
    private String vehicleLicenseCodeHead;
    private String vehicleLicenseCode;
    private String drivingLicenseFront;
    private String drivingLicenseBack;

    public String getVehicleVinCode() {
        return vehicleVinCode;
    }

    public void setVehicleVinCode(String vehicleVinCode) {
        this.vehicleVinCode = vehicleVinCode;
    }

    public int getVehicleLicenseType() {
        return vehicleLicenseType;
    }

    public void setVehicleLicenseType(int vehicleLicenseType) {
        this.vehicleLicenseType = vehicleLicenseType;
    }

    public String getVehicleLicenseRegion() {
        return vehicleLicenseRegion;
    }

    public void setVehicleLicenseRegion(String vehicleLicenseRegion) {
        this.vehicleLicenseRegion = vehicleLicenseRegion;
    }

    public String getVehicleLicenseCodeHead() {
        return vehicleLicenseCodeHead;
    }

    public void setVehicleLicenseCodeHead(String vehicleLicenseCodeHead) {
        this.vehicleLicenseCodeHead = vehicleLicenseCodeHead;
    }

    public String getVehicleLicenseCode() {
        return vehicleLicenseCode;
    }

    public void setVehicleLicenseCode(String vehicleLicenseCode) {
        this.vehicleLicenseCode = vehicleLicenseCode;
    }

    public String getDrivingLicenseFront() {
        return drivingLicenseFront;
    }

    public void setDrivingLicenseFront(String drivingLicenseFront) {
        this.drivingLicenseFront = drivingLicenseFront;
    }

    public String getDrivingLicenseBack() {
        return drivingLicenseBack;
    }

    public void setDrivingLicenseBack(String drivingLicenseBack) {
        this.drivingLicenseBack = drivingLicenseBack;
    }
}
