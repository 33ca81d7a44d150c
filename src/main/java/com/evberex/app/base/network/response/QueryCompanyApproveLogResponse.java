package com.evberex.app.base.network.response;

import com.evberex.app.user.bean.CompanyApproveLogInfo;

import java.util.List;

/**
 * 审核变更日志列表response
 */
public class QueryCompanyApproveLogResponse {
    /**
     * 企业成员状态信息列表
     */
    public List<CompanyApproveLogInfo> companyApproveLogs;
}
