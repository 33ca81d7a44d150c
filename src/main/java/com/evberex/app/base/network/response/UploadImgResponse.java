/*
 * Response carrying the list of uploaded image URL records.
 */
package com.evberex.app.base.network.response;

import com.evberex.app.common.bean.ImageUrlInfo;

import java.util.List;

public class UploadImgResponse {
    /**
     * 图片对象列表
     */
    public List<ImageUrlInfo> images;
}
