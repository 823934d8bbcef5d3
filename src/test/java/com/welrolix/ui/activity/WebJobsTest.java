/*
 * Exercises the web container screens. Pages load from the local backend, and each test plays the
 * page's side by calling, directly on the Robolectric shadow, the bridge object registered as
 * NativeApi, the WebViewClient's URL override or the WebChromeClient's file chooser. Every screen
 * is opened through open, which records its controller so closeScreens can pause, stop and destroy
 * it after the test. The static signing key that some tests set is cleared there too. Started
 * screens are checked by taking intents from the shadow in the order they were started.
 */
package com.welrolix.ui.activity;

import static com.welrolix.ui.activity.StartChainTest.nextStarted;
import static com.welrolix.ui.activity.StartChainTest.settle;
import static com.welrolix.ui.activity.StartChainTest.showsText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.PopupWindow;
import backend.BackendServer;
import com.solravia.android.entity.EntityCache;
import com.welrolix.R;
import com.welrolix.infrastructure.crypto.RsaSigner;
import com.welrolix.model2.AccountApi;
import com.welrolix.model2.SaleItem;
import com.welrolix.util.ServerUrls;
import java.security.KeyPairGenerator;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The web container (WebActivity, WebTitleContentActivity), its JS bridge, H5 Alipay, pull-to-refresh, the file chooser. */
@RunWith(RobolectricTestRunner.class)
public class WebJobsTest {
    /**
     * Holds the controller of every screen this test opened, in opening order, so each one is torn
     * down in closeScreens.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void loggedIn() throws Exception {
        BackendServer.start();
        BackendServer.reset();
        EntityCache.clear();
        // Called before any screen is built, so every screen opened later in the test finds it
        // installed.
        OfflineImages.install();
        new AccountApi().login("13800000001", "123456");
    }

    @After
    public void closeScreens() {
        // Runs pause, stop and destroy in lifecycle order for every recorded screen. Without it,
        // screens from one test would stay alive into the next.
        for (ActivityController<?> controller : opened) {
            controller.pause().stop().destroy();
        }
        // Cleared after every test because tests set this static key, and no later test should
        // inherit it.
        RsaSigner.privateKey = null;
    }

    <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup() takes the screen through create, start and resume before it is returned and
        // recorded.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    /**
     * Opens a WebActivity on the given url through the web_url extra, the same extra the bridge
     * puts on the goods pages it opens.
     */
    WebActivity web(String url) {
        return open(WebActivity.class, new Intent(RuntimeEnvironment.getApplication(), WebActivity.class).putExtra("web_url", url));
    }

    /** What a page does: window.NativeApi.send(json). */
    static void js(WebActivity web, String json) throws InterruptedException {
        ((WebActivity.JsBridge) shadowOf(web.webView).getJavascriptInterface("NativeApi")).send(json);
        // Settling after send lets whatever the bridge posted run before the caller checks started
        // screens, toasts or dialogs.
        settle();
    }

    @Test
    public void groupBuyIconOfTheShopHomeOpensItsPageUnderTheServer() throws Exception {
        MainActivity main = open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        settle();
        main.findViewById(R.id.groupIV).performClick();
        Intent next = nextStarted(main);
        assertEquals(WebActivity.class.getName(), next.getComponent().getClassName());
        WebActivity web = open(WebActivity.class, next);
        // The expected url is the backend base plus the group-buy page path, and the container
        // must load exactly this.
        String page = ServerUrls.baseUrl + "/Assert/App/www/group/af_group_purchase.html";
        assertEquals(page, shadowOf(web.webView).getLastLoadedUrl());
        assertNotNull(shadowOf(web.webView).getJavascriptInterface("NativeApi"));
        // The server serves that page: the group-buy goods, each opening its goods page through the bridge.
        try (java.io.InputStream in = new java.net.URL(page).openStream()) {
            // The page is fetched over a real connection from the running backend and read as
            // UTF-8. The html itself is the assertion message, so a failure shows what was served.
            String html = new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
            assertTrue(html, html.contains("红富士苹果") && html.contains("NativeApi.send"));
        }
    }

