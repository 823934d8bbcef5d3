package com.welrolix.infrastructure.http.entity;

import com.solravia.core.entity.UlfyObject;

/** 商城 - 首页 - 商城二级 **/
@UlfyObject
public class ShopCategorySend extends BaseSend {
}
