package com.evberex.app.manager.bean;

import com.evberex.app.common.bean.YMRemoteRealLocationDTO;

/**
 * One point of a vehicle's track: the same shape as a live location.
 */
public class TrackLocationInfo extends YMRemoteRealLocationDTO {
}
