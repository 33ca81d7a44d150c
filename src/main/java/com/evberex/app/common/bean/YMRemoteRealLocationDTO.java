/*
 * Serializable real-time vehicle reading: VIN, capture time, coordinates, mileage, status, charge
 * state, SOC, range, power use, average speed and address. Every value except lastTime is a
 * String; formatStatus turns the status code into a display label and getCarLatlng turns the
 * coordinate strings into a map LatLng.
 */
package com.evberex.app.common.bean;

import com.amap.api.maps.model.LatLng;

import java.io.Serializable;

/*****************************************
 *
 * @describe  车辆实时数据
 *
 *****************************************/

public class YMRemoteRealLocationDTO implements Serializable {
    /**
     * 车辆VIN码
     */
    private String vin;
    /**
     * 数据采集时间
     */
    private Long lastTime;

    /**
     * 经度
     */
    private String longitude;
    /**
     *纬度
     */
    private String latitude;

    /**
     * 车辆累计里程
     */
    private String mileage;
    /**
     *整车状态
     */
    private String vehStatus;
    /**
     * 充电状态
     */
    private String chargeStatus;


    /**
     * 当前SOC
     */
    private String soc;
    /**
     * 续航里程
     */
    private String drivMileage;
    /**
     * 耗电量
     */
    private String powerCons;

    /**
     * 平均车速
     */
    private String avgSpeed;
    /**
     * 当前地址
     */
    private String currentAddress;

    public String getAvgSpeed() {
        return avgSpeed;
    }

    public void setAvgSpeed(String avgSpeed) {
        this.avgSpeed = avgSpeed;
    }

    public String getCurrentAddress() {
        return currentAddress;
    }

    public void setCurrentAddress(String currentAddress) {
        this.currentAddress = currentAddress;
    }

    /**
     * lastTime is a boxed Long, so it is null when unset, and unboxing it then throws
     * NullPointerException.
     */
    public Long getLastTime() {
        return lastTime;
    }

    public void setLastTime(Long lastTime) {
        this.lastTime = lastTime;
    }

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    /**
     * Coordinates are stored as decimal strings and are only parsed when getCarLatlng is called.
     */
    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getMileage() {
        return mileage;
    }

    public void setMileage(String mileage) {
        this.mileage = mileage;
    }

    public String getVehStatus() {
        return vehStatus;
    }

    public void setVehStatus(String vehStatus) {
        this.vehStatus = vehStatus;
    }

    public String getChargeStatus() {
        return chargeStatus;
    }

    public void setChargeStatus(String chargeStatus) {
        this.chargeStatus = chargeStatus;
    }

    public String getSoc() {
        return soc;
    }

    public void setSoc(String soc) {
        this.soc = soc;
    }

    public String getDrivMileage() {
        return drivMileage;
    }

    public void setDrivMileage(String drivMileage) {
        this.drivMileage = drivMileage;
    }

    public String getPowerCons() {
        return powerCons;
    }

    public void setPowerCons(String powerCons) {
        this.powerCons = powerCons;
    }


    /**
     * 整车状态
     */
    public String formatStatus() {
        // Only the exact string "1" gives 启动中; every other value, null and "2" included, reaches
        // the final return of 离线, and equals is called on the literal so a null vehStatus cannot
        // throw.
        if ("1".equals(vehStatus)) {
            return "启动中";
        } else if ("2".equals(vehStatus)) {

        }
        return "离线";
    }

    /**
     * 获取车辆latlng对象
     */
    public LatLng getCarLatlng() {
        // Parses on every call and builds a new LatLng each time, latitude first then longitude:
        // latitude "22.54" with longitude "114.05" gives LatLng(22.54, 114.05). A null string
        // throws NullPointerException and non-numeric text throws NumberFormatException, so both
        // fields must be set to numbers first.
        double lat = Double.parseDouble(latitude);
        double lng = Double.parseDouble(longitude);
        return (new LatLng(lat, lng));
    }
}
