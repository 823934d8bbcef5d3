/*
 * Robolectric tests for the live-stream screens. They open a pgs's live list and watch a live,
 * with its viewer count and chat, both logged in and not. They reward a live through a separate
 * payment screen, and create a live, broadcast it and close it. They reuse the polling and
 * view-tree helpers of LessonJobsTest and nextStarted from StartChainTest, so waits and list
 * lookups behave the same as in the lesson tests. Each test starts from a reset server and an
 * empty entity cache.
 */
package com.welrolix.ui.activity;

import static com.welrolix.ui.activity.LessonJobsTest.firstList;
import static com.welrolix.ui.activity.LessonJobsTest.listsShow;
import static com.welrolix.ui.activity.LessonJobsTest.text;
import static com.welrolix.ui.activity.LessonJobsTest.waitFor;
import static com.welrolix.ui.activity.LessonJobsTest.waitForText;
import static com.welrolix.ui.activity.StartChainTest.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import backend.BackendServer;
import com.solravia.android.entity.EntityCache;
import com.welrolix.R;
import com.welrolix.model2.AccountApi;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LiveJobsTest {

    /**
     * Runs before each test: the server is started and reset and the entity cache is emptied, so
     * every test sees the same seeded lives.
     */
    @Before
    public void freshServer() {
        BackendServer.start();
        BackendServer.reset();
        EntityCache.clear();
    }

    @Test
    public void liveListOfAPgsOpensTheLiveWithItsViewersAndChat() throws Exception {
        new AccountApi().login("13800000001", "123456");
        Intent open = new Intent().putExtra("pgs_id", "1");
        Activity list = Robolectric.buildActivity(LiveListActivity.class, open).setup().get();
        assertTrue(waitForText(list, "桃园疏果直播"));
        // Only the lives of pgs "1" are listed, so a live from elsewhere is absent.
        assertFalse(listsShow(list.getWindow().getDecorView(), "苹果采摘回放"));
        AdapterView<?> rows = firstList(list.getWindow().getDecorView());
        // Header rows come first in a ListView's adapter, so the first data row is at
        // getHeaderViewsCount().
        int first = rows instanceof ListView ? ((ListView) rows).getHeaderViewsCount() : 0;
        View row = rows.getAdapter().getView(first, null, rows);
        // The list wraps each item's view: tap the item view itself.
        View item = row.findViewById(R.id.content);
        // Climbs from the content view to the nearest ancestor with a click listener; if none is
        // found, it fails at the root when the cast or the call throws.
        while (!item.hasOnClickListeners()) {
            item = (View) item.getParent();
        }
        row = item;
        row.performClick();
        // The intent the list started names LiveActivity, and the live screen is built from it.
        Intent next = nextStarted(list);
        assertEquals(LiveActivity.class.getName(), next.getComponent().getClassName());

        Activity live = Robolectric.buildActivity(LiveActivity.class, next).setup().get();
        assertTrue(waitFor(live, R.id.nameTV, "李果"));
        // Entering counts this viewer: 3 were watching.
        assertTrue(waitFor(live, R.id.peopleCountTV, "4人观看中"));
        // The name is checked again after the count has updated, so the header still shows the
        // host.
        assertTrue(waitFor(live, R.id.nameTV, "李果"));
        ((android.widget.TextView) live.findViewById(R.id.chatET)).setText("直播很清楚");
        live.findViewById(R.id.sendTV).performClick();
        // The input is cleared after a send, which shows the send was taken before the chat list
        // is polled.
        assertTrue(waitFor(live, R.id.chatET, ""));
        // The match is exact, so the row's text view holds the message after a full-width colon;
        // each round sleeps 10 ms and runs 100 ms of clock, up to 300 rounds.
        for (int i = 0; i < 300 && !listsShow(live.getWindow().getDecorView(), "：直播很清楚"); i++) {
            Thread.sleep(10);
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        }
        assertTrue(listsShow(live.getWindow().getDecorView(), "：直播很清楚"));
    }

    @Test
    public void aViewerWhoIsNotLoggedInWatchesALive() throws Exception {
        Activity live = Robolectric.buildActivity(LiveActivity.class, new Intent().putExtra("liveId", "1")).setup().get();
        assertTrue(waitFor(live, R.id.nameTV, "李果"));
        // No login, yet entering still raises the count from 3 to 4.
        assertTrue(waitFor(live, R.id.peopleCountTV, "4人观看中"));
    }

    /**
     * One polling round: 10 ms of real time, then 100 ms of looper time.
     */
    static void idle() throws InterruptedException {
        Thread.sleep(10);
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
    }

    @Test
    public void rewardingALiveStaysUnpaidUntilThePaymentIsMade() throws Exception {
        // The merchant key the app signs Alipay orders with: a key made for this test.
        java.security.KeyPairGenerator keys = java.security.KeyPairGenerator.getInstance("RSA");
        keys.initialize(1024);
        // The PKCS#8 encoding of the new private key, in Base64, goes into RsaSigner.privateKey,
        // where the app reads its signing key.
        com.welrolix.infrastructure.crypto.RsaSigner.privateKey =
                java.util.Base64.getEncoder().encodeToString(keys.generateKeyPair().getPrivate().getEncoded());
        new AccountApi().login("13800000001", "123456");
        Activity live = Robolectric.buildActivity(LiveActivity.class, new Intent().putExtra("liveId", "1")).setup().get();
        assertTrue(waitFor(live, R.id.nameTV, "李果"));
        live.findViewById(R.id.payIV).performClick();
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        android.widget.TextView amount = (android.widget.TextView) dialog.findViewById(R.id.payAmountTV);
        // The dialog shows "0.00" until its amount arrives, so the test polls until that text
        // changes.
        for (int i = 0; i < 300 && "0.00".contentEquals(amount.getText()); i++) {
            idle();
        }
        String money = amount.getText().toString();
        assertTrue(money, java.util.Arrays.asList("1.00", "2.00", "5.00").contains(money));
        dialog.findViewById(R.id.payConfirmTV).performClick();
        // Unlike the lesson reward, confirming here starts LiveRewardPayActivity instead of
        // showing a pay-type dialog.
        Intent next = nextStarted(live);
        assertEquals(LiveRewardPayActivity.class.getName(), next.getComponent().getClassName());

        Activity pay = Robolectric.buildActivity(LiveRewardPayActivity.class, next).setup().get();
        // The pay screen shows the chosen amount after a full-width yen sign, for example "￥2.00".
        assertEquals("￥" + money, text(pay, R.id.rewardMoneyTV).getText().toString());
        // Picks the Alipay option before paying.
        pay.findViewById(R.id.zhifubaoLL).performClick();
        pay.findViewById(R.id.payTV).performClick();
        for (int i = 0; i < 50; i++) {
            idle();
        }
        // The payment stand-in answers unpaid: the order screen stays open and says so.
        assertFalse(pay.isFinishing());
        assertEquals("用户取消", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());

        // With this result queued for the next PayTask, paying again finishes the screen with the
        // success toast.
        com.alipay.sdk.app.PayTask.setNextResultForTest("resultStatus={9000};memo={};result={}");
        pay.findViewById(R.id.payTV).performClick();
        for (int i = 0; i < 300 && !pay.isFinishing(); i++) {
            idle();
        }
        assertTrue(pay.isFinishing());
        assertEquals("打赏成功", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void creatingALiveStartsBroadcastingIt() throws Exception {
        new AccountApi().login("13800000001", "123456");
        Activity post = Robolectric.buildActivity(PostLessonLiveActivity.class, new Intent().putExtra("pgs_id", "1")).setup().get();
        View start = post.findViewById(R.id.startLiveTV);
        ((android.widget.TextView) post.findViewById(R.id.titleET)).setText("苹果园开播");
        // A title alone leaves the start button disabled; tapping the agreement enables it.
        assertFalse(start.isEnabled());
        post.findViewById(R.id.agreementClickView).performClick();
        assertTrue(start.isEnabled());
        start.performClick();
        Intent next = nextStarted(post);
        assertEquals(LessonLiveActivity.class.getName(), next.getComponent().getClassName());
        // The new live gets id "3", and the broadcast screen is built from the same intent.
        assertEquals("3", next.getStringExtra("liveId"));
        assertEquals("发起直播成功", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());

        Activity broadcast = Robolectric.buildActivity(LessonLiveActivity.class, next).setup().get();
        // The streaming stand-in reports ready: the live goes on air and polls its viewer count.
        assertTrue(waitFor(broadcast, R.id.peopleCountTV, "0"));
        assertEquals(View.GONE, broadcast.findViewById(R.id.livePrepareTV).getVisibility());
        // Closing asks first, then shows the live's summary.
        broadcast.findViewById(R.id.closeIV).performClick();
        ((android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the close go through after the confirmation before the summary panel is checked.
        idle();
        assertEquals(View.VISIBLE, broadcast.findViewById(R.id.liveEndLL).getVisibility());
        // The new live is on the pgs's live list.
        Activity list = Robolectric.buildActivity(LiveListActivity.class, new Intent().putExtra("pgs_id", "1")).setup().get();
        // A list opened afterwards for the same pgs shows the live just created.
        assertTrue(waitForText(list, "苹果园开播"));
    }
}
