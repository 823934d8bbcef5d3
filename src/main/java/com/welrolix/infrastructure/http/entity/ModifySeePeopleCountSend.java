/*
 * A BaseSend subclass pairing a stream ID with a new viewer count, which is held as a String.
 */
package com.welrolix.infrastructure.http.entity;

import com.solravia.core.entity.UlfyKey;
import com.solravia.core.entity.UlfyObject;

/** 修改正在直播间的人数 */
@UlfyObject
public class ModifySeePeopleCountSend extends BaseSend {

    @UlfyKey
    public String num;// 修改后人数
    @UlfyKey
    public String stream_id;// 直播流ID

}
