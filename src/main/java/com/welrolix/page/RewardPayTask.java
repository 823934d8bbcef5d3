/*
 * Worker that pays a live-stream reward in two steps. First it sends the stream id, amount,
 * recipient and payment type to the server, and fails with the value text when the status is
 * non-zero. Otherwise it reads the payment parameters from the value object, copies them into an
 * Alipay or WeChat Pay request according to the type, and passes that request to PayHelper. Only
 * the Alipay branch posts a PayEvent on the event bus.
 */
package com.welrolix.page;

import com.welrolix.infrastructure.http.api.HttpHelper;
import com.welrolix.infrastructure.http.entity.LiveRewardSend;
import com.welrolix.infrastructure.pay.PayHelper;
import com.welrolix.infrastructure.pay.WeixinPayInfoSend;
import com.welrolix.infrastructure.pay.ZhifubaoPayInfoSend;
import com.welrolix.ui.model.PayEvent;
import com.solravia.android.loader.WorkTask;
import com.solravia.android.ulfybus.EventBus;

import org.json.JSONObject;

class RewardPayTask implements WorkTask.Worker {
    final RewardPayModel model;

    RewardPayTask(RewardPayModel m) {
        model = m;
    }

    @Override
    public void doWork(WorkTask task) {
        try {
            task.notifyStart("正在支付...");
            LiveRewardSend req = new LiveRewardSend();
            req.stream_id = model.streamId;
            req.money = model.money;
            req.to_user_id = model.toUserId;
            req.type = model.type;

            JSONObject getter = HttpHelper.rewardLive(req);
            // optInt yields 0 when status is missing, so a reply without a status is treated as
            // success here, unlike the login tasks, which use getInt.
            if (getter.optInt("status") != 0) {
                throw new Exception(getter.optString("value"));
            }
            JSONObject json = getter.optJSONObject("value");
            // If value is absent, json is null and the first field read throws, which ends in
            // notifyFailure.
            if (model.type == 2) {
                // 支付宝支付
                ZhifubaoPayInfoSend zhifubaoPayInfo = new ZhifubaoPayInfoSend();
                zhifubaoPayInfo.service = json.optString("service");
                zhifubaoPayInfo.partner = json.optString("partner");
                zhifubaoPayInfo._input_charset = json.optString("_input_charset");
                zhifubaoPayInfo.notify_url = json.optString("notify_url");
                zhifubaoPayInfo.out_trade_no = json.optString("out_trade_no");
                zhifubaoPayInfo.subject = json.optString("subject");
                zhifubaoPayInfo.payment_type = json.optString("payment_type");
                zhifubaoPayInfo.seller_id = json.optString("seller_id");
                zhifubaoPayInfo.total_fee = json.optString("total_fee");
                zhifubaoPayInfo.body = json.optString("body");
                zhifubaoPayInfo.sign_type = json.optString("sign_type");
                PayHelper.zhifubaoPay(zhifubaoPayInfo);
                PayEvent payEvent = new PayEvent();
                EventBus.getDefault().post(payEvent);
                // Success is reported with a null message once the payment helper returns.
                task.notifySuccess(null);
            } else if (model.type == 1) {
                // 微信支付
                WeixinPayInfoSend weixinPayInfoSend = new WeixinPayInfoSend();
                // The WeChat keys in the reply are lower case while the object fields are camel
                // case, and the key package maps to packageValue.
                weixinPayInfoSend.appId = json.optString("appid");
                weixinPayInfoSend.partnerId = json.optString("partnerid");
                weixinPayInfoSend.prepayId = json.optString("prepayid");
                weixinPayInfoSend.packageValue = json.optString("package");
                weixinPayInfoSend.nonceStr = json.optString("noncestr");
                weixinPayInfoSend.timeStamp = json.optString("timestamp");
                weixinPayInfoSend.sign = json.optString("sign");
                PayHelper.weixinPay(weixinPayInfoSend);
                task.notifySuccess(null);
            }
        } catch (Exception e) {
            task.notifyFailure(e.getMessage());
        }
    }
}
