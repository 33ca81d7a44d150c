/*
 * Serializable province entry: a name plus its list of CityInfo entries.
 */
package com.evberex.app.common.bean;

import com.evberex.app.manager.view.CityInfo;

import java.io.Serializable;
import java.util.List;

public class ProvinceInfo implements Serializable {
    public String name;
    public List<CityInfo> cityInfoList;
}
