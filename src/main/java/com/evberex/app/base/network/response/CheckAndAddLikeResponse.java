package com.evberex.app.base.network.response;

import com.evberex.app.social.bean.ViewAndLikeCountInfo;

/**
 * 点赞/取消点赞返回bean
 */
public class CheckAndAddLikeResponse {
    /**
     * 动态点赞和浏览计数
     */
    public ViewAndLikeCountInfo viewAndLikeCount;
}
