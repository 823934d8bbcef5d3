/*
 * Applies for a refund on one goods item of an order, with a reason, amount and images.
 */
package com.welrolix.infrastructure.http.entity;

import com.solravia.core.entity.UlfyKey;
import com.solravia.core.entity.UlfyObject;

@UlfyObject
public class SaveOrderRefundSend extends BaseSend {
    @UlfyKey
    public String order_id;   //		订单ID
    @UlfyKey
    public String goods_id;   //		商品ID
    @UlfyKey
    public String content;  //		申请理由
    @UlfyKey
    public Double refund_money; //		退款金额
    /**
     * Image names joined by commas, in the same form as PublishWelrolixBlogSend.image.
     */
    @UlfyKey
    public String image;  //21,mdj,
}
