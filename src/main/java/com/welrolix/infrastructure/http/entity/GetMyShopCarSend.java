package com.welrolix.infrastructure.http.entity;

import com.solravia.core.entity.UlfyObject;

/** 获取购物车信息 */
@UlfyObject
public class GetMyShopCarSend extends BaseSend {

}
