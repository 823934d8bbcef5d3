package com.welrolix.infrastructure.http.entity;

import com.solravia.core.entity.UlfyObject;

/** 获得收货地址 */
@UlfyObject
public class GetReceiveGoodAddressListSend extends BaseSend {

}
