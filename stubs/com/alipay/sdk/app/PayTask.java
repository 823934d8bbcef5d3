// Stand-in for the Alipay payment SDK (not served by any registry): nothing is ever paid. pay()
// answers "cancelled by the user" (resultStatus 6001); an Alipay web pay page (an address on the
// Alipay gateway host carrying the order in its query) gives its query as the order, and h5Pay
// answers unpaid with no return address. See README.
//
// Test hook: setNextResultForTest(String) is for tests only. No app code and no start path calls
// it; only a test's own call can make pay() answer anything else (e.g. resultStatus={9000}).
package com.alipay.sdk.app;

import android.app.Activity;

import com.alipay.sdk.util.H5PayResultModel;

public class PayTask {
    static final String NOT_PAID = "resultStatus={6001};memo={用户取消};result={}";

    private static String nextResultForTest;

    public PayTask(Activity activity) {
    }

    /**
     * Returns the result string "resultStatus={code};memo={text};result={...}".
     */
    public String pay(String orderInfo, boolean showPayLoading) {
        // The order and showPayLoading are ignored and nothing is shown, whereas the SDK's pay()
        // opens Alipay's payment flow and blocks until it ends.
        String result = takeNextResultForTest();
        return result != null ? result : NOT_PAID;
    }

    /**
     * Returns the order of an Alipay web pay page (its query), or "" for any other address.
     */
    public String fetchOrderInfoFromH5PayUrl(String url) {
        android.net.Uri uri = url == null ? null : android.net.Uri.parse(url);
        if (uri == null || uri.getHost() == null || !uri.getHost().endsWith(".alipay.com")
                || uri.getQuery() == null) {
            return "";
        }
        return uri.getQuery();
    }

    public H5PayResultModel h5Pay(String orderInfo, boolean showPayLoading) {
        return new H5PayResultModel("");
    }

    /** Test hook only: the next pay() returns this string once. */
    public static synchronized void setNextResultForTest(String result) {
        nextResultForTest = result;
    }

    private static synchronized String takeNextResultForTest() {
        String result = nextResultForTest;
        nextResultForTest = null;
        return result;
    }
}
