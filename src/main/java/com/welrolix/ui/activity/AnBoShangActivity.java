/*
 * Lets the user pick a payment method, sends a reward request for an id and amount taken from the
 * launching intent, and turns the server's reply into a payment request. Row taps set payType and
 * swap the check icons; confirm shows a loading dialog and calls HttpHelper with this activity as
 * both listeners. A reply with status "0" fills either an Alipay or a WeChat info object according
 * to payType, then a PayRunnable is started on a new thread. A WeChat success event arriving on
 * the event bus is forwarded to the shared handler as a message tagged with wxpaySuccessTag.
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
import com.welrolix.net.ResponseCallbacks;
import com.welrolix.net.NetworkError;
import com.welrolix.ui.model.WxPaySuccessEvent;
import com.welrolix.ui.view.LoadingDialog;
import com.welrolix.util.ToastUtil;
import com.solravia.android.ulfybus.Subscribe;

import org.json.JSONObject;

/**
 * 支付页面
 */
public class AnBoShangActivity extends BaseActivity implements ResponseCallbacks.ErrorListener, ResponseCallbacks.ResponseListener {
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
     * Only the object matching payType at reply time is rebuilt; the other keeps whatever an
     * earlier reply left in it.
     */
    ZhifubaoPayInfoSend alipayInfo;
    WeixinPayInfoSend wxpayInfo;
    private String anboId;
    /**
     * Tag strings carried in Message.obj so the result handler can tell which payment finished and
     * how.
     */
    public String alipaySuccessTag = "ALIPAY_SUCCESS";
    public String alipayFailTag = "ALIPAY_FAIL";
    public String wxpaySuccessTag = "WXPAY_SUCCESS";
    public String wxpayFailTag = "WXPAY_FAIL";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_pay_way);
        ButterKnife.bind(this);
        if(getActionBar() != null) {
            getActionBar().show();
        }
        setTitle("支付订单");
        // anbo_id and money come straight from the intent extras and are sent unchanged with the
        // request; a missing extra leaves the field null.
        anboId = getIntent().getStringExtra("anbo_id");
        money = getIntent().getStringExtra("money");
        // The dialog is built once here and reused for every confirm tap, being shown before the
        // request and dismissed on each reply path.
        loadingDialog = new LoadingDialog(this, null, "确认订单...",
                null,
                new AnBoShangDialogCallback(this), false, true, false);
    }

    private LoadingDialog loadingDialog;

    /**
     * Reached through the bus registration done in BaseActivity; it posts to the handler instead
     * of acting directly, so the result is processed wherever that handler's looper runs.
     */
    @Subscribe(mode = 0)
    public void onPaySuccess(WxPaySuccessEvent s) {
        Message msg = handler.obtainMessage();
        msg.obj = wxpaySuccessTag;
        handler.sendMessage(msg);
    };

    @OnClick({R.id.alipay_layout, R.id.wxpay_layout, R.id.confirm_pay})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.alipay_layout:
                chooseAlipay.setImageResource(R.drawable.icon_selected_nor);
                chooseWxpay.setImageResource(R.drawable.icon_selected1_nor);
                payType = "2";
                break;
            case R.id.wxpay_layout:
                chooseAlipay.setImageResource(R.drawable.icon_selected1_nor);
                chooseWxpay.setImageResource(R.drawable.icon_selected_nor);
                payType = "1";
                break;
            case R.id.confirm_pay:
                loadingDialog.show();
                HttpHelper.getInstance().rewardCommunity(
                        anboId,
                        money,
                        payType,
                        "android",
                        this,
                        this
                );
                break;
        }
    }

    @Override
    public void onErrorResponse(NetworkError networkError) {
        loadingDialog.dismiss();
        ToastUtil.getInstance().showShort("网络错误");
    }
    private String money;
    /**
     * "2" selects the Alipay branch and "1" the WeChat branch in handlePayResponse; the default
     * means Alipay is used when no row is tapped.
     */
    String payType="2";
    /**
     * Created at construction, before onCreate, so it exists when the first bus event or payment
     * result arrives.
     */
    Handler handler = new PayResultHandler(this);

    @Override
    public void onResponse(Object response) {
        // Assumes HttpHelper delivers a JSONObject; any other type would throw a
        // ClassCastException here.
        handlePayResponse((JSONObject) response);
    }

    public void handlePayResponse(JSONObject response) {
        // optString returns an empty string for a missing status, so only an explicit "0" counts
        // as success; for example a reply {"status":"1","value":"余额不足"} goes to the else branch
        // and its value is shown as a toast.
        if ("0".equals(response.optString("status"))) {
            JSONObject value = response.optJSONObject("value");

            // Copies the Alipay order fields from the nested value object; optString yields "" for
            // any missing key.
            if(payType.equals("2")){
                String _input_charset = value.optString("_input_charset");
                String anti_phishing_key = value.optString("anti_phishing_key");
                String body = value.optString("body");
                String notify_url = value.optString("notify_url");
                String out_trade_no = value.optString("out_trade_no");
                String partner = value.optString("partner");
                String payment_type = value.optString("payment_type");
                String return_url = value.optString("return_url");
                String seller_id = value.optString("seller_id");
                String service = value.optString("service");
                String subject = value.optString("subject");
                String total_fee = value.optString("total_fee");
                String sign = value.optString("sign");
                String sign_type = value.optString("sign_type");
                alipayInfo = new ZhifubaoPayInfoSend();
                alipayInfo._input_charset = _input_charset;
                alipayInfo.body = body;
                alipayInfo.notify_url = notify_url;
                alipayInfo.out_trade_no = out_trade_no;
                alipayInfo.partner = partner;
                alipayInfo.payment_type = payment_type;
                alipayInfo.seller_id = seller_id;
                alipayInfo.service = service;
                alipayInfo.subject = subject;
                alipayInfo.total_fee = total_fee;
                alipayInfo.sign_type = sign_type;
            }

            // For WeChat the server's "package" key is stored as packageValue, alongside the
            // prepay id, nonce, timestamp and signature.
            if(payType.equals("1")){
                String appid = value.optString("appid");
                String noncestr = value.optString("noncestr");
                String packageValue = value.optString("package");
                String partnerid = value.optString("partnerid");
                String prepayid = value.optString("prepayid");
                String timestamp = value.optString("timestamp");
                String sign = value.optString("sign");
                wxpayInfo = new WeixinPayInfoSend();
                wxpayInfo.appId = appid;
                wxpayInfo.nonceStr = noncestr;
                wxpayInfo.packageValue = packageValue;
                wxpayInfo.partnerId = partnerid;
                wxpayInfo.prepayId = prepayid;
                wxpayInfo.timeStamp = timestamp;
                wxpayInfo.sign = sign;
            }
            loadingDialog.dismiss();
            // The dialog is dismissed before starting the payment thread, so it is not left on
            // screen while PayRunnable runs.
            new Thread(new PayRunnable(this)).start();

        } else {
            ToastUtil.getInstance().showShort(response.optString("value"));
            loadingDialog.dismiss();
        }
    }

}
