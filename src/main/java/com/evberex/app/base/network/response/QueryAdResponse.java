/*
 * Serializable response carrying a list of banner entries in the adInfoDTO field.
 */
package com.evberex.app.base.network.response;

import com.evberex.app.shop.bean.BannerInfo;

import java.io.Serializable;
import java.util.List;

public class QueryAdResponse implements Serializable{
    public List<BannerInfo> adInfoDTO;
}
