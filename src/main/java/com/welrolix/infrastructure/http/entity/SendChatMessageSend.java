/*
 * Sends one chat message: its text and the stream_id of the conversation.
 */
package com.welrolix.infrastructure.http.entity;

import com.solravia.core.entity.UlfyKey;
import com.solravia.core.entity.UlfyObject;

@UlfyObject
public class SendChatMessageSend extends BaseSend {
    @UlfyKey
    public String stream_id;    //1516359680253851648 会话id
    @UlfyKey
    public String content;  //信息内容
}
