/*
 * A BaseSend subclass for a paged trade list that combines a last-seen max ID, page values and a
 * category filter string.
 */
package com.welrolix.infrastructure.http.entity;

import com.solravia.core.entity.UlfyKey;
import com.solravia.core.entity.UlfyObject;

/** 获得住持交易页面信息 */
@UlfyObject
public class GetTradeListSend extends BaseSend {

    @UlfyKey
    public String max_id;// 上次拉取的最大ID
    @UlfyKey
    public Integer page;//页码,1
    @UlfyKey
    public Integer page_num;//每页显示条数 ,10
    @UlfyKey
    public String type;;// 商品分类,全部,则传空,其他则传分类ID
}
