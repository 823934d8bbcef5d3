/*
 * Lets the user pick Alipay or WeChat Pay for a reward, then asks the server for a payment order.
 * Tapping a method row swaps the two check icons and sets payType. Confirm shows a loading dialog
 * and sends pgsId, money and payType through HttpHelper.rewardPgs, with this activity as both
 * listeners. On a successful response, handlePayResult fills the request object for the chosen
 * method and starts a PayTask2 thread. WeChat success events from the bus are forwarded to the
 * PayResultHandler2 handler as an action string.
 */
package com.welrolix.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welrolix.R;
import com.welrolix.infrastructure.http.api.HttpHelper;
import com.welrolix.infrastructure.pay.WeixinPayInfoSend;
import com.welrolix.infrastructure.pay.ZhifubaoPayInfoSend;
import com.welrolix.net.NetworkError;
import com.welrolix.net.ResponseCallbacks;
import com.welrolix.ui.model.WxPaySuccessEvent;
import com.welrolix.ui.view.LoadingDialog;
import com.welrolix.util.ToastUtil;
import com.solravia.android.ulfybus.Subscribe;

import org.json.JSONObject;

public class ChoosePayWayActivity extends BaseActivity implements ResponseCallbacks.ErrorListener, ResponseCallbacks.ResponseListener {

