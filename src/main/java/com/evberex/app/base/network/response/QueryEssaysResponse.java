/*
 * Response carrying one page of essays as an EssayPageInfo object.
 */
package com.evberex.app.base.network.response;

import com.evberex.app.social.bean.EssayPageInfo;

public class QueryEssaysResponse {
    public EssayPageInfo essayPageInfo;
}
