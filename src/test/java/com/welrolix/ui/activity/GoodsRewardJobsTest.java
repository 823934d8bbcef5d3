/*
 * Tests paying a goods reward that starts on the goods web page. The page's script message through
 * the NativeApi bridge opens GoodsShangActivity for a result. The reward screen pays through the
 * WeChat or Alipay SDK, whose next result each test sets up itself. The tests then check the
 * toast, the result code, the stored payment row and, for WeChat, the page being told of success.
 * Setup resets the backend and cache and logs in the first account. Teardown destroys every screen
 * opened and clears the static signing key.
 */
package com.welrolix.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import backend.BackendServer;
import com.alipay.sdk.app.PayTask;
import com.solravia.android.entity.EntityCache;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.welrolix.R;
import com.welrolix.infrastructure.crypto.RsaSigner;
import com.welrolix.model2.AccountApi;
import com.welrolix.util.ServerUrls;
import com.welrolix.wxapi.WXPayEntryActivity;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A goods reward, chosen on the goods page (a web page that asks the app to pay). */
@RunWith(RobolectricTestRunner.class)
public class GoodsRewardJobsTest {

    /**
     * goodsPage and rewardIntent are kept so the WeChat test can deliver the reward screen's
     * result back to the page.
     */
    private WebActivity goodsPage;
    private Intent rewardIntent;
    /** Screens this test opened: destroyed at its end (they listen on the default bus). */
    private final java.util.List<org.robolectric.android.controller.ActivityController<?>> opened = new java.util.ArrayList<>();

