package com.welrolix.infrastructure.http.entity;

import com.solravia.core.entity.UlfyKey;
import com.solravia.core.entity.UlfyObject;

/** 讲堂打赏 */
@UlfyObject
public class LessonRewardSend extends BaseSend {

    @UlfyKey
    public String mobile_type;// 客户端类型
    @UlfyKey
    public Double money;// 打赏多少钱
    @UlfyKey
    public String room_id;// 讲堂ID
    /**
     * Pay codes match LiveRewardSend.PAY_WEIXIN and PAY_ZHIFUBAO; mobile_type has no default here.
     */
    @UlfyKey
    public Integer type;// 1.微信付款 获取微信prepayId 2.支付宝付款 获取支付宝prepayId,

}