    @Test
    public void bridgeOpensScreensWithTheirExtras() throws Exception {
        WebActivity web = web(ServerUrls.baseUrl + "/Assert/App/www/index.html");
        js(web, "{\"method\":\"pgsDetail\",\"params\":{\"pgs_id\":\"3\"}}");
        // getNextStartedActivity takes the oldest started intent, so each bridge call is followed
        // by one take to keep the queue in step.
        Intent pgs = shadowOf(web).getNextStartedActivity();
        assertEquals(PgsProcessDetailActivity.class.getName(), pgs.getComponent().getClassName());
        assertEquals("3", pgs.getStringExtra("pgs_id"));
        js(web, "{\"method\":\"liveDetail\",\"params\":{\"live_id\":\"1\"}}");
        // The bridge's live_id parameter reaches the started screen under the extra name liveId.
        assertEquals("1", shadowOf(web).getNextStartedActivity().getStringExtra("liveId"));

        // A goods page opens in a new container that keeps the share id and sign; its order carries them.
        js(web, "{\"method\":\"goodsDetail\",\"params\":{\"goods_id\":\"1\",\"share_id\":\"7\",\"sign\":\"s1\"}}");
        Intent goods = shadowOf(web).getNextStartedActivity();
        // Only goods_id goes into the new page's url. share_id and sign are not in it, yet they
        // reach the order below.
        assertEquals(ServerUrls.baseUrl + "/Assert/App/www/group/goods_detail.html?goods_id=1", goods.getStringExtra("web_url"));
        WebActivity goodsPage = open(WebActivity.class, goods);
        js(goodsPage, "{\"method\":\"confirmOrder\",\"params\":{\"spec\":\"1\",\"num\":2}}");
        Intent order = shadowOf(goodsPage).getNextStartedActivity();
        assertEquals(ConfirmOrderActivity.class.getName(), order.getComponent().getClassName());
        SaleItem item = (SaleItem) order.getSerializableExtra("confirmOrderGood");
        // The order's SaleItem carries share_id "7" in its title field, sign "s1" in its
        // description field and num 2 as its quantity.
        assertEquals("7", item.title);
        assertEquals("s1", item.description);
        assertEquals(2, item.getQuantity());

        // closeWebView finishes the container that received it.
        js(web, "{\"method\":\"closeWebView\"}");
        assertTrue(web.isFinishing());
    }

    @Test
    public void bridgeShowsTheShareBoardWhoseWeChatShareIsReported() throws Exception {
        WebActivity web = web(ServerUrls.baseUrl + "/Assert/App/www/group/goods_detail.html?goods_id=1");
        js(web, "{\"method\":\"showShare\",\"params\":{\"share_title\":\"红富士苹果\",\"share_content\":\"好吃\","
                + "\"target_url\":\"" + ServerUrls.baseUrl + "/Assert/App/www/group/goods_detail.html?goods_id=1\","
                + "\"image_url\":\"a.png\",\"score_type\":1,\"score_id\":\"1\"}}");
        // The share board is a PopupWindow, found through the application shadow rather than the
        // activity.
        PopupWindow board = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(board.isShowing());
        board.getContentView().findViewById(R.id.share_wx).performClick();
        // The share is reported asynchronously, so the test settles up to 100 times waiting for
        // the success toast. By then the board must also be dismissed.
        for (int i = 0; i < 100 && !"分享成功".equals(ShadowToast.getTextOfLatestToast()); i++) {
            settle();
        }
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        assertFalse(board.isShowing());
    }

    @Test
    public void bridgeOpensTheImageViewerAtTheChosenPicture() throws Exception {
        WebActivity web = web(ServerUrls.baseUrl + "/Assert/App/www/index.html");
        js(web, "{\"method\":\"checkBigPicture\",\"params\":{\"images\":[\"a.png\",\"b.png\",\"c.png\"],\"current_index\":1}}");
        Intent viewer = shadowOf(web).getNextStartedActivity();
        assertEquals(MultiPicArticleDetailActivity.class.getName(), viewer.getComponent().getClassName());
        MultiPicArticleDetailActivity pictures = open(MultiPicArticleDetailActivity.class, viewer);
        // current_index is zero-based: index 1 selects the second of three images, so the pager
        // sits at item 1 and the indicator shows 2 and 3.
        assertEquals(1, ((android.support.v4.view.ViewPager) pictures.findViewById(R.id.pager)).getCurrentItem());
        String indicator = ((android.widget.TextView) pictures.findViewById(R.id.indicator)).getText().toString();
        assertTrue(indicator, indicator.contains("2") && indicator.contains("3"));
    }

    @Test
    public void bridgePaysAnOrderWhichTheBillingStandInLeavesUnpaid() throws Exception {
        // Generates a fresh 1024-bit RSA key and stores it Base64-encoded in the static
        // RsaSigner.privateKey so the pay call can sign. closeScreens clears it.
        KeyPairGenerator keys = KeyPairGenerator.getInstance("RSA");
        keys.initialize(1024);
        RsaSigner.privateKey = Base64.getEncoder().encodeToString(keys.generateKeyPair().getPrivate().getEncoded());
        WebActivity web = web(ServerUrls.baseUrl + "/Assert/App/www/group/order.html");
        js(web, "{\"method\":\"toPay\",\"params\":{\"order_ids\":\"3\",\"type\":\"2\"}}");
        // The loading dialog is captured so the loop can stop as soon as any other dialog becomes
        // the latest one, after at most 20 settles.
        Dialog confirming = web.loadingDialog;
        for (int i = 0; i < 20 && ShadowDialog.getLatestDialog() == confirming; i++) {
            settle();
        }
        // The server's Alipay order went to the billing stand-in, which answered unpaid: the failure dialog shows.
        assertFalse(confirming.isShowing());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // zhifubaoPayInfo is left null on this path.
        assertNull(web.zhifubaoPayInfo);
        // Not paid: no jump to my orders, the page stays.
        assertNull(shadowOf(web).getNextStartedActivity());
        assertFalse(web.isFinishing());
    }

