package com.welrolix.infrastructure.http.entity;

import com.solravia.core.entity.UlfyObject;

/** 获得护生爱心回收 */
@UlfyObject
public class GetShopRecyleSend extends BaseSend {

}
