package com.evberex.app.base.network.response;

import com.evberex.app.common.bean.CompanyFirstLetterInfo;

import java.util.List;

/**
 * 查询所有企业信息response
 */
public class QueryCompanyResponse {
    /**
     * 企业首字母列表对象
     */
    public List<CompanyFirstLetterInfo> companies;
}
