package com.welrolix.infrastructure.http.entity;

import com.solravia.core.entity.UlfyKey;
import com.solravia.core.entity.UlfyObject;

/**
 * Check status before reading value: only 200 is success, -1 asks for login, and -10002 means an
 * empty parameter.
 */
@UlfyObject
public class PayOrderZhifubaoRecv extends BaseSend {
    @UlfyKey
    public Integer status;  //状态 -1 提示登录 200 请求成功 -10002 参数为空 其他的暂时没有 请根据提示信息返回给用户
    @UlfyKey
    public ValueObject value;   //请根据提示信息返回给用户
    @UlfyObject
    public static class ValueObject {
        @UlfyKey
        public String notify_url;   //支付宝服务器主动通知商户网站里指定的页面http 路径。
        @UlfyKey
        public String partner;  //合作者身份ID
        @UlfyKey
        public String seller_id;    //收款支付宝账号
        @UlfyKey
        public String out_trade_no; //商户网站订单系统中唯一订单号，必填
        @UlfyKey
        public String subject;  //商品的标题/交易标题/订单标题/订单关键字等。该参数最长为128 个汉字。
        @UlfyKey
        public String body; //订单描述
        @UlfyKey
        public String total_fee;    //该笔订单的资金总额，单位为RMB-Yuan。取值范围为[0.01，100000000.00]，精确到小数点后两位。

        @UlfyKey
        public String service;  //接口名称，固定值
        @UlfyKey
        public String payment_type; //支付类型，固定值
        @UlfyKey
        public String _input_charset;   //参数编码字符集，商户网站使用的编码格式，如utf-8、gbk、gb2312 等。
        /**
         * Pass sign and sign_type on with the other fields as received.
         */
        @UlfyKey
        public String sign; //签名
        @UlfyKey
        public String sign_type;    //签名方式，默认 RSA 签名
    }
}
