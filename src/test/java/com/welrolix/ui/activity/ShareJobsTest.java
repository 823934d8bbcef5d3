/*
 * Robolectric tests that drive each share path against a freshly reset local BackendServer, logged
 * in as one fixed account. sharingPage and openBoard are the shared first steps: a goods page gets
 * its share info through the web bridge, then its action-bar icon opens the share popup. From
 * there a test clicks one target and checks the outcome: toasts for the outside platforms, the
 * clipboard for copy-link, or the last message in a chat conversation for sharing to friends. For
 * friend sharing, the picker is started for a result, and each test fakes that result with a
 * SerializableMap of chat ids.
 */
package com.welrolix.ui.activity;

import static com.welrolix.ui.activity.StartChainTest.settle;
import static com.welrolix.ui.activity.StartChainTest.showsText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.PopupWindow;
import backend.BackendServer;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chatui.ui.ShareMyFriendActivity;
import com.hyphenate.chatui.utils.SerializableMap;
import com.solravia.android.entity.EntityCache;
import com.umeng.socialize.ShareAction;
import com.welrolix.R;
import com.welrolix.model2.AccountApi;
import com.welrolix.ui.OpenScreens;
import com.welrolix.ui.view.SharePopupWindow;
import com.welrolix.util.ServerUrls;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The share board to WeChat, Moments, QQ, Qzone and Weibo, the share report, sharing to chats. */
@RunWith(RobolectricTestRunner.class)
public class ShareJobsTest {
    @Rule
    public final OpenScreens screens = new OpenScreens();

    /**
     * Runs before every test, so no test depends on another's server rows, cached entities or chat
     * session.
     */
    @Before
    public void loggedIn() throws Exception {
        BackendServer.start();
        BackendServer.reset();
        EntityCache.clear();
        OfflineImages.install();
        EMClient.getInstance().logout(true);
        // Every test acts as this account from here on.
        new AccountApi().login("13800000001", "123456");
    }

    /** A goods page that set its share info; its share icon opens the board. */
    WebActivity sharingPage() throws Exception {
        // Used twice on purpose: once as the page to load and once as the share target_url, which
        // the copy-link test expects back on the clipboard.
        String page = ServerUrls.baseUrl + "/Assert/App/www/group/goods_detail.html?goods_id=1";
        WebActivity web = screens.open(WebActivity.class, new Intent(RuntimeEnvironment.getApplication(), WebActivity.class).putExtra("web_url", page));
        // The title set here, 红富士苹果, is the same value the friend-card test later reads back as
        // the card's "title" attribute.
        WebJobsTest.js(web, "{\"method\":\"setShareInfo\",\"params\":{\"share_title\":\"红富士苹果\",\"share_content\":\"好吃\","
                + "\"share_name\":\"红富士苹果\",\"target_url\":\"" + page + "\",\"image_url\":\"a.png\",\"score_type\":1,\"score_id\":\"1\"}}");
        return web;
    }

    /**
     * getLatestPopupWindow returns the most recently shown popup, so calling this again after a
     * share closed the board returns the newly opened one. The assertion makes the test fail here
     * if the click opened nothing.
     */
    static PopupWindow openBoard(WebActivity web) {
        web.getActionBar().getCustomView().findViewById(R.id.right_image).performClick();
        PopupWindow board = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(board.isShowing());
        return board;
    }

    /**
     * Settles at most 50 times and stops early once enough toasts exist. If the count is never
     * reached it returns quietly, and the caller's assertEquals reports the shortfall.
     */
    static void waitForToasts(int count) throws InterruptedException {
        for (int i = 0; i < 50 && ShadowToast.shownToastCount() < count; i++) {
            settle();
        }
    }

