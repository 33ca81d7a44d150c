/*
 * Serializable holder for a list of track location points.
 */
package com.evberex.app.manager.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 历史轨迹
 */
public class HistoryVehicleInfo implements Serializable {

    public List<TrackLocationInfo> locations;

}
