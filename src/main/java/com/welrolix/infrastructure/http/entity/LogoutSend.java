package com.welrolix.infrastructure.http.entity;

import com.solravia.core.entity.UlfyObject;

/** 登出 */
@UlfyObject
public class LogoutSend extends BaseSend {

}
