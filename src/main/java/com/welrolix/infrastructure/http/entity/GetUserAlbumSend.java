/*
 * A BaseSend subclass whose one annotated field holds the ID of the user to look up.
 */
package com.welrolix.infrastructure.http.entity;

import com.solravia.core.entity.UlfyKey;
import com.solravia.core.entity.UlfyObject;

/** 获得住持的个人信息 */
@UlfyObject
public class GetUserAlbumSend extends BaseSend {

    @UlfyKey
    public String user_id;

}
