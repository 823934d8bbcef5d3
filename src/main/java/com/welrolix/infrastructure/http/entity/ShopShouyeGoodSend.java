/*
 * Pages through shop home goods; page_num sets the page size and sales_status the sort order.
 */
package com.welrolix.infrastructure.http.entity;

import com.solravia.core.entity.UlfyKey;
import com.solravia.core.entity.UlfyObject;

@UlfyObject
public class ShopShouyeGoodSend extends BaseSend {
    @UlfyKey
    public Integer page;    //    是	1 第一页
    @UlfyKey
    public Integer page_num;
    @UlfyKey
    public Integer sales_status;    //是	0 排序（1销量 0人气）暂行
}
