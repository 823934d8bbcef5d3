/*
 * A BaseSend subclass whose only annotated field is the ID of one shop.
 */
package com.welrolix.infrastructure.http.entity;

import com.solravia.core.entity.UlfyKey;
import com.solravia.core.entity.UlfyObject;

/** 获得商店信息 */
@UlfyObject
public class GetShopInfoSend extends BaseSend {

    @UlfyKey
    public String shop_id;// 商店ID

}
