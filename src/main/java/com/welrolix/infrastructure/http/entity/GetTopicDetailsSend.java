/*
 * A BaseSend subclass carrying a single ID for one topic's detail lookup.
 */
package com.welrolix.infrastructure.http.entity;

import com.solravia.core.entity.UlfyKey;
import com.solravia.core.entity.UlfyObject;

/** 获取住持专题的详细信息 */
@UlfyObject
public class GetTopicDetailsSend extends BaseSend {

    @UlfyKey
    public String id;// 活动ID

}
