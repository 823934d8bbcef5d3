/*
 * Carries a type string, the paging fields and a user_id, and the notes beside them say when empty
 * values are meant.
 */
package com.welrolix.infrastructure.http.entity;

import com.solravia.core.entity.UlfyKey;
import com.solravia.core.entity.UlfyObject;

@UlfyObject
public class GetCommunityIndexSend extends BaseSend {
    @UlfyKey
    public String type; // 返回赞过的文章时为空
    @UlfyKey
    public Integer page; // 页数
    @UlfyKey
    public Integer page_size; // 每页长度
    @UlfyKey
    public String max_id; // 当前用户文章列表的第一条id
    @UlfyKey
    public String user_id; // 空时为获取当前用户的文章列表
}
