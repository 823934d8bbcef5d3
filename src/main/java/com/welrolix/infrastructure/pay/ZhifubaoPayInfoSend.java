/*
 * Carries the Alipay order parameters that PayHelper.zhifubaoPay quotes, signs and formats into an
 * order string. Every field is a String marked @UlfyKey. Callers fill in plain values, and
 * zhifubaoPay rewrites them in place, clearing and then setting sign and sign_type itself.
 */
package com.welrolix.infrastructure.pay;

import com.solravia.core.entity.UlfyKey;
import com.solravia.core.entity.UlfyObject;

@UlfyObject
public class ZhifubaoPayInfoSend {
    @UlfyKey
    public String _input_charset;           // 参数编码字符集
    @UlfyKey
    public String body;                     // 商品详细描述，对交易或商品的描述
    @UlfyKey
    public String notify_url;               // 服务器异步通知地址
    @UlfyKey
    public String out_trade_no;             // 商户网站唯一订单号
    @UlfyKey
    public String partner;                  // 合作者身份ID
    @UlfyKey
    public String payment_type;             // 支付类型
    @UlfyKey
    public String seller_id;                // 卖家支付宝用户号
    @UlfyKey
    public String service;                  // 接口的名称
    /**
     * Overwritten by zhifubaoPay with the quoted, URL-encoded RSA signature, so any value a caller
     * puts here is discarded.
     */
    @UlfyKey
    public String sign;                     // 签名
    /**
     * Read before signing and written back wrapped in quotes, so callers set the plain sign type
     * here.
     */
    @UlfyKey
    public String sign_type;                // 签名方式
    @UlfyKey
    public String subject;                  // 商品（订单）的名称
    @UlfyKey
    public String total_fee;                // 总金额
}
