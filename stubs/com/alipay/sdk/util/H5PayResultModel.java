// Stand-in for the Alipay payment SDK (not served by any registry): the outcome of a web-page
// payment; here never paid and with no return address, see README.
package com.alipay.sdk.util;

public class H5PayResultModel {
    private final String returnUrl;

    public H5PayResultModel(String returnUrl) {
        this.returnUrl = returnUrl;
    }

    public String getReturnUrl() {
        return returnUrl;
    }
}
