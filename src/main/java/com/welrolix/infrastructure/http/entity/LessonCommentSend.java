/*
 * A BaseSend subclass carrying comment text together with the room ID it belongs to.
 */
package com.welrolix.infrastructure.http.entity;

import com.solravia.core.entity.UlfyKey;
import com.solravia.core.entity.UlfyObject;

/** 讲堂评价提交 */
@UlfyObject
public class LessonCommentSend extends BaseSend {

    @UlfyKey
    public String details;// 评价内容 并可以说明一些额外信息
    @UlfyKey
    public String room_id;// 开课ID

}
