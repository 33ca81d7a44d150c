/*
 * Response carrying the list of regions in one public field.
 */
package com.evberex.app.base.network.response;

import com.evberex.app.manager.bean.RegionInfo;

import java.util.List;

public class QueryAllRegionResponse {

   public List<RegionInfo> regions;
}
