/*
 * Serializable vehicle record with private fields behind plain getters and setters, plus
 * getCarCode, which joins three of the license fields into one plate string. Numeric fields
 * default to 0 and String fields to null until set. No serialVersionUID is declared, so Java
 * computes one from the class shape; adding, removing or retyping a field changes it and stops
 * data serialized by the earlier class shape from being read back.
 */
package com.evberex.app.common.bean;

import java.io.Serializable;

/*****************************************
 *
 * @describe  车辆
 *
 *****************************************/

public class VehicleMasterInfo implements Serializable {

    /**
     * TYPE_FUEL and TYPE_ENERGY are plain int codes, 0 and 1; no member of this class reads them.
     */
    public static final int TYPE_FUEL = 0;//燃油车
    public static final int TYPE_ENERGY = 1;//新能源 车辆
    /**
     * vehicleId is an int, so 0 is what an unset id reads as.
     */
    private int vehicleId;
    private int vehicleLicenseType;
    private String vehicleLicenseRegion;
    private String vehicleLicenseCodeHead;
    private String vehicleLicenseCode;
    private String vehicleVinCode;
    private String vehicleBrandModel;
    /**
     * Mileage and current oil are kept as text, so any arithmetic on them needs parsing first, and
     * a missing value arrives as null rather than 0.
     */
    private String vehicleTotalMileage;
    private String vehicleCurrentOil;
    private String drivingLicenseFront;
    private String drivingLicenseBack;
    /**
     * Both timestamps are strings and are neither parsed nor validated here; their format is
     * whatever the setter received.
     */
    private String createTimestamp;
    private String updateTimestamp;
    /**
     * Status, operation user and driver user are bare ints with no range checks; 0 is both the
     * default and a legal value, so an unset field cannot be told apart from one set to 0.
     */
    private int vehicleStatus;
    private int vehicleOperationUser;
    private int vehicleDriverUser;
    /**
     * 车辆描述
     */
    private String vehicleMaterialDesc;

    public int getVehicleId() {
        return vehicleId;
    }

    public void setVehicleId(int vehicleId) {
        this.vehicleId = vehicleId;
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

    public String getVehicleVinCode() {
        return vehicleVinCode;
    }

    public void setVehicleVinCode(String vehicleVinCode) {
        this.vehicleVinCode = vehicleVinCode;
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

    public int getVehicleStatus() {
        return vehicleStatus;
    }

    public void setVehicleStatus(int vehicleStatus) {
        this.vehicleStatus = vehicleStatus;
    }

    public int getVehicleOperationUser() {
        return vehicleOperationUser;
    }

    public void setVehicleOperationUser(int vehicleOperationUser) {
        this.vehicleOperationUser = vehicleOperationUser;
    }

    public int getVehicleDriverUser() {
        return vehicleDriverUser;
    }

    public void setVehicleDriverUser(int vehicleDriverUser) {
        this.vehicleDriverUser = vehicleDriverUser;
    }

    public String getVehicleBrandModel() {
        return vehicleBrandModel;
    }

    public void setVehicleBrandModel(String vehicleBrandModel) {
        this.vehicleBrandModel = vehicleBrandModel;
    }

    public String getVehicleTotalMileage() {
        return vehicleTotalMileage;
    }

    public void setVehicleTotalMileage(String vehicleTotalMileage) {
        this.vehicleTotalMileage = vehicleTotalMileage;
    }

    public String getVehicleCurrentOil() {
        return vehicleCurrentOil;
    }

    public void setVehicleCurrentOil(String vehicleCurrentOil) {
        this.vehicleCurrentOil = vehicleCurrentOil;
    }

    public String getCreateTimestamp() {
        return createTimestamp;
    }

    public void setCreateTimestamp(String createTimestamp) {
        this.createTimestamp = createTimestamp;
    }

    public String getUpdateTimestamp() {
        return updateTimestamp;
    }

    public void setUpdateTimestamp(String updateTimestamp) {
        this.updateTimestamp = updateTimestamp;
    }

    /**
     * 获取车牌号
     */
    public String getCarCode() {
        // Joins region, code head, a hyphen, then code: for region "粤", head "B" and code "12345"
        // the result is "粤B-12345". String concatenation turns any null part into the text "null",
        // so with only the code set the result is "nullnull-12345".
        return getVehicleLicenseRegion() + getVehicleLicenseCodeHead() + "-"+ getVehicleLicenseCode();
    }

    public String getVehicleMaterialDesc() {
        return vehicleMaterialDesc;
    }

    public void setVehicleMaterialDesc(String vehicleMaterialDesc) {
        this.vehicleMaterialDesc = vehicleMaterialDesc;
    }
}
