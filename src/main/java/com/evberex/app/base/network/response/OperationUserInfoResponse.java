package com.evberex.app.base.network.response;

import com.evberex.app.common.bean.UserInfo;

/**
 * 获取用户信息请求
 */
public class OperationUserInfoResponse {


    /**
     * 查询用户信息返回
     */
    public UserInfo operationUserInfo;

}