    @Test
    public void eachPlatformOfTheBoardSharesAndTheShareIsReported() throws Exception {
        WebActivity web = sharingPage();
        int[] platforms = {R.id.share_wx, R.id.share_wx_circle, R.id.share_qq, R.id.share_qq_kj, R.id.share_weibo};
        for (int i = 0; i < platforms.length; i++) {
            PopupWindow board = openBoard(web);
            board.getContentView().findViewById(platforms[i]).performClick();
            assertFalse(board.isShowing());
            waitForToasts(i + 1);
            assertEquals(i + 1, ShadowToast.shownToastCount());
            // The server took the report and answered the message shown.
            assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void failedShareIsToldAndNotReported() throws Exception {
        WebActivity web = sharingPage();
        // Only the next share fails. Exactly one toast, the failure one, shows that no success
        // report followed.
        ShareAction.failNextShareForTest(new IllegalStateException("no app"));
        openBoard(web).getContentView().findViewById(R.id.share_qq).performClick();
        settle();
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast());
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void copyLinkPutsThePageAddressOnTheClipboard() throws Exception {
        WebActivity web = sharingPage();
        openBoard(web).getContentView().findViewById(R.id.share_copy_url).performClick();
        android.content.ClipboardManager clipboard = (android.content.ClipboardManager)
                web.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        assertEquals(ServerUrls.baseUrl + "/Assert/App/www/group/goods_detail.html?goods_id=1",
                clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /**
     * Builds the reply the friend picker would return: each id mapped to 1 under the "datas"
     * extra. A repeated id collapses into one map entry.
     */
    static Intent chosen(String... friends) {
        SerializableMap map = new SerializableMap();
        for (String friend : friends) {
            map.getMap().put(friend, 1);
        }
        return new Intent().putExtra("datas", map);
    }

    @Test
    public void orderSharedToTwoFriendsClosesItsSendingDialogWhenBothAreSent() throws Exception {
        OrderDetailsActivity order = screens.open(OrderDetailsActivity.class, new Intent().putExtra("order_id", "1"));
        for (int i = 0; i < 10 && order.findViewById(R.id.groupingTV) == null; i++) {
            settle();
        }
        order.findViewById(R.id.groupingTV).performClick();
        PopupWindow board = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        board.getContentView().findViewById(R.id.share_owner).performClick();
        Intent picker = shadowOf(order).getNextStartedActivityForResult().intent;
        assertEquals(ShareMyFriendActivity.class.getName(), picker.getComponent().getClassName());
        // Feeds the picker's result back to the order screen as if friends 2 and 3 had been
        // picked.
        shadowOf(order).receiveResult(picker, Activity.RESULT_OK, chosen("2", "3"));
        settle();
        // The loading dialog must already be closed and the result dialog shown, which means both
        // sends finished inside this settle.
        assertFalse(order.loadingDialog.isShowing());
        Dialog result = ShadowDialog.getLatestDialog();
        assertTrue(result.isShowing());
        assertTrue(showsText(result.getWindow().getDecorView(), "分享成功"));
        // Each picked friend's conversation must end with the order's text body.
        for (String friend : new String[]{"2", "3"}) {
            assertEquals("[商品]", ((com.hyphenate.chat.EMTextMessageBody) EMClient.getInstance().chatManager()
                    .getConversation(friend, null).getLastMessage().getBody()).getMessage());
        }
    }

    @Test
    public void pageSharedToAFriendIsSentAsALinkCard() throws Exception {
        WebActivity web = sharingPage();
        openBoard(web).getContentView().findViewById(R.id.share_owner).performClick();
        Intent picker = shadowOf(web).getNextStartedActivityForResult().intent;
        assertEquals(ShareMyFriendActivity.class.getName(), picker.getComponent().getClassName());
        shadowOf(web).receiveResult(picker, Activity.RESULT_OK, chosen("2"));
        settle();
        assertFalse(web.loadingDialog.isShowing());
        assertTrue(showsText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "分享成功"));
        com.hyphenate.chat.EMMessage card = EMClient.getInstance().chatManager().getConversation("2", null).getLastMessage();
        assertEquals("[商品详情]", ((com.hyphenate.chat.EMTextMessageBody) card.getBody()).getMessage());
        assertEquals("红富士苹果", card.getStringAttribute("title", ""));
    }

    @Test
    public void aPageSentToAGroupThatFailsAndThenToAFriendReportsFailure() throws Exception {
        WebActivity web = sharingPage();
        openBoard(web).getContentView().findViewById(R.id.share_owner).performClick();
        Intent picker = shadowOf(web).getNextStartedActivityForResult().intent;
        SerializableMap chosen = new SerializableMap();
        // The chat service knows no such group of the user's; the friend's send, last, succeeds.
        chosen.getMap().put("g1", 2);
        chosen.getMap().put("2", 1);
        shadowOf(web).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("datas", chosen));
        settle();
        assertTrue(showsText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "分享失败"));
    }
}
