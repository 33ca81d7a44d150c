package com.evberex.app.manager.view;

import com.evberex.app.common.bean.CompanyInfo;
import com.evberex.app.manager.bean.RegionInfo;

import java.io.Serializable;

import me.yokeyword.indexablerv.IndexableEntity;

/**
 * One row of a grouped pick list (a city under its province, or a company under its letter),
 * carrying the picked object back to the caller.
 */
public class CityInfo implements IndexableEntity, Serializable {
    private String cityName;
    private String group;
    private String cityID;
    private boolean isFirstInGroup;
    private boolean isLastInGroup;
    public RegionInfo regionInfo;
    public CompanyInfo companyInfo;

    public CityInfo(String cityName, String group, String cityID, boolean isFirstInGroup, boolean isLastInGroup, RegionInfo regionInfo) {
        this(cityName, group, cityID, isFirstInGroup, isLastInGroup);
        this.regionInfo = regionInfo;
    }

    public CityInfo(String cityName, String group, String cityID, boolean isFirstInGroup, boolean isLastInGroup, CompanyInfo companyInfo) {
        this(cityName, group, cityID, isFirstInGroup, isLastInGroup);
        this.companyInfo = companyInfo;
    }

    private CityInfo(String cityName, String group, String cityID, boolean isFirstInGroup, boolean isLastInGroup) {
        this.cityName = cityName;
        this.group = group;
        this.cityID = cityID;
        this.isFirstInGroup = isFirstInGroup;
        this.isLastInGroup = isLastInGroup;
    }

    public String getCityName() {
        return cityName;
    }

    public String getGroup() {
        return group;
    }

    public String getCityID() {
        return cityID;
    }

    public boolean isFirstInGroup() {
        return isFirstInGroup;
    }

    public void setIsFirstInGroup(boolean isFirstInGroup) {
        this.isFirstInGroup = isFirstInGroup;
    }

    public boolean isLastInGroup() {
        return isLastInGroup;
    }

    public void setIsLastInGroup(boolean isLastInGroup) {
        this.isLastInGroup = isLastInGroup;
    }

    /**
     * The indexed list sorts and groups rows by the city name.
     */
    @Override
    public String getFieldIndexBy() {
        return cityName;
    }

    @Override
    public void setFieldIndexBy(String indexField) {
        this.cityName = indexField;
    }

    /**
     * Rows keep only their name; the pinyin the list works out from it is not stored.
     */
    @Override
    public void setFieldPinyinIndexBy(String pinyin) {
    }
}
