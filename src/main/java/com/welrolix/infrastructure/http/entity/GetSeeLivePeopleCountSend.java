/*
 * A BaseSend subclass carrying one live stream ID, the same single field that GetLiveStatusSend
 * holds.
 */
package com.welrolix.infrastructure.http.entity;

import com.solravia.core.entity.UlfyKey;
import com.solravia.core.entity.UlfyObject;

/** 获得正在直播间的人数 */
@UlfyObject
public class GetSeeLivePeopleCountSend extends BaseSend {

    @UlfyKey
    public String stream_id;// 直播流ID

}
