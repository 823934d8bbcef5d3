/*
 * Lets the user pay a reward for a goods item with Alipay or WeChat Pay. Tapping a method row sets
 * payType ("2" for Alipay, the default, or "1" for WeChat) and swaps the check icons. Confirm
 * shows the loading dialog and calls HttpHelper.rewardGoods, with this activity as both response
 * and error listener. onResponse passes the JSON to handlePayResponse, which fills the pay info
 * for the chosen method and starts PayRunnable2 on a new thread. Outcomes reach handler as
 * strings, including the WeChat success posted by onPayEvent, and handler shows a toast and may
 * finish.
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
import com.welrolix.ui.view.LoadingDialog.DialogCallback;
import com.welrolix.ui.view.LoadingDialog;
import com.welrolix.util.ToastUtil;
import com.solravia.android.ulfybus.Subscribe;

import org.json.JSONObject;

/**
 * 打赏（支付宝和微信）
 */
public class GoodsShangActivity extends BaseActivity implements ResponseCallbacks.ErrorListener, ResponseCallbacks.ResponseListener{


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
     * This value is sent to the server as the pay type and also picks the branch handlePayResponse
     * reads. It stays Alipay's "2" until a row is tapped.
     */
    String payType = "2";

    private LoadingDialog loadingDialog;
    private String goodsId;
    private String money;
    ZhifubaoPayInfoSend zhifubaoInfo;
    WeixinPayInfoSend weixinInfo;
    /**
     * These action strings are sentinel message values that handler tests before any status
     * parsing.
     */
    public String alipaySuccessAction = "ALIPAY_SUCCESS";
    public String alipayFailAction = "ALIPAY_FAIL";
    public String wxpaySuccessAction = "WXPAY_SUCCESS";
    public String wxpayFailAction = "WXPAY_FAIL";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_pay_way);
        ButterKnife.bind(this);
        if (null != getActionBar()) {
            getActionBar().show();
        }
        setTitle("支付订单");
        // Both extras are passed unchanged to rewardGoods when confirm is tapped.
        goodsId = getIntent().getStringExtra("goods_id");
        money = getIntent().getStringExtra("money");
        loadingDialog = new LoadingDialog(this, null, "确认订单...", null, new DialogCallback() {
            @Override
            public void confirmCallback() {

            }

            @Override
            public void cancelCallback() {

            }

            public void neutral() {

            }
        }, false, true, false);

    }

    @Subscribe(mode = 0)
    public void onPayEvent(final WxPaySuccessEvent event){
        // Posting through handler moves the result onto the main thread, because the handler is
        // created as the activity is constructed there.
        Message msg = handler.obtainMessage();
        msg.obj = wxpaySuccessAction;
        handler.sendMessage(msg);
    }

    @OnClick({R.id.alipay_layout, R.id.wxpay_layout, R.id.confirm_pay})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.alipay_layout:
                // Each case sets both check icons, so exactly one row shows as selected after any
                // tap.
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
                // The dialog is dismissed later by onErrorResponse or by either branch of
                // handlePayResponse.
                loadingDialog.show();
                HttpHelper.getInstance().rewardGoods(goodsId, money, payType, "android", this, this);
                break;
        }
    }

    @Override
    public void onErrorResponse(NetworkError networkError) {
        loadingDialog.dismiss();
        ToastUtil.getInstance().showShort("网络错误");
    }

    @Override
    public void onResponse(Object response) {
        // The cast assumes every successful response is a JSONObject.
        handlePayResponse((JSONObject) response);
    }


    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            // msg.obj is wxpaySuccessAction, alipaySuccessAction (both paid: RESULT_OK, which the
            // starting web page reads) or a result string whose first ";"-separated
            // part holds the status. For example, "ab9000;rest" gives status "ab9000".
            String result = (String) msg.obj;
            // The sentinel path sets RESULT_OK before finishing; the status path's 9000 branch
            // finishes without setting a result.
            if (wxpaySuccessAction.equals(result) || alipaySuccessAction.equals(result)) {
                ToastUtil.getInstance().showShort("打赏成功");
                setResult(RESULT_OK);
                finish();
                return;
            }
            // A result with no ";" splits into one element, so the whole string becomes the
            // status.
            String[] resultInfo = result.split(";");
            String resultStatus = resultInfo[0];
            // The tests use contains rather than equals, so the status may carry surrounding text;
            // 9000 is checked first, then 8000, then 6001.
            if (resultStatus.contains("9000")) {
                ToastUtil.getInstance().showShort("打赏成功");
                finish();
            } else if (resultStatus.contains("8000")) {
                // 结果确认中，不提示
            }else if (resultStatus.contains("6001")) {
                ToastUtil.getInstance().showShort("支付取消");
            } else {
                ToastUtil.getInstance().showShort("支付失败");
            }
        }
    };

    public void handlePayResponse(JSONObject response) {
        // A status of "0" means the order was created; any other status shows the server's "value"
        // text as a toast.
        if(response.optString("status").equals("0")){
            JSONObject dataJson = response.optJSONObject("value");
            // payType is read when the response arrives, and only the matching branch fills its
            // pay info.
            if(payType.equals("2")) {
                String _input_charset = dataJson.optString("_input_charset");
                String anti_phishing_key = dataJson.optString("anti_phishing_key");
                String body = dataJson.optString("body");
                String notify_url = dataJson.optString("notify_url");
                String out_trade_no = dataJson.optString("out_trade_no");
                String partner = dataJson.optString("partner");
                String payment_type = dataJson.optString("payment_type");
                String return_url = dataJson.optString("return_url");
                String seller_id = dataJson.optString("seller_id");
                String service = dataJson.optString("service");
                String subject = dataJson.optString("subject");
                String total_fee = dataJson.optString("total_fee");
                String sign = dataJson.optString("sign");
                String sign_type = dataJson.optString("sign_type");
                String money = dataJson.optString("money");

                // A new ZhifubaoPayInfoSend replaces any one left from an earlier confirm.
                zhifubaoInfo = new ZhifubaoPayInfoSend();
                zhifubaoInfo._input_charset = _input_charset;
                zhifubaoInfo.body = body;
                zhifubaoInfo.notify_url = notify_url;
                zhifubaoInfo.out_trade_no = out_trade_no;
                zhifubaoInfo.partner = partner;
                zhifubaoInfo.payment_type = payment_type;
                zhifubaoInfo.seller_id = seller_id;
                zhifubaoInfo.service = service;
                zhifubaoInfo.subject = subject;
                zhifubaoInfo.total_fee = total_fee;
                zhifubaoInfo.sign_type = sign_type;
            }
            if(payType.equals("1")){
                String appid = dataJson.optString("appid");
                String noncestr = dataJson.optString("noncestr");
                String packageValue = dataJson.optString("package");
                String partnerid = dataJson.optString("partnerid");
                String prepayid = dataJson.optString("prepayid");
                String timestamp = dataJson.optString("timestamp");
                String sign = dataJson.optString("sign");

                // A new WeixinPayInfoSend replaces any one left from an earlier confirm.
                weixinInfo = new WeixinPayInfoSend();
                weixinInfo.appId = appid;
                weixinInfo.nonceStr = noncestr;
                weixinInfo.packageValue = packageValue;
                weixinInfo.partnerId = partnerid;
                weixinInfo.prepayId = prepayid;
                weixinInfo.timeStamp = timestamp;
                weixinInfo.sign = sign;
            }
            // The dialog is dismissed before the payment thread starts, so it is not left open
            // during payment.
            loadingDialog.dismiss();
            new Thread(new PayRunnable2(this)).start();
        }else{
            ToastUtil.getInstance().showShort(response.optString("value"));
            loadingDialog.dismiss();
        }
    }


}
