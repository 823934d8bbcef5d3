package com.welrolix.infrastructure.http.entity;

import com.solravia.core.entity.UlfyKey;
import com.solravia.core.entity.UlfyObject;

/** 获得商店的商品 */
@UlfyObject
public class GetShopGoodsSend extends BaseSend {

    /**
     * Integer wrappers let the optional paging and sort values stay null when not given.
     */
    @UlfyKey
    public Integer page;// 可选参数 ,页码
    @UlfyKey
    public Integer page_num;// 可选参数 ,页面数量
    @UlfyKey
    public String shop_id;// 商店ID
    @UlfyKey
    public Integer type;// 可选参数,排序规则 1:综合排序，2:销量，3:价格

}
