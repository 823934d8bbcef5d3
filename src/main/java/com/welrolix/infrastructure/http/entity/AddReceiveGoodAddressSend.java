/*
 * Carries a receive address as name, mobile, region id strings and a street line, plus an Integer
 * tacitly flag that stays null unless set.
 */
package com.welrolix.infrastructure.http.entity;

import com.solravia.core.entity.UlfyKey;
import com.solravia.core.entity.UlfyObject;

// 新增收货地址
@UlfyObject
public class AddReceiveGoodAddressSend extends BaseSend {
    @UlfyKey
    public String name;
    @UlfyKey
    public String mobile;
    @UlfyKey
    public String province_id;
    @UlfyKey
    public String city_id;
    @UlfyKey
    public String area_id;
    @UlfyKey
    public String address;
    @UlfyKey
    public Integer tacitly; // 是否人工选择默认地址
}
