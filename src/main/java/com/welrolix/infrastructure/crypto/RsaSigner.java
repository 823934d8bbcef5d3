/*
 * Produces order signatures from the static privateKey, which must be set before the first call;
 * sign decodes the key, signs the UTF-8 bytes of the content and returns the signature as Base64
 * text.
 */
package com.welrolix.infrastructure.crypto;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

/**
 * 支付宝订单签名（SHA1WithRSA）。商户私钥（PKCS#8，Base64）由配置写入privateKey，未配置时无法签名
 */
public final class RsaSigner {
    /** 商户私钥，Base64编码的PKCS#8 */
    public static String privateKey;

    /**
     * 对订单信息签名，返回Base64编码的签名
     */
    public static String sign(String content) throws Exception {
        // Null and empty keys both fail here, before any decoding is tried.
        if (privateKey == null || privateKey.length() == 0) {
            throw new Exception("未配置商户私钥，无法签名");
        }
        // KeyFactory and Signature are created fresh per call, so concurrent calls share no
        // signing state.
        PrivateKey key = KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Base64Codec.decode(privateKey)));
        Signature signature = Signature.getInstance("SHA1WithRSA");
        signature.initSign(key);
        signature.update(content.getBytes("UTF-8"));
        return Base64Codec.encode(signature.sign());
    }
}
