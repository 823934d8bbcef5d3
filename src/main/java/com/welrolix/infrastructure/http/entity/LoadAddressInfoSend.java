package com.welrolix.infrastructure.http.entity;

import com.solravia.core.entity.UlfyObject;

/** 加载地址信息 加载所有地址数据 */
@UlfyObject
public class LoadAddressInfoSend extends BaseSend {
}
