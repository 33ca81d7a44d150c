package com.evberex.app.base.network.response;

import com.evberex.app.user.bean.CompanyApproveStatus;

/**
 * 获取登录用户的认证状态返回Bean
 */
public class GetJoinCompanyStatusResponse {
    /**
     * 企业成员状态信息对象
     */
    public CompanyApproveStatus companyApproveStatus;
}
