// Stand-in for the WeChat open SDK (not served by any registry): the API object, see WXAPIFactory
// and README.
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelpay.PayReq;

public interface IWXAPI {
    /** Sends a payment request; the payment is never made here (see WXAPIFactory). */
    boolean sendReq(PayReq req);
}