    /**
     * The controller is recorded so leaveTheBus can pause, stop and destroy the screen.
     */
    private <T extends Activity> T open(Class<T> type, Intent intent) {
        org.robolectric.android.controller.ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    @Before
    public void freshServer() throws Exception {
        BackendServer.start();
        SellerJobsTest.drainEarlierTests();
        BackendServer.reset();
        EntityCache.clear();
        new AccountApi().login("13800000001", "123456");
    }

    @After
    public void leaveTheBus() {
        for (org.robolectric.android.controller.ActivityController<?> controller : opened) {
            controller.pause().stop().destroy();
        }
        // Clears the static key that signAlipayOrders may have set, so it does not carry into
        // other tests.
        RsaSigner.privateKey = null;
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The goods page's pay button: the page sends choosePayWay and the app opens the reward screen. */
    private GoodsShangActivity rewardFromTheGoodsPage() throws Exception {
        // Opens the goods detail page for goods 1 under the server's base URL.
        Intent page = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class)
                .putExtra("web_url", ServerUrls.baseUrl + "/Assert/App/www/group/goods_detail.html?goods_id=1");
        goodsPage = open(WebActivity.class, page);
        // Looks up the object registered on the web view as NativeApi and sends it the JSON a page
        // script would send, asking to pay 8 for goods 1.
        WebActivity.JsBridge bridge = (WebActivity.JsBridge) shadowOf(goodsPage.webView).getJavascriptInterface("NativeApi");
        bridge.send("{\"method\":\"choosePayWay\",\"params\":{\"goods_id\":\"1\",\"money\":\"8\"}}");
        shadowOf(Looper.getMainLooper()).idle();
        // The reward screen is started for a result. rewardIntent is also the request that
        // receiveResult matches later.
        rewardIntent = shadowOf(goodsPage).getNextStartedActivityForResult().intent;
        assertEquals(GoodsShangActivity.class.getName(), rewardIntent.getComponent().getClassName());
        return open(GoodsShangActivity.class, rewardIntent);
    }

    /** The merchant's signing key is the app's configuration; these tests make one of their own. */
    static void signAlipayOrders() throws Exception {
        // Generates a fresh 1024-bit RSA pair on each call. The private key's encoded bytes are
        // stored base64-encoded in the static RsaSigner.privateKey.
        java.security.KeyPairGenerator keys = java.security.KeyPairGenerator.getInstance("RSA");
        keys.initialize(1024);
        RsaSigner.privateKey = java.util.Base64.getEncoder().encodeToString(keys.generateKeyPair().getPrivate().getEncoded());
    }

    /**
     * Returns the newest row of payments. It throws JSONException when the table is empty.
     */
    static JSONObject lastPayment() throws Exception {
        JSONArray payments = BackendServer.table("payments");
        return payments.getJSONObject(payments.length() - 1);
    }

    /** WeChat reports the payment (this test's own call): the reward screen hears it and reports success. */
    @Test
    public void goodsRewardPaidByWechatReportsSuccess() throws Exception {
        // WXPayEntryActivity is created with error code 0.
        final Intent paidResult = new Intent(RuntimeEnvironment.getApplication(), WXPayEntryActivity.class)
                .putExtra(WXPayEntryActivity.EXTRA_ERR_CODE, 0);
        // The hook runs when the next WeChat pay is requested. Posting to the main looper delays
        // the entry screen's creation until the looper next runs, after the pay call has returned.
        WXAPIFactory.setOnNextPayForTest(new Runnable() {
            @Override
            public void run() {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        Robolectric.buildActivity(WXPayEntryActivity.class, paidResult).create();
                    }
                });
            }
        });
        GoodsShangActivity reward = rewardFromTheGoodsPage();
        // Chooses WeChat before confirming; the pay_type asserted below is "1".
        reward.findViewById(R.id.wxpay_layout).performClick();
        StartChainTest.settle();
        reward.findViewById(R.id.confirm_pay).performClick();
        WalletJobsTest.waitUntilFinishing(reward);
        assertEquals(Activity.RESULT_OK, shadowOf(reward).getResultCode());
        assertEquals("打赏成功", ShadowToast.getTextOfLatestToast());
        JSONObject order = lastPayment();
        assertEquals("reward_goods", order.getString("kind"));
        assertEquals("1", order.getString("target"));
        // The page's money "8" is stored as "8.00".
        assertEquals("8.00", order.getString("money"));
        assertEquals("1", order.getString("pay_type"));
        // Back on the goods page, which tells its script the payment went through.
        shadowOf(goodsPage).receiveResult(rewardIntent, Activity.RESULT_OK, shadowOf(reward).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("javascript:refreshCheckMoney('from_demoapp_pay_success')", shadowOf(goodsPage.webView).getLastLoadedUrl());
    }

    /** Alipay reports the payment made (this test's own call): success, as for WeChat (it used to say 支付失败). */
    @Test
    public void goodsRewardPaidByAlipayReportsSuccess() throws Exception {
        signAlipayOrders();
        // The next PayTask answers with resultStatus 9000. No pay way is tapped, and the payment
        // is stored with pay_type "2".
        PayTask.setNextResultForTest("resultStatus={9000};memo={};result={}");
        GoodsShangActivity reward = rewardFromTheGoodsPage();
        reward.findViewById(R.id.confirm_pay).performClick();
        WalletJobsTest.waitUntilFinishing(reward);
        assertEquals(Activity.RESULT_OK, shadowOf(reward).getResultCode());
        assertEquals("打赏成功", ShadowToast.getTextOfLatestToast());
        assertEquals("2", lastPayment().getString("pay_type"));
    }

    /** The billing stand-in answers unpaid: the screen says so and stays open. */
    @Test
    public void unpaidGoodsRewardStaysOpen() throws Exception {
        signAlipayOrders();
        GoodsShangActivity reward = rewardFromTheGoodsPage();
        reward.findViewById(R.id.confirm_pay).performClick();
        // No PayTask result is set here. The failure toast arrives after the pay call, so the test
        // polls for it.
        SellerJobsTest.settleUntil(() -> "支付失败".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertTrue(!reward.isFinishing());
        // The payment row stays unpaid: its paid column reads 0.
        assertEquals("0", String.valueOf(lastPayment().getInt("paid")));
    }
}
