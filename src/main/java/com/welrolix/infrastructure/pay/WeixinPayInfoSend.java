/*
 * Plain holder of the seven WeChat Pay request values; every field is a public string and nothing
 * here checks them.
 */
package com.welrolix.infrastructure.pay;

/**
 * 微信支付参数，由服务器返回的appid、partnerid、prepayid、package、noncestr、timestamp、sign填入，交给PayHelper.weixinPay
 */
public class WeixinPayInfoSend {
    public String appId;            // 应用ID
    public String partnerId;        // 商户号
    public String prepayId;         // 预支付交易会话ID
    public String packageValue;     // 扩展字段
    public String nonceStr;         // 随机字符串
    public String timeStamp;        // 时间戳
    public String sign;             // 签名
}
