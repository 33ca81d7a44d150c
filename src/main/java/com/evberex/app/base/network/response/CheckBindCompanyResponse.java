package com.evberex.app.base.network.response;

import com.evberex.app.user.bean.ApproveStatusInfo;

/**
 * 查询认证状态返回bean
 */
public class CheckBindCompanyResponse {
    /**
     * 企业管理员认证状态信息
     */
    public ApproveStatusInfo approveStatus;
}