    @Test
    public void payingAnOrderOfSomebodyElseShowsTheServersRefusal() throws Exception {
        WebActivity web = web(ServerUrls.baseUrl + "/Assert/App/www/group/order.html");
        // The server refuses order 99. The loop settles up to 20 times until its message appears
        // as the latest toast.
        js(web, "{\"method\":\"toPay\",\"params\":{\"order_ids\":\"99\",\"type\":\"2\"}}");
        for (int i = 0; i < 20 && !"订单不存在".equals(ShadowToast.getTextOfLatestToast()); i++) {
            settle();
        }
        assertEquals("订单不存在", ShadowToast.getTextOfLatestToast());
        // The loading dialog is dismissed after the refusal as well, not only after a success.
        assertFalse(web.loadingDialog.isShowing());
    }

    @Test
    public void alipayWebPayPageIsTakenOverAndGoesBackUnpaid() throws Exception {
        WebActivity web = web(ServerUrls.baseUrl + "/Assert/App/www/group/order.html");
        WebView view = web.webView;
        // A plain link loads in the page.
        String next = ServerUrls.baseUrl + "/Assert/App/www/group/goods_detail.html?goods_id=2";
        // For an ordinary page link the client returns true yet loads the url into the same
        // WebView itself, which is why the last loaded url becomes next.
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, next));
        assertEquals(next, shadowOf(view).getLastLoadedUrl());

        // canGoBack is set to true so the container has a history entry to go back to after
        // handling the cashier page.
        shadowOf(view).setCanGoBack(true);
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view,
                "https://mclient.alipay.com/cashier/mobilepay.htm?out_trade_no=T1&total_fee=39.90"));
        // The go-back comes after the payment attempt answers, so the test settles up to 20 times
        // until it has been invoked.
        for (int i = 0; i < 20 && shadowOf(view).getGoBackInvocations() == 0; i++) {
            settle();
        }
        assertEquals(1, shadowOf(view).getGoBackInvocations());
        // The cashier url never reached loadUrl, so the last loaded url is still the goods page.
        assertEquals(next, shadowOf(view).getLastLoadedUrl());
    }

    /**
     * Records the value and, separately, whether the callback ran at all, so a null answer can be
     * told apart from no answer.
     */
    static class Received<T> implements ValueCallback<T> {
        T value;
        boolean called;

        @Override
        public void onReceiveValue(T value) {
            this.value = value;
            called = true;
        }
    }

    @Test
    public void singleFilePickOfThePageIsAnswered() throws Exception {
        WebActivity web = web(ServerUrls.baseUrl + "/Assert/App/www/user/album.html");
        Received<Uri> page = new Received<>();
        ((WebActivityChromeClient) shadowOf(web.webView).getWebChromeClient()).openFileChooser(page, "image/*", "");
        // openFileChooser starts the chooser for a result, and its intent is needed to send the
        // reply back.
        Intent chooser = shadowOf(web).getNextStartedActivityForResult().intent;
        Uri picked = Uri.parse("content://media/external/images/1");
        // The picked content Uri comes back as the result's data and must be handed to the page's
        // callback unchanged.
        shadowOf(web).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(picked));
        assertEquals(picked, page.value);
    }

    @Test
    public void cancelledFilePickAnswersThePageWithNothing() throws Exception {
        WebActivity web = web(ServerUrls.baseUrl + "/Assert/App/www/user/album.html");
        Received<Uri[]> page = new Received<>();
        // The array-style chooser is called with null chooser params, and its answer goes to a
        // Uri[] callback.
        shadowOf(web.webView).getWebChromeClient().onShowFileChooser(web.webView, page, null);
        Intent chooser = shadowOf(web).getNextStartedActivityForResult().intent;
        // A cancel with no data intent must still call the callback, with null, so the page is not
        // left waiting.
        shadowOf(web).receiveResult(chooser, Activity.RESULT_CANCELED, null);
        assertTrue(page.called);
        assertNull(page.value);
    }

    @Test
    public void pullToRefreshReloadsOnlyAPageThatAskedForIt() throws Exception {
        WebActivity web = web(ServerUrls.baseUrl + "/Assert/App/www/group/limit_buy.html");
        // Pull-to-refresh is refused until the page asks for it.
        assertFalse(web.checkCanDoRefresh(web.refreshLayout, web.webView, web.refreshLayout.getHeader()));
        // need_refresh "1" turns pull-to-refresh on for this page.
        js(web, "{\"method\":\"needRefresh\",\"params\":{\"need_refresh\":\"1\"}}");
        assertTrue(web.checkCanDoRefresh(web.refreshLayout, web.webView, web.refreshLayout.getHeader()));
        // The frame's pull animation cannot run on this host; a finished pull calls its handler.
        web.onRefreshBegin(web.refreshLayout);
        // Each finished pull reloads the WebView exactly once.
        assertEquals(1, shadowOf(web.webView).getReloadInvocations());
    }

    @Test
    public void signUpRulesOpenInTheTitledWebScreen() throws Exception {
        // The sign-up screen reads pgs_id from its intent.
        SignPgsActivity signUp = open(SignPgsActivity.class, new Intent().putExtra("pgs_id", "1"));
        settle();
        signUp.findViewById(R.id.activityAgrementTV).performClick();
        Intent rules = nextStarted(signUp);
        assertEquals(WebTitleContentActivity.class.getName(), rules.getComponent().getClassName());
        WebTitleContentActivity page = open(WebTitleContentActivity.class, rules);
        settle();
        assertTrue(showsText(page.getWindow().getDecorView(), "报名须知"));
        WebView view = (WebView) page.findViewById(R.id.valueWV);
        // The rules page loads the backend base plus a fixed path, while the title bar shows the
        // heading passed to the titled screen.
        assertEquals(ServerUrls.baseUrl + "/index.php/Weixin/Pgs/a_signup_notice", shadowOf(view).getLastLoadedUrl());
    }

    @Test
    public void goodsDetailPageLoadsUnderTheServerAndItsBridgeAndFilePickWork() throws Exception {
        GoodDetailActivity detail = open(GoodDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GoodDetailActivity.class).putExtra("goods_id", "1"));
        settle();
        // The loop keeps the last GoodDetailFirstFragment it finds. At least one must exist,
        // because first is used without a null check.
        com.welrolix.ui.fragment.GoodDetailFirstFragment first = null;
        for (android.support.v4.app.Fragment fragment : detail.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof com.welrolix.ui.fragment.GoodDetailFirstFragment) {
                first = (com.welrolix.ui.fragment.GoodDetailFirstFragment) fragment;
            }
        }
        WebView view = (WebView) first.getView().findViewById(R.id.webView);
        assertEquals(ServerUrls.baseUrl + "/Assert/App/www/group/general_goods_detail_first.html?goods_id=1",
                shadowOf(view).getLastLoadedUrl());

        Object bridge = shadowOf(view).getJavascriptInterface("NativeApi");
        // The fragment's bridge is reached by reflection rather than through a cast. getMethod
        // needs the exact name and parameter types, and setAccessible allows the call even when
        // the declaring class is not public.
        java.lang.reflect.Method send = bridge.getClass().getMethod("send", String.class);
        send.setAccessible(true);
        send.invoke(bridge, "{\"method\":\"showAllComment\",\"params\":{\"goods_id\":\"1\"}}");
        settle();
        Intent reviews = shadowOf(detail).getNextStartedActivity();
        assertEquals(GoodCommentActivity.class.getName(), reviews.getComponent().getClassName());
        // showAllComment passes goods_id on to the reviews screen under the extra goodId.
        assertEquals("1", reviews.getStringExtra("goodId"));

        // An Alipay web pay page is taken over here too and, unpaid, goes back.
        shadowOf(view).setCanGoBack(true);
        // The fragment's WebView client intercepts the cashier url just as the container's does,
        // with canGoBack set first so there is history to return to.
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "https://mclient.alipay.com/cashier/mobilepay.htm?out_trade_no=T2");
        for (int i = 0; i < 20 && shadowOf(view).getGoBackInvocations() == 0; i++) {
            settle();
        }
        assertEquals(1, shadowOf(view).getGoBackInvocations());

        // A single-file pick of the page is answered (the fragment's chooser, as the container's).
        Received<Uri> page = new Received<>();
        Object chrome = shadowOf(view).getWebChromeClient();
        // Looks up the single-file chooser by its exact signature (callback, accept type, capture)
        // on the fragment's chrome client, again by reflection.
        java.lang.reflect.Method choose = chrome.getClass().getMethod("openFileChooser", ValueCallback.class, String.class, String.class);
        choose.setAccessible(true);
        choose.invoke(chrome, page, "image/*", "");
        // The chooser is started from the hosting activity, so its intent and the reply both go
        // through the activity's shadow.
        Intent chooser = shadowOf(detail).getNextStartedActivityForResult().intent;
        Uri picked = Uri.parse("content://media/external/images/2");
        shadowOf(detail).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(picked));
        assertEquals(picked, page.value);
    }
}
