package com.welrolix.infrastructure.http.entity;

import com.solravia.core.entity.UlfyObject;

/** 获取红绿灯判断 */

@UlfyObject
public class GetShopRedGreenLightSend extends BaseSend {

}
