package com.evberex.app.base.network.response;

import com.evberex.app.common.bean.RealVehicleInfo;

import java.io.Serializable;
import java.util.List;

/**
 * 查询真实车主位置信息resp
 */
public class QueryRealVehicleInfoResponse implements Serializable{
    /**
     * 真实车主位置信息对象
     */
    public List<RealVehicleInfo> realVehicleInfos;
}
