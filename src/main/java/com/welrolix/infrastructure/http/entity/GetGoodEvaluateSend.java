/*
 * Carries goods_id with page, page_num and a max_id string for paging.
 */
package com.welrolix.infrastructure.http.entity;

import com.solravia.core.entity.UlfyKey;
import com.solravia.core.entity.UlfyObject;

@UlfyObject
public class GetGoodEvaluateSend extends BaseSend {
    @UlfyKey
    public String max_id; // 上一次请求评论的id 某一个用户的评论列表,传用户评论列表的第一个评论id;商品的评论列表传商品评论列表的第一个id
    @UlfyKey
    public Integer page;
    @UlfyKey
    public Integer page_num; // 页数
    @UlfyKey
    public String goods_id;
}
