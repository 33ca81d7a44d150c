/*
 * Checks a geofence record in two ways: whether its end time has not yet passed, and whether a map
 * position lies outside its circle. The time check parses the stored end time against the system
 * clock. The position check measures the straight-line distance from the fence's first point to
 * the position and compares it with the radius.
 */
package com.evberex.app.manager;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.evberex.app.base.utils.DateFormatUtil;
import com.evberex.app.manager.bean.FenceInfo;

public class FenceHelper {


    /**
     * 校验围栏是否未过期有效
     */
    public boolean checkFenceValid(FenceInfo fenceInfo) {
        String timeEnd = fenceInfo.getEndTime();
        // An end time beginning with six zeros counts as valid without any date parsing.
        if (timeEnd.startsWith("000000")) {
            return true;
        }
        long cur = System.currentTimeMillis();
        // The stored time has no century digits, so "20" is prepended to make it fit the
        // yyyyMMddHHmmss pattern before it is converted to epoch milliseconds.
        long end = DateFormatUtil.stringToDate("20" + timeEnd, "yyyyMMddHHmmss").getTime();
        if (end <= cur) {
            return false;
        }
        return true;
    }


    /**
     * 判断车辆是否在围栏外
     * 计算规则：设备与围栏中心点距离大于半径，认为车辆在围栏外
     *
     * @param mFence     围栏实体类
     * @param positionLl 设备位置信息
     * @return 是否在围栏外
     */
    public boolean checkCarOutFence(FenceInfo mFence, LatLng positionLl) {
        if (mFence == null){
            return false;
        }
        // The first point is used as the circle's center, so an empty points list throws here.
        LatLng center = mFence.getPoints().get(0);
        double locationRadius = mFence.getRadius();
        double distance = AMapUtils.calculateLineDistance(center, positionLl);
        // The distance is in metres and the radius is scaled by 1000, so the radius is read as
        // kilometres. For example, a radius of 0.5 becomes 500 m, and a position 600 m away counts
        // as outside.
        if (distance > locationRadius * 1000) {
            return true;
        }
        return false;
    }

}
