/*
 * Lets the user choose Alipay or WeChat Pay for a reward and confirm the payment. The reward id,
 * type and amount come from intent extras, and confirm_pay sends them with payType to
 * HttpHelper.rewardAll. handlePayInfo copies fields from the order reply into a
 * ZhifubaoPayInfoSend or a WeixinPayInfoSend, depending on payType, and then starts a ShangPayTask
 * on a new thread. Outcomes are passed as tag strings in messages to the ShangPayHandler held in
 * handler. A WxPaySuccessEvent arriving at onPayEvent becomes such a message carrying
 * wxpaySuccessTag.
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

/**
 * 打赏支付方式选择页面
 */
public class ShangActivity extends BaseActivity implements ResponseCallbacks.ErrorListener, ResponseCallbacks.ResponseListener {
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
    private String rewardId;
    private String rewardType;
    private String money;
    /**
     * "2" selects Alipay and "1" selects WeChat Pay; Alipay is the default until the user taps a
     * row.
     */
    String payType = "2";
    /**
     * Created once in onCreate, shown on confirm and dismissed on every reply or error.
     */
    private LoadingDialog loadingDialog;
    ZhifubaoPayInfoSend zhifubaoPayInfo;
    /**
     * Filled by handlePayInfo; each reply replaces only the object that matches payType.
     */
    WeixinPayInfoSend weixinPayInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_pay_way);
        ButterKnife.bind(this);
        if (getActionBar() != null)
            getActionBar().show();

        setTitle("支付订单");
        
        rewardId = getIntent().getStringExtra("reward_id");
        rewardType = getIntent().getStringExtra("reward_type");
        money = getIntent().getStringExtra("money");

        loadingDialog = new LoadingDialog(this, null, "确认订单...", null,
                new ShangDialogListener(this), false, true, false);
    }

    /**
     * The event is turned into a message instead of being handled here, so the WeChat result goes
     * through the same handler as the other tags.
     */
    @Subscribe(mode = 0)
    public void onPayEvent(WxPaySuccessEvent payEvent) {//微信打赏支付回调 消息接收
        Message msg = handler.obtainMessage();
        msg.obj = wxpaySuccessTag;
        handler.sendMessage(msg);
    }

    @OnClick({R.id.alipay_layout, R.id.wxpay_layout, R.id.confirm_pay})
    public void onClick(View view) {
        // The two rows swap the check icons and set payType; confirm shows the dialog and sends
        // the order request with the current payType.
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
                //打赏支付确认
                HttpHelper.getInstance().rewardAll(rewardId, rewardType, money, payType, "android", this, this);
                break;
        }
    }

    @Override
    public void onErrorResponse(NetworkError error) {
        loadingDialog.dismiss();
        ToastUtil.getInstance().showShort("网络错误");
    }

    @Override
    public void onResponse(Object response) {
        handlePayInfo((JSONObject) response);
    }

    /**
     * On status "0" the order fields are copied for the chosen method, the dialog is dismissed and
     * a new pay thread starts. Otherwise the server's "value" text is shown and the dialog is
     * dismissed.
     */
    public void handlePayInfo(JSONObject json) {
        if ("0".equals(json.optString("status"))) {
            JSONObject payInfo = json.optJSONObject("value");
            // The branch depends on payType at the moment the reply arrives, not at the moment
            // confirm was tapped.
            if (payType.equals("2")) {
                String _input_charset = payInfo.optString("_input_charset");
                String anti_phishing_key = payInfo.optString("anti_phishing_key");
                String body = payInfo.optString("body");
                String notify_url = payInfo.optString("notify_url");
                String out_trade_no = payInfo.optString("out_trade_no");
                String partner = payInfo.optString("partner");//支付宝合作者身份id
                String payment_type = payInfo.optString("payment_type");
                String return_url = payInfo.optString("return_url");
                String seller_id = payInfo.optString("seller_id");
                String service = payInfo.optString("service");
                String subject = payInfo.optString("subject");
                String total_fee = payInfo.optString("total_fee");
                String sign = payInfo.optString("sign");
                String sign_type = payInfo.optString("sign_type");//签名方式
                String money = payInfo.optString("money");

                zhifubaoPayInfo = new ZhifubaoPayInfoSend();
                zhifubaoPayInfo._input_charset = _input_charset;
                zhifubaoPayInfo.body = body;
                zhifubaoPayInfo.notify_url = notify_url;
                zhifubaoPayInfo.out_trade_no = out_trade_no;
                zhifubaoPayInfo.partner = partner;
                zhifubaoPayInfo.payment_type = payment_type;
                zhifubaoPayInfo.seller_id = seller_id;
                zhifubaoPayInfo.service = service;
                zhifubaoPayInfo.subject = subject;
                zhifubaoPayInfo.total_fee = total_fee;
                zhifubaoPayInfo.sign_type = sign_type;
            }

            // The WeChat reply uses lowercase keys that are mapped to camelCase fields; for
            // example "prepayid" goes to prepayId and "package" goes to packageValue.
            if (payType.equals("1")) {
                String appid = payInfo.optString("appid");
                String noncestr = payInfo.optString("noncestr");
                String packageValue = payInfo.optString("package");
                String partnerid = payInfo.optString("partnerid");
                String prepayid = payInfo.optString("prepayid");
                String timestamp = payInfo.optString("timestamp");
                String sign = payInfo.optString("sign");

                weixinPayInfo = new WeixinPayInfoSend();
                weixinPayInfo.appId = appid;
                weixinPayInfo.nonceStr = noncestr;
                weixinPayInfo.packageValue = packageValue;
                weixinPayInfo.partnerId = partnerid;
                weixinPayInfo.prepayId = prepayid;
                weixinPayInfo.timeStamp = timestamp;
                weixinPayInfo.sign = sign;
            }

            loadingDialog.dismiss();
            // Each successful reply starts its own thread running ShangPayTask with this activity.
            Thread payThread = new Thread(new ShangPayTask(this));
            payThread.start();
        } else {
            ToastUtil.getInstance().showShort(json.optString("value"));
            loadingDialog.dismiss();
        }
    }

    /**
     * Tag strings used as Message.obj values; onPayEvent sends wxpaySuccessTag.
     */
    public String alipaySuccessTag = "ALIPAY_SUCCESS";
    public String alipayFailTag = "ALIPAY_FAIL";
    public String wxpaySuccessTag = "WXPAY_SUCCESS";
    public String wxpayFailTag = "WXPAY_FAIL";

    /**
     * A field initializer, so handler exists from construction, before onCreate or any pay event.
     */
    Handler handler = new ShangPayHandler(this);

}
