/*
 * A BaseSend subclass for a paged comment list on one room that combines a room ID, a last-seen
 * max ID and page values.
 */
package com.welrolix.infrastructure.http.entity;

import com.solravia.core.entity.UlfyKey;
import com.solravia.core.entity.UlfyObject;

/** 讲堂评价列表获取 */
@UlfyObject
public class LessonCommentListSend extends BaseSend {

    @UlfyKey
    public String room_id;// 讲堂ID
    @UlfyKey
    public String max_id;// 上次拉取的最大ID
    @UlfyKey
    public Integer page;// 页码
    @UlfyKey
    public Integer page_num;// 每页显示条数

}
