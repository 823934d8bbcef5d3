/*
 * A BaseSend subclass holding an order-type filter plus a page number and page size for a paged
 * order list.
 */
package com.welrolix.infrastructure.http.entity;

import com.solravia.core.entity.UlfyKey;
import com.solravia.core.entity.UlfyObject;

/** 获取订单信息 */
@UlfyObject
public class GetMyOrdersSend extends BaseSend {

    @UlfyKey
    public String type;// 订单类型 1：全部；2：待付款；3：待发货；4：待收货；5：已完成、已评论；6：售后
    /**
     * page and page_num are boxed Integers, so they stay null until set.
     */
    @UlfyKey
    public Integer page;// 页码
    @UlfyKey
    public Integer page_num;// 每页显示条数
}
