/*
 * Starts Alipay and WeChat payments through static methods. zhifubaoPay quotes each field of its
 * argument and signs the formatted text with RsaSigner. It then formats the object again with the
 * quoted signature, runs Alipay's PayTask on the current activity, and throws an Exception
 * carrying the returned message for any status other than 9000. weixinPay copies a
 * WeixinPayInfoSend into a WeChat PayReq and sends it through the application's shared WeChat API.
 */
package com.welrolix.infrastructure.pay;

import com.alipay.sdk.app.PayTask;
import com.welrolix.WelroLixApplication;
import com.welrolix.infrastructure.crypto.RsaSigner;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.solravia.android.extends_ui.activity.ActivityLauncher;
import com.solravia.core.entity.UlfyObjectFormatter;

import java.net.URLEncoder;

/**
 * 支付辅助类
 */
public final class PayHelper {

    /**
     * 支付宝支付
     */
    public static void zhifubaoPay(ZhifubaoPayInfoSend zhifubaoPayInfoSend) throws Exception{
        // The argument is changed in place and every value becomes quoted text, so a null service
        // becomes "null" inside quotes. A second call with the same object would quote the values
        // again.
        zhifubaoPayInfoSend.service = "\"" + zhifubaoPayInfoSend.service + "\"";
        zhifubaoPayInfoSend.partner = "\"" + zhifubaoPayInfoSend.partner + "\"";
        zhifubaoPayInfoSend._input_charset = "\"" + zhifubaoPayInfoSend._input_charset + "\"";
        zhifubaoPayInfoSend.notify_url = "\"" + zhifubaoPayInfoSend.notify_url + "\"";
        zhifubaoPayInfoSend.out_trade_no = "\"" + zhifubaoPayInfoSend.out_trade_no + "\"";
        zhifubaoPayInfoSend.subject = "\"" + zhifubaoPayInfoSend.subject + "\"";
        zhifubaoPayInfoSend.payment_type = "\"" + zhifubaoPayInfoSend.payment_type + "\"";
        zhifubaoPayInfoSend.seller_id = "\"" + zhifubaoPayInfoSend.seller_id + "\"";
        zhifubaoPayInfoSend.total_fee = "\"" + zhifubaoPayInfoSend.total_fee + "\"";
        zhifubaoPayInfoSend.body = "\"" + zhifubaoPayInfoSend.body + "\"";

        // start the pay.
        String signType = zhifubaoPayInfoSend.sign_type;
        // sign_type is saved first so it can be written back after signing. Clearing both fields
        // keeps any earlier sign and sign_type values out of the text that is signed.
        zhifubaoPayInfoSend.sign = null;
        zhifubaoPayInfoSend.sign_type = null;
        String signStr = new UlfyObjectFormatter().format(zhifubaoPayInfoSend);
        // The RSA signature is URL-encoded as UTF-8 before it is quoted into the sign field. The
        // order string formatted next therefore carries both the signature and the sign type.
        String sign = URLEncoder.encode(RsaSigner.sign(signStr), "UTF-8");

        zhifubaoPayInfoSend.sign = "\"" + sign + "\"";
        zhifubaoPayInfoSend.sign_type = "\"" + signType + "\"";
        final String orderInfo = new UlfyObjectFormatter().format(zhifubaoPayInfoSend);
        String result = new PayTask(ActivityLauncher.getCurrentActivity()).pay(orderInfo, true);

        // Only the first ';' segment is compared with the success status. For
        // "resultStatus={other};memo={busy};result={}", the second segment "memo={busy}" is split
        // on '=' and its braces are stripped, so the Exception message is "busy".
        String[] resultArray = result.split(";");
        if (resultArray[0].equals("resultStatus={9000}")) {
            // 支付成功
        } else {
            String resultInfoArray[] = resultArray[1].split("=");
            String message = resultInfoArray[1].replace("{", "");
            message = message.replace("}", "");
            throw new Exception(message);
        }
    }

    /**
     * 微信支付
     */
    public static void weixinPay(WeixinPayInfoSend weixinPayInfoSend) {
        PayReq req = new PayReq();
        req.appId = weixinPayInfoSend.appId;
        req.partnerId = weixinPayInfoSend.partnerId;
        req.prepayId = weixinPayInfoSend.prepayId;
        req.packageValue = weixinPayInfoSend.packageValue;
        req.nonceStr = weixinPayInfoSend.nonceStr;
        req.timeStamp = weixinPayInfoSend.timeStamp;
        req.sign = weixinPayInfoSend.sign;
        // The request goes out through the application-wide WeChat API object, and this method
        // returns no payment result.
        WelroLixApplication.getWxApi().sendReq(req);
    }

}
