package com.welrolix.infrastructure.http.entity;

import com.solravia.core.entity.UlfyObject;

/** 获得交易商品分类 */
@UlfyObject
public class GetTradeSortTypeSend extends BaseSend {

}
