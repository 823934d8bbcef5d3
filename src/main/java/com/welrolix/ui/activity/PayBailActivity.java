/*
 * Lets the user pay a deposit with Alipay or WeChat. Tapping a row marks it and sets payType. The
 * confirm button sends the intent's amount and payType to HttpHelper.depositConsignee, with this
 * activity as both callbacks. A success reply is unpacked into a ZhifubaoPayInfoSend or
 * WeixinPayInfoSend, whichever matches payType, and PayBailPayTask is then started on a new thread
 * with the activity. A WeChat success event from the bus is queued to handler as a message. The
 * loading dialog is shown on confirm and dismissed on each reply path.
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
 * 保证金选择支付方式
 *
 */
public class PayBailActivity extends BaseActivity implements ResponseCallbacks.ErrorListener, ResponseCallbacks.ResponseListener {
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
     * Of these result strings, only wxpaySuccess is sent from this class, as the obj of a message
     * to handler.
     */
    public String alipaySuccess="ALIPAY_SUCCESS";
    public String alipayFail="ALIPAY_FAIL";
    public String wxpaySuccess="WXPAY_SUCCESS";
    public String wxpayFail="WXPAY_FAIL";
    private String money;//总价
    /**
     * PayBailHandler is given the activity, and every message posted from this class goes through
     * it.
     */
    Handler handler = new PayBailHandler(this);
    private LoadingDialog loadingDialog;
    ZhifubaoPayInfoSend zhifubaoPayInfo;
    WeixinPayInfoSend weixinPayInfo;
    /**
     * Starts as "2", so Alipay is the choice if the user confirms without tapping either row.
     */
    String payType ="2";//1是微信，2是支付宝

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_pay_way);
        ButterKnife.bind(this);
        if (getActionBar() != null) {
            getActionBar().show();
        }
        setTitle("支付订单");
        // Passed unchanged as the amount to depositConsignee; it is null when the intent has no
        // "money" extra.
        money=getIntent().getStringExtra("money");
        // Shown while the order request is in flight; its result listener does nothing.
        loadingDialog = new LoadingDialog(this, null, "确认订单...", null, new LoadingDialog.DialogResultListener() {

            @Override
            public void onResult(boolean confirmed, Bundle bundle) {


            }
        }, false, true, false);
    }

    /**
     * Does not handle the event inline: it wraps wxpaySuccess in a Message taken from handler's
     * pool and queues it, so the handler processes it on its own looper.
     */
    @Subscribe(mode = 0)
    public void onPaySuccess(WxPaySuccessEvent event) {
        Message msg = handler.obtainMessage();
        msg.obj = wxpaySuccess;
        handler.sendMessage(msg);
    }


    @OnClick({R.id.alipay_layout, R.id.wxpay_layout, R.id.confirm_pay})
    public void onClick(View v) {
        switch (v.getId()) {
            // Each row fills its own mark with icon_selected_nor and resets the other with
            // icon_selected1_nor, so after a tap exactly one row is marked and payType follows it.
            case R.id.alipay_layout:
                chooseAlipay.setImageResource(R.drawable.icon_selected_nor);
                chooseWxpay.setImageResource(R.drawable.icon_selected1_nor);
                payType="2";
                break;
            case R.id.wxpay_layout:
                chooseAlipay.setImageResource(R.drawable.icon_selected1_nor);
                chooseWxpay.setImageResource(R.drawable.icon_selected_nor);
                payType="1";
                break;

            case R.id.confirm_pay:
                // The dialog is shown before the request so it covers the wait; onResponse or
                // onErrorResponse dismisses it.
                loadingDialog.show();
                // The literal "android" goes out as the third argument, and this activity receives
                // both the success and the error callback.
                HttpHelper.getInstance().depositConsignee(money,payType,"android",this,this);
                break;
        }
    }


    @Override
    public void onErrorResponse(NetworkError error) {
        loadingDialog.dismiss();
        ToastUtil.getInstance().showShort("网络错误");
    }

    @Override
    public void onResponse(Object object) {
        handlePayResult((JSONObject) object);
    }
    /**
     * Status "0" marks success, and any other status shows the reply's value text as a toast. The
     * payment branch is chosen from payType as it stands when the reply arrives.
     */
    public void handlePayResult(JSONObject object) {

        if ("0".equals(object.optString("status"))) {
            JSONObject value = object.optJSONObject("value");
            // For Alipay, the fields of value are copied into a new ZhifubaoPayInfoSend; optString
            // gives an empty string for any missing key.
            if(payType.equals("2")) {//alipay
                //alipay
                 String _input_charset =value.optString("_input_charset");
                 String anti_phishing_key =value.optString("anti_phishing_key");
                 String body =value.optString("body");
                 String notify_url =value.optString("notify_url");
                 String out_trade_no =value.optString("out_trade_no");
                 String partner =value.optString("partner");
                 String payment_type =value.optString("payment_type");
                 String return_url =value.optString("return_url");
                 String seller_id =value.optString("seller_id");
                 String service =value.optString("service");
                 String subject =value.optString("subject");
                 String total_fee =value.optString("total_fee");
                 String sign =value.optString("sign");
                 String sign_type =value.optString("sign_type");
                String money =value.optString("money");
                zhifubaoPayInfo=new ZhifubaoPayInfoSend();
                zhifubaoPayInfo._input_charset =_input_charset;
                zhifubaoPayInfo.body =body;
                zhifubaoPayInfo.notify_url =notify_url;
                zhifubaoPayInfo.out_trade_no =out_trade_no;
                zhifubaoPayInfo.partner =partner;
                zhifubaoPayInfo.payment_type =payment_type;
                zhifubaoPayInfo.seller_id =seller_id;
                zhifubaoPayInfo.service =service;
                zhifubaoPayInfo.subject =subject;
                zhifubaoPayInfo.total_fee =total_fee;
                zhifubaoPayInfo.sign_type =sign_type;
            }
            // For WeChat, the reply's lowercase keys map onto WeixinPayInfoSend fields. "package"
            // is read into _package because package is a Java keyword.
            if(payType.equals("1")){// weixin
                //weixin
                String appid =value.optString("appid");
                String noncestr =value.optString("noncestr");
                String _package =value.optString("package");
                String partnerid =value.optString("partnerid");
                String prepayid =value.optString("prepayid");
                String timestamp =value.optString("timestamp");
                String sign =value.optString("sign");
                weixinPayInfo=new WeixinPayInfoSend();
                weixinPayInfo.appId =appid;
                weixinPayInfo.nonceStr =noncestr;
                weixinPayInfo.packageValue =_package;
                weixinPayInfo.partnerId =partnerid;
                weixinPayInfo.prepayId =prepayid;
                weixinPayInfo.timeStamp =timestamp;
                weixinPayInfo.sign =sign;

            }
            loadingDialog.dismiss();
            // Hands the activity to PayBailPayTask on a new thread, only after the pay-info object
            // for the current payType was filled above.
            new Thread(new PayBailPayTask(this)).start();

        } else {
            ToastUtil.getInstance().showShort(object.optString("value"));

            loadingDialog.dismiss();
        }
    }


}
