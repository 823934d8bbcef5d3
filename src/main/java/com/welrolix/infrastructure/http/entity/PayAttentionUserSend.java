/*
 * Asks to follow another user, whose id is the only key sent.
 */
package com.welrolix.infrastructure.http.entity;

import com.solravia.core.entity.UlfyKey;
import com.solravia.core.entity.UlfyObject;

@UlfyObject
public class PayAttentionUserSend extends BaseSend {
    @UlfyKey
    public String user_id;  //是	当前用户关注的用户的id
}
