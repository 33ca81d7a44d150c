/*
 * Carries two sets of per-state vehicle counts. The first is five tallies of running state:
 * started, switched off, other, abnormal and data invalid. The second is six tallies of charging
 * state: stopped, charging while travelling, not charging, finished, abnormal and invalid. Each
 * count is a private boxed Integer behind a plain getter and setter pair, with no checks and no
 * derived values. The class is Serializable, so the whole set can be written as one object.
 */
package com.evberex.app.manager.bean;

import java.io.Serializable;

public class VehicleStatisticalStateDTO implements Serializable {

    /**
     * The counts are Integer rather than int, so a count that was never set stays null. Unboxing
     * one into an int without a null check throws NullPointerException.
     */
    private Integer vehicleStartStateCount;//点火启动
    private Integer vehicleFlameoutStateCount;//熄火
    private Integer vehicleOtherStateCount;//其他
    private Integer vehicleAbnormalStateCount;//异常
    private Integer vehicleInvalidStateCount;//数据失效
    /**
     * 充电停止状态
     */
    private Integer chargeStopStateCount;
    /**
     * 充行中状态
     */
    private Integer chargeTravelStateCount;
    /**
     * 未充电状态;
     */
    private Integer chargeNotStateCount;
    /**
     * 充电完成状态
     */
    private Integer chargeFinishedStateCount;
    /**
     * 充电异常状态
     */
    private Integer chargeAbnormalStateCount;
    /**
     * 充电失效状态
     */
    private Integer chargeInvalidStateCount;

    /**
     * The accessors pass values through unchanged. A negative or null count is stored and returned
     * as given, and nothing keeps the totals of the two groups consistent.
     */
    public Integer getVehicleStartStateCount() {
        return vehicleStartStateCount;
    }

    public void setVehicleStartStateCount(Integer vehicleStartStateCount) {
        this.vehicleStartStateCount = vehicleStartStateCount;
    }

    public Integer getVehicleFlameoutStateCount() {
        return vehicleFlameoutStateCount;
    }

    public void setVehicleFlameoutStateCount(Integer vehicleFlameoutStateCount) {
        this.vehicleFlameoutStateCount = vehicleFlameoutStateCount;
    }

    public Integer getVehicleOtherStateCount() {
        return vehicleOtherStateCount;
    }

    public void setVehicleOtherStateCount(Integer vehicleOtherStateCount) {
        this.vehicleOtherStateCount = vehicleOtherStateCount;
    }

    public Integer getVehicleAbnormalStateCount() {
        return vehicleAbnormalStateCount;
    }

    public void setVehicleAbnormalStateCount(Integer vehicleAbnormalStateCount) {
        this.vehicleAbnormalStateCount = vehicleAbnormalStateCount;
    }

    public Integer getVehicleInvalidStateCount() {
        return vehicleInvalidStateCount;
    }

    public void setVehicleInvalidStateCount(Integer vehicleInvalidStateCount) {
        this.vehicleInvalidStateCount = vehicleInvalidStateCount;
    }

    /**
     * The charging-state accessors start here and follow the same pattern, one getter and one
     * setter for each of the six charge fields.
     */
    public Integer getChargeStopStateCount() {
        return chargeStopStateCount;
    }

    public void setChargeStopStateCount(Integer chargeStopStateCount) {
        this.chargeStopStateCount = chargeStopStateCount;
    }

    public Integer getChargeTravelStateCount() {
        return chargeTravelStateCount;
    }

    public void setChargeTravelStateCount(Integer chargeTravelStateCount) {
        this.chargeTravelStateCount = chargeTravelStateCount;
    }

    public Integer getChargeNotStateCount() {
        return chargeNotStateCount;
    }

    public void setChargeNotStateCount(Integer chargeNotStateCount) {
        this.chargeNotStateCount = chargeNotStateCount;
    }

    public Integer getChargeFinishedStateCount() {
        return chargeFinishedStateCount;
    }

    public void setChargeFinishedStateCount(Integer chargeFinishedStateCount) {
        this.chargeFinishedStateCount = chargeFinishedStateCount;
    }

    public Integer getChargeAbnormalStateCount() {
        return chargeAbnormalStateCount;
    }

    public void setChargeAbnormalStateCount(Integer chargeAbnormalStateCount) {
        this.chargeAbnormalStateCount = chargeAbnormalStateCount;
    }

    public Integer getChargeInvalidStateCount() {
        return chargeInvalidStateCount;
    }

    public void setChargeInvalidStateCount(Integer chargeInvalidStateCount) {
        this.chargeInvalidStateCount = chargeInvalidStateCount;
    }
}
