package com.welrolix.infrastructure.http.entity;

import com.solravia.core.entity.UlfyObject;

/** 获得提现余额 */
@UlfyObject
public class GetRewardSend extends BaseSend {

}
