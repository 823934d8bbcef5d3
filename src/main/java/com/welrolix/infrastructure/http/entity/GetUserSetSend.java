package com.welrolix.infrastructure.http.entity;

import com.solravia.core.entity.UlfyObject;

/** 获取用户页面 */
@UlfyObject
public class GetUserSetSend extends BaseSend {

}