    @Bind(R.id.ic_alipay)
    ImageView icAlipay;
    @Bind(R.id.choose_alipay)
    ImageView chooseAlipay;
    @Bind(R.id.alipay_layout)
    RelativeLayout alipayLayout;
    @Bind(R.id.ic_wxpay)
    ImageView icWxpay;
    @Bind(R.id.choose_wxpay)
    ImageView chooseWxpay;
    @Bind(R.id.wxpay_layout)
    RelativeLayout wxpayLayout;
    @Bind(R.id.confirm_pay)
    TextView confirmPay;
    /**
     * pgsId and money are read from the launching intent's extras and sent unchanged on confirm;
     * either is null if its extra is missing.
     */
    private String pgsId;
    private String money;
    /**
     * These action strings travel in Message.obj to the handler; onPaySuccessEvent sends
     * wxpaySuccessAction.
     */
    public String alipaySuccessAction = "ALIPAY_SUCCESS";
    public String alipayFailAction = "ALIPAY_FAIL";
    public String wxpaySuccessAction = "WXPAY_SUCCESS";
    public String wxpayFailAction = "WXPAY_FAIL";
    private LoadingDialog progressDialog;
    ZhifubaoPayInfoSend alipayInfo;
    WeixinPayInfoSend weixinInfo;
    /**
     * Receives result messages whose obj is one of the action strings above.
     */
    Handler handler = new PayResultHandler2(this);
    // "2" = Alipay, "1" = WeChat Pay
    String payType = "2";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_pay_way);
        ButterKnife.bind(this);
        if (getActionBar() != null) {
            getActionBar().show();
        }
        setTitle("支付订单");

        pgsId = getIntent().getStringExtra("pgs_id");
        money = getIntent().getStringExtra("money");
        // The dialog is built once and reused: it is shown on confirm and dismissed on the error
        // path and on both branches of handlePayResult.
        progressDialog = new LoadingDialog(this, null, "确认订单...", null, new PayResultCallback(this), false, true, false);
    }

    @Subscribe(mode = 0)
    public void onPaySuccessEvent(WxPaySuccessEvent paySuccessEvent) {
        // obtainMessage takes a pooled Message already targeted at this handler, so sendMessage
        // delivers wxpaySuccessAction to PayResultHandler2.
        Message message = handler.obtainMessage();
        message.obj = wxpaySuccessAction;
        handler.sendMessage(message);
    }

    @OnClick({R.id.alipay_layout, R.id.wxpay_layout, R.id.confirm_pay})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.alipay_layout:
                chooseAlipay.setImageResource(R.drawable.icon_selected_nor);
                chooseWxpay.setImageResource(R.drawable.icon_selected1_nor);
                // Alipay is also the initial value, so confirming without touching either row pays
                // with "2".
                payType = "2";
                break;
            case R.id.wxpay_layout:
                chooseAlipay.setImageResource(R.drawable.icon_selected1_nor);
                chooseWxpay.setImageResource(R.drawable.icon_selected_nor);
                payType = "1";
                break;
            case R.id.confirm_pay:
                progressDialog.show();
                // The request is asynchronous and its outcome arrives in onResponse or
                // onErrorResponse; each confirm tap sends a new request.
                HttpHelper.getInstance().rewardPgs(pgsId, money, payType, "android", this, this);
                break;
            default:
                break;
        }
    }

    @Override
    public void onErrorResponse(NetworkError networkError) {
        progressDialog.dismiss();
        ToastUtil.getInstance().showShort("网络错误");
    }

    @Override
    public void onResponse(Object object) {
        // The response object is cast to JSONObject without a type check, so this listener expects
        // JSON responses only.
        handlePayResult((JSONObject) object);
    }

    public void handlePayResult(JSONObject jsonObject) {
        // Only status "0" counts as success; any other status shows the server's "value" text as a
        // toast. A missing status also takes the failure branch, because optString never returns
        // "0" for an absent key.
        if ("0".equals(jsonObject.optString("status"))) {
            JSONObject value = jsonObject.optJSONObject("value");
            // The branch is picked from payType when the response arrives, not when the request
            // was sent, so switching rows while the request is in flight changes which object gets
            // filled.
            if (payType.equals("2")) {
                String inputCharset = value.optString("_input_charset");
                String antiPhishingKey = value.optString("anti_phishing_key");
                String body = value.optString("body");
                String notify_url = value.optString("notify_url");
                String out_trade_no = value.optString("out_trade_no");
                String partner = value.optString("partner");
                String paymentType = value.optString("payment_type");
                String return_url = value.optString("return_url");
                String seller_id = value.optString("seller_id");
                String service = value.optString("service");
                String subject = value.optString("subject");
                String total_fee = value.optString("total_fee");
                String sign = value.optString("sign");
                String sign_type = value.optString("sign_type");
                String money = value.optString("money");
                // Each successful Alipay response replaces alipayInfo with a fresh object built
                // from the value fields.
                alipayInfo = new ZhifubaoPayInfoSend();
                alipayInfo._input_charset = inputCharset;
                alipayInfo.body = body;
                alipayInfo.notify_url = notify_url;
                alipayInfo.out_trade_no = out_trade_no;
                alipayInfo.partner = partner;
                alipayInfo.payment_type = paymentType;
                alipayInfo.seller_id = seller_id;
                alipayInfo.service = service;
                alipayInfo.subject = subject;
                alipayInfo.total_fee = total_fee;
                alipayInfo.sign_type = sign_type;
            }
            if (payType.equals("1")) {
                String appId = value.optString("appid");
                String noncestr = value.optString("noncestr");
                String _package = value.optString("package");
                String partnerid = value.optString("partnerid");
                String prepayid = value.optString("prepayid");
                String timestamp = value.optString("timestamp");
                String sign2 = value.optString("sign");
                // WeChat's lower-case JSON keys (appid, noncestr, package, partnerid, prepayid)
                // are mapped onto the camel-case fields of WeixinPayInfoSend.
                weixinInfo = new WeixinPayInfoSend();
                weixinInfo.appId = appId;
                weixinInfo.nonceStr = noncestr;
                weixinInfo.packageValue = _package;
                weixinInfo.partnerId = partnerid;
                weixinInfo.prepayId = prepayid;
                weixinInfo.timeStamp = timestamp;
                weixinInfo.sign = sign2;
            }
            progressDialog.dismiss();
            // The dialog is dismissed first, then PayTask2 runs on a new background thread with
            // this activity passed in.
            new Thread(new PayTask2(this)).start();
        } else {
            ToastUtil.getInstance().showShort(jsonObject.optString("value"));
            progressDialog.dismiss();
        }
    }
}
