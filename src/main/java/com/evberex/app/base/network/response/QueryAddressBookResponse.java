package com.evberex.app.base.network.response;

import com.evberex.app.user.bean.AddressBookInfo;

import java.util.List;

/**
 * 查询用户通讯录
 */
public class QueryAddressBookResponse {
    /**
     * 用户通讯录列表
     */
    public List<AddressBookInfo> addressBooks;

}
