/*
 * A BaseSend subclass whose one annotated field carries a live stream ID.
 */
package com.welrolix.infrastructure.http.entity;

import com.solravia.core.entity.UlfyKey;
import com.solravia.core.entity.UlfyObject;

/** 获取是否直播 */
@UlfyObject
public class GetLiveStatusSend extends BaseSend {

    @UlfyKey
    public String stream_id;// 直播流ID

}
