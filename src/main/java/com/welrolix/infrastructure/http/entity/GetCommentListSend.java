/*
 * Carries a type code and a type_id, with paging given by page, page_size and a max_id string.
 */
package com.welrolix.infrastructure.http.entity;

import com.solravia.core.entity.UlfyKey;
import com.solravia.core.entity.UlfyObject;

// 获取对某个课程的评论
@UlfyObject
public class GetCommentListSend extends BaseSend {
    @UlfyKey
    public Integer type; // Type为1时为课程评论，为2时为活动评论，为3时为商品评论，为4时为成长笔记评论，为5时为母婴直播评论
    @UlfyKey
    public String type_id;
    @UlfyKey
    public Integer page_size;
    @UlfyKey
    public String max_id; // 传用户第一个评论id
    @UlfyKey
    public Integer page;
}
