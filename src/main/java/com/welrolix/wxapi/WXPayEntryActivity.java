/*
 * Receives the payment result that comes back to the app, posts a success event on the default
 * EventBus, hands the result once to the page registered through setPayActivity, and closes.
 */
package com.welrolix.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.solravia.android.ulfybus.EventBus;
import com.welrolix.ui.model.WxPaySuccessEvent;

/**
 * 微信支付结果页：微信客户端支付完成后打开本页，结果码在启动意图中（0为成功），
 * 结果转给发起支付的页面后关闭
 */
public class WXPayEntryActivity extends Activity {
    /** 微信回传结果码的键 */
    public static final String EXTRA_ERR_CODE = "_wxapi_baseresp_errcode";

    /**
     * Static, so it outlives the paying page; each result clears it, so one registration gets one
     * answer.
     */
    private static PayCallback payActivity;

    /**
     * 发起微信支付前登记接收结果的页面
     */
    public static void setPayActivity(PayCallback activity) {
        payActivity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra reads as -1 and is handled as a failure.
        int errCode = getIntent().getIntExtra(EXTRA_ERR_CODE, -1);
        if (errCode == 0) {
            // 打赏、保证金等页面订阅此事件得知微信支付成功
            EventBus.getDefault().post(new WxPaySuccessEvent());
        }
        PayCallback callback = payActivity;
        payActivity = null;
        if (callback != null) {
            if (errCode == 0) {
                callback.onWxPaySuccess();
            } else {
                callback.onWxPayFail();
            }
        }
        finish();
    }

    /**
     * 接收微信支付结果的页面
     */
    public interface PayCallback {
        void onWxPaySuccess();

        void onWxPayFail();
    }
}
