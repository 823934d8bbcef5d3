/*
 * A BaseSend subclass whose single annotated field holds the user ID to look up.
 */
package com.welrolix.infrastructure.http.entity;

import com.solravia.core.entity.UlfyKey;
import com.solravia.core.entity.UlfyObject;

/** 获取住持的个人店铺 */
@UlfyObject
public class GetMyShopGoodsSend extends BaseSend {

    @UlfyKey
    public String user_id;

}
