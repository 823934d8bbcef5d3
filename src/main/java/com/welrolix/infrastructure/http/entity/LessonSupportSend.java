/*
 * A BaseSend subclass whose one annotated field holds a lesson room ID.
 */
package com.welrolix.infrastructure.http.entity;

import com.solravia.core.entity.UlfyKey;
import com.solravia.core.entity.UlfyObject;

/** 讲堂支持 */
@UlfyObject
public class LessonSupportSend extends BaseSend {

    @UlfyKey
    public String room_id;// 讲堂ID

}
