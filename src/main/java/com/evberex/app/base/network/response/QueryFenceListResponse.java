/*
 * Response carrying the list of fences in one public field.
 */
package com.evberex.app.base.network.response;

import com.evberex.app.manager.bean.FenceInfo;

import java.util.List;

public class QueryFenceListResponse {

   public List<FenceInfo> fenceInfos;

}
