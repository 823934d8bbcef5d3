/*
 * Parses the server's payment info response for WebActivity, stores the fields for the chosen pay
 * type, then starts the payment on a background thread.
 */
package com.welrolix.ui.activity;

import org.json.JSONObject;

import com.welrolix.infrastructure.pay.WeixinPayInfoSend;
import com.welrolix.infrastructure.pay.ZhifubaoPayInfoSend;
import com.welrolix.net.ResponseCallbacks;
import com.welrolix.util.ToastUtil;

class WebPayInfoResponseListener implements ResponseCallbacks.ResponseListener {
  final WebActivity activity;
  /**
   * "1" selects WeChat Pay and "2" selects Alipay; PayRunnable3 branches on the same value.
   */
  final String payType;

  WebPayInfoResponseListener(WebActivity activity, String payType) {
    this.activity = activity;
    this.payType = payType;
  }

  @Override
  public void onResponse(Object response) {
    handlePayInfo((JSONObject) response);
  }

  public void handlePayInfo(JSONObject jsonObject) {
    // Only status "0" carries payment data. For any other status the server's value text is shown
    // as a toast and the loading dialog is closed.
    if ("0".equals(jsonObject.optString("status"))) {
      // The value field must hold a JSON object: optString on each key returns "" when the key is
      // missing.
      JSONObject jsonObject2 = jsonObject.optJSONObject("value");
      if (payType.equals("2")) {
        String _input_charset = jsonObject2.optString("_input_charset");
        jsonObject2.optString("anti_phishing_key");
        String body = jsonObject2.optString("body");
        String notify_url = jsonObject2.optString("notify_url");
        String out_trade_no = jsonObject2.optString("out_trade_no");
        String partner = jsonObject2.optString("partner");
        String payment_type = jsonObject2.optString("payment_type");
        jsonObject2.optString("return_url");
        String seller_id = jsonObject2.optString("seller_id");
        String service = jsonObject2.optString("service");
        String subject = jsonObject2.optString("subject");
        String total_fee = jsonObject2.optString("total_fee");
        jsonObject2.optString("sign");
        String sign_type = jsonObject2.optString("sign_type");
        jsonObject2.optString("money");
        // A new ZhifubaoPayInfoSend replaces any earlier one, so stale order data is not reused.
        activity.zhifubaoPayInfo = new ZhifubaoPayInfoSend();
        activity.zhifubaoPayInfo._input_charset = _input_charset;
        activity.zhifubaoPayInfo.body = body;
        activity.zhifubaoPayInfo.notify_url = notify_url;
        activity.zhifubaoPayInfo.out_trade_no = out_trade_no;
        activity.zhifubaoPayInfo.partner = partner;
        activity.zhifubaoPayInfo.payment_type = payment_type;
        activity.zhifubaoPayInfo.seller_id = seller_id;
        activity.zhifubaoPayInfo.service = service;
        activity.zhifubaoPayInfo.subject = subject;
        activity.zhifubaoPayInfo.total_fee = total_fee;
        activity.zhifubaoPayInfo.sign_type = sign_type;
      }
      if (payType.equals("1")) {
        String appid = jsonObject2.optString("appid");
        String noncestr = jsonObject2.optString("noncestr");
        String package0 = jsonObject2.optString("package");
        String partnerid = jsonObject2.optString("partnerid");
        String prepayid = jsonObject2.optString("prepayid");
        String timestamp = jsonObject2.optString("timestamp");
        String sign = jsonObject2.optString("sign");
        // A new WeixinPayInfoSend replaces any earlier one.
        activity.weixinPayInfo = new WeixinPayInfoSend();
        activity.weixinPayInfo.appId = appid;
        activity.weixinPayInfo.nonceStr = noncestr;
        activity.weixinPayInfo.packageValue = package0;
        activity.weixinPayInfo.partnerId = partnerid;
        activity.weixinPayInfo.prepayId = prepayid;
        activity.weixinPayInfo.timeStamp = timestamp;
        activity.weixinPayInfo.sign = sign;
      }
      activity.loadingDialog.dismiss();
      // The loading dialog is closed first, then the payment call runs on its own thread. Its
      // result reaches the UI through payHandler messages.
      new Thread(new PayRunnable3(this)).start();
    } else {
      ToastUtil.getInstance().showShort(jsonObject.optString("value"));
      activity.loadingDialog.dismiss();
    }
  }
}
