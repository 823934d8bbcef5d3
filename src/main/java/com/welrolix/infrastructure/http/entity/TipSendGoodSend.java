/*
 * Reminds the seller to ship one order; TipSendGoodRecv holds the status and message sent back.
 */
package com.welrolix.infrastructure.http.entity;

import com.solravia.core.entity.UlfyKey;
import com.solravia.core.entity.UlfyObject;

/** send - 订单 - 提醒发货 **/
@UlfyObject
public class TipSendGoodSend extends BaseSend {
    @UlfyKey
    public String order_id; //                    是	订单ID
}
