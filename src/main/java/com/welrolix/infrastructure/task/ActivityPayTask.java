/*
 * Pays for an activity in one round trip: the payment data from the pipe's request is sent to the
 * server, and the signed parameters it returns are copied into the payment info object for the
 * matching helper. The work task gets a start notice first, then a success or failure notice. Type
 * 2 uses the zhifubao field set and type 1 uses the weixin field set.
 */
package com.welrolix.infrastructure.task;

import com.welrolix.infrastructure.task.data.PayForActivityResponse;
import com.welrolix.infrastructure.task.data.PayForActivityRequest;
import com.welrolix.infrastructure.http.api.HttpHelper;
import com.welrolix.infrastructure.http.entity.PayForActivitySend;
import com.welrolix.infrastructure.pay.PayHelper;
import com.welrolix.infrastructure.pay.WeixinPayInfoSend;
import com.welrolix.infrastructure.pay.ZhifubaoPayInfoSend;
import com.solravia.android.loader.WorkTask;
import com.solravia.android.loader.Converter;

import org.json.JSONObject;

public class ActivityPayTask extends Converter<PayForActivityRequest, PayForActivityResponse>{
    
    @Override
    public void doWork(WorkTask workTask) {
        try {
            workTask.notifyStart("正在支付...");
            // 调用http服务
            PayForActivitySend payForActivity = ((PayForActivityRequest) getPipe().produce()).payForActivity;
            JSONObject result = HttpHelper.payForActivity(payForActivity);
            // 处理结果
            if (result.optInt("status") != 0) throw new Exception(result.optString("value"));
            // If value is absent or not an object, optJSONObject returns null and the first field
            // read below throws, which also ends in failure.
            JSONObject valueJson = result.optJSONObject("value");
            // Each zhifubao field is copied under the same key; optString reads absent keys as
            // empty rather than failing.
            if (payForActivity.type == 2) {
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
                // Only this branch reports success with a message text.
                workTask.notifySuccess("支付成功");
            } else if (payForActivity.type == 1){
                WeixinPayInfoSend weixinPayInfo = new WeixinPayInfoSend();
                // The weixin keys are all lower case on the wire and are mapped to camel-case
                // fields here, e.g. prepayid to prepayId and package to packageValue.
                weixinPayInfo.appId = valueJson.optString("appid");
                weixinPayInfo.partnerId = valueJson.optString("partnerid");
                weixinPayInfo.prepayId = valueJson.optString("prepayid");
                weixinPayInfo.packageValue = valueJson.optString("package");
                weixinPayInfo.nonceStr = valueJson.optString("noncestr");
                weixinPayInfo.timeStamp = valueJson.optString("timestamp");
                weixinPayInfo.sign = valueJson.optString("sign");
                PayHelper.weixinPay(weixinPayInfo);
                // Success is reported with no message on this branch.
                workTask.notifySuccess(null);
            }
        } catch (Exception e) {
            // Any thrown exception, including the server's refusal, ends the task as a failure
            // carrying its message.
            workTask.notifyFailure(e.getMessage());
        }
    }

}
