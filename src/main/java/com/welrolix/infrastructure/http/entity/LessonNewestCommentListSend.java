/*
 * A BaseSend subclass pairing a room ID with a max ID that may be left empty, with no paging
 * fields.
 */
package com.welrolix.infrastructure.http.entity;

import com.solravia.core.entity.UlfyKey;
import com.solravia.core.entity.UlfyObject;

/** 讲堂更新一些评论列表 */
@UlfyObject
public class LessonNewestCommentListSend extends BaseSend {

    @UlfyKey
    public String room_id;
    @UlfyKey
    public String max_id;// 最大ID 最上条数据  可以传空

}
