/*
 * Mirrors LessonCommentDislikeSend, with one annotated field holding a lesson room ID.
 */
package com.welrolix.infrastructure.http.entity;

import com.solravia.core.entity.UlfyKey;
import com.solravia.core.entity.UlfyObject;

/** 讲堂评价点肯定 */
@UlfyObject
public class LessonCommentLikeSend extends BaseSend {

    @UlfyKey
    public String room_id;// 讲堂ID

}
