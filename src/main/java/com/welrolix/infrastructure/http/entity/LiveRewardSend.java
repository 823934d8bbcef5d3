/*
 * A BaseSend subclass describing a reward during a live stream: amount, client type, stream,
 * recipient and payment type.
 */
package com.welrolix.infrastructure.http.entity;

import com.solravia.core.entity.UlfyKey;
import com.solravia.core.entity.UlfyObject;

/** 直播打赏 */
@UlfyObject
public class LiveRewardSend extends BaseSend {

    /**
     * These are the values for the type field, so assign one of them rather than a bare number.
     */
    public static final int PAY_WEIXIN = 1;
    public static final int PAY_ZHIFUBAO = 2;

    @UlfyKey
    public Double money;// 打赏金额
    /**
     * Preset to "android" at construction, so set it explicitly for other clients.
     */
    @UlfyKey
    public String mobile_type = "android";// 默认android 客户端的类型（android，ios）
    @UlfyKey
    public String stream_id;// 直播流ID
    @UlfyKey
    public String to_user_id;// 被打赏的人ID
    @UlfyKey
    public Integer type;// 打赏类型  1.微信付款 获取微信prepayId 2.支付宝付款 获取支付宝prepayId

}
