/*
 * Pays for goods in two server calls. First it creates the order, either from cart entries (type
 * 1) or as a single direct purchase (type 2). Then it requests payment for the order ids that come
 * back and hands the signed parameters to the payment helper. OrderResult carries the ids and
 * money from the create step to the pay step. The score's mode picks the method: 2 means zhifubao
 * and any other value means weixin. A server refusal or thrown exception at either step stops the
 * chain and reports failure.
 */
package com.welrolix.infrastructure.task;

import com.welrolix.infrastructure.task.data.UserRoleResponse;
import com.welrolix.infrastructure.task.data.UserRoleRequest;
import com.welrolix.infrastructure.http.api.HttpHelper;
import com.welrolix.infrastructure.http.entity.PayOrderSend;
import com.welrolix.infrastructure.http.entity.ShopCarGenerateOrderSend;
import com.welrolix.infrastructure.http.entity.ShopCarGoodGenerateOrderSend;
import com.welrolix.infrastructure.pay.PayHelper;
import com.welrolix.infrastructure.pay.WeixinPayInfoSend;
import com.welrolix.infrastructure.pay.ZhifubaoPayInfoSend;
import com.welrolix.model2.Order2;
import com.welrolix.model2.OrderLine;
import com.welrolix.model2.SaleItem;
import com.welrolix.model2.Shipping;
import com.solravia.android.loader.WorkTask;
import com.solravia.android.loader.Converter;

import org.json.JSONObject;

public class CartPayTask extends Converter<UserRoleRequest, UserRoleResponse>{
    
    @Override
    public void doWork(WorkTask workTask) {
        try {
            workTask.notifyStart("正在支付");
            int type = ((UserRoleRequest) getPipe().produce()).type;
            Order2 order = ((UserRoleRequest) getPipe().produce()).sendData;
            // One of the two create calls below fills this, and the pay step then reads it.
            OrderResult orderResult = new OrderResult();
            if (type == 1) {
                requestCartOrder(order, orderResult);
            } else if (type == 2) {
                requestGoodOrder(order, orderResult);
            }
            PayOrderSend payOrderSend = new PayOrderSend();
            // The order_ids text may arrive as a bracketed list, so the brackets are stripped,
            // e.g. [12,15] becomes 12,15.
            payOrderSend.order_ids = orderResult.orderIds.replace("[", "").replace("]", "");
            // The same mode tells the pay endpoint which method to prepare and picks the branch
            // below, so the two must agree.
            payOrderSend.type = order.getScore().getMode();
            JSONObject result = HttpHelper.payOrder(payOrderSend);
            if (result.optInt("status") != 0) throw new Exception(result.optString("value"));
            JSONObject valueJson = result.optJSONObject("value");
            // Mode 2 builds zhifubao parameters; every other mode, including 1, takes the weixin
            // branch.
            if (order.getScore().getMode() == 2) {
                ZhifubaoPayInfoSend zhifubaoPayInfo = new ZhifubaoPayInfoSend();
                zhifubaoPayInfo.service = valueJson.optString("service");
                zhifubaoPayInfo.partner = valueJson.optString("partner");
                zhifubaoPayInfo._input_charset = valueJson.optString("_input_charset");
                zhifubaoPayInfo.notify_url = valueJson.optString("notify_url");
                zhifubaoPayInfo.out_trade_no = valueJson.optString("out_trade_no");
                zhifubaoPayInfo.subject = valueJson.optString("subject");
                zhifubaoPayInfo.payment_type = valueJson.optString("payment_type");
                zhifubaoPayInfo.seller_id = valueJson.optString("seller_id");
                zhifubaoPayInfo.total_fee = valueJson.optString("total_fee");
                zhifubaoPayInfo.body = valueJson.optString("body");
                zhifubaoPayInfo.sign_type = valueJson.optString("sign_type");
                PayHelper.zhifubaoPay(zhifubaoPayInfo);
                workTask.notifySuccess("支付成功");
            } else {
                // Lower-case wire keys map to camel-case fields, e.g. noncestr to nonceStr.
                WeixinPayInfoSend weixinPayInfo = new WeixinPayInfoSend();
                weixinPayInfo.appId = valueJson.optString("appid");
                weixinPayInfo.partnerId = valueJson.optString("partnerid");
                weixinPayInfo.prepayId = valueJson.optString("prepayid");
                weixinPayInfo.packageValue = valueJson.optString("package");
                weixinPayInfo.nonceStr = valueJson.optString("noncestr");
                weixinPayInfo.timeStamp = valueJson.optString("timestamp");
                weixinPayInfo.sign = valueJson.optString("sign");
                PayHelper.weixinPay(weixinPayInfo);
                workTask.notifySuccess(null);
            }
        } catch (Exception e) {
            workTask.notifyFailure(e.getMessage());
        }
    }
    
