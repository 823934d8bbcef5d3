// Stand-in for the WeChat open SDK (not served by any registry): there is no WeChat app here, so
// a payment request is taken and never paid: no success is ever delivered. See README.
//
// Test hook: setOnNextPayForTest(Runnable) is for tests only. No app code and no start path calls
// it; only a test's own call can have the next sendReq run the test's "paid" action (standing for
// WeChat reporting a successful payment).
package com.tencent.mm.sdk.openapi;

import android.content.Context;

import com.tencent.mm.sdk.modelpay.PayReq;

public final class WXAPIFactory {
    private static Runnable onNextPayForTest;

    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new UnpaidWxApi();
    }

    /** Test hook only: the next sendReq runs this action once, on the sending thread. */
    public static synchronized void setOnNextPayForTest(Runnable paid) {
        onNextPayForTest = paid;
    }

    static synchronized Runnable takeOnNextPayForTest() {
        Runnable paid = onNextPayForTest;
        onNextPayForTest = null;
        return paid;
    }

    static class UnpaidWxApi implements IWXAPI {
        @Override
        public boolean sendReq(PayReq req) {
            Runnable paid = takeOnNextPayForTest();
            if (paid != null) {
                paid.run();
            }
            // Always true here, while the SDK returns false when the request cannot reach WeChat.
            return true;
        }
    }
}
