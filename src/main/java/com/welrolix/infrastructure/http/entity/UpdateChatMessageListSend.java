/*
 * Fetches chat messages for a conversation stream, bounded by the max_id given.
 */
package com.welrolix.infrastructure.http.entity;

import com.solravia.core.entity.UlfyKey;
import com.solravia.core.entity.UlfyObject;

@UlfyObject
public class UpdateChatMessageListSend extends BaseSend {
    @UlfyKey
    public String stream_id;    //1516359680253851648 会话id
    @UlfyKey
    public String max_id;
}