    /**
     * Holds the create step's result: the order ids as the server's text and the order money.
     */
    class OrderResult {
        public String orderIds;
        public double money;
    }
    
    /**
     * Creates orders from cart entries. The order's note holds the cart ids, which
     * ConfirmOrderTask.loadCartItems stores from the selected names, and describeItems supplies
     * the remark. A refusal throws; otherwise orderResult is filled.
     */
    private void requestCartOrder(Order2 order, OrderResult orderResult) throws Exception {
        ShopCarGenerateOrderSend shopCarGenerateOrderSend = new ShopCarGenerateOrderSend();
        shopCarGenerateOrderSend.cart_ids = order.getNote();
        shopCarGenerateOrderSend.remark = order.describeItems();
        shopCarGenerateOrderSend.address_id = order.getBuyer().getAddId();
        Shipping shipping = order.getShipping();
        // Discount fields are sent only when a Shipping is present. ConfirmOrderTask sets a
        // Shipping only after setting a Coupon, so for orders built there getCoupon is non-null
        // here. The carrier holds the coupon id.
        if (shipping != null) {
            shopCarGenerateOrderSend.discount_type = order.getCoupon().getKind();
            shopCarGenerateOrderSend.discount_type_id = shipping.getCarrier();
        }
        JSONObject result = HttpHelper.createOrderFromCart(shopCarGenerateOrderSend);
        if (result.optInt("status") != 0) throw new Exception(result.optString("value"));
        JSONObject valueJson = result.optJSONObject("value");
        orderResult.orderIds = valueJson.optString("order_ids");
        orderResult.money = valueJson.optDouble("money");
    }
    
    /**
     * Builds a single order from the first item of the first order line. That goods' currency
     * field holds the size id, as filled by ConfirmOrderTask.parseGoods. The remark comes from the
     * line's address, share_id from orderId, and sign from status.
     */
    private void requestGoodOrder(Order2 order, OrderResult orderResult) throws Exception { // 立即购买
        OrderLine shopOrder = order.getFirstItem();
        SaleItem saleItem = order.getItems(shopOrder).get(0);
        ShopCarGoodGenerateOrderSend shopCarGoodGenerateOrderSend = new ShopCarGoodGenerateOrderSend();
        shopCarGoodGenerateOrderSend.size_id = saleItem.getSeller().currency;
        shopCarGoodGenerateOrderSend.num = saleItem.getQuantity();
        shopCarGoodGenerateOrderSend.remark = shopOrder.getAddress();
        shopCarGoodGenerateOrderSend.address_id = order.getBuyer().getAddId();
        shopCarGoodGenerateOrderSend.share_id = order.orderId;
        shopCarGoodGenerateOrderSend.sign = order.status;
        Shipping shipping = order.getShipping();
        if (shipping != null) {
            shopCarGoodGenerateOrderSend.discount_type = order.getCoupon().getKind();
            shopCarGoodGenerateOrderSend.discount_type_id = shipping.getCarrier();
        }
        // The response has the same order_ids and money shape as the cart endpoint's, so both fill
        // orderResult the same way.
        JSONObject result = HttpHelper.createOrder(shopCarGoodGenerateOrderSend);
        if (result.optInt("status") != 0) throw new Exception(result.optString("value"));
        JSONObject valueJson = result.optJSONObject("value");
        orderResult.orderIds = valueJson.optString("order_ids");
        orderResult.money = valueJson.optDouble("money");
    }

}
