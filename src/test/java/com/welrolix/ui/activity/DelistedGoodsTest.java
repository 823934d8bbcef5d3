/*
 * Checks where a goods row under the seller's own post leads, using Robolectric screens against
 * the in-process backend. While the goods are listed, the row opens the goods web page. After a
 * DownGoodsActivity form has taken the goods down, it opens the screen with the reason. Each test
 * starts from a fresh event bus, a reset backend and an empty entity cache, logged in as the first
 * account. Both tests reach the row through tapGoodsOfMyPost, and every screen is opened through
 * open so that the teardown can destroy it before the bus is replaced again.
 */
package com.welrolix.ui.activity;

import static com.welrolix.ui.activity.SellerJobsTest.settleUntil;
import static com.welrolix.ui.activity.StartChainTest.showsText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import backend.BackendServer;
import com.solravia.android.entity.EntityCache;
import com.welrolix.R;
import com.welrolix.model2.AccountApi;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Goods a seller took down show as such under the seller's post, which opens why. */
@RunWith(RobolectricTestRunner.class)
public class DelistedGoodsTest {

    /**
     * Set by tapGoodsOfMyPost and read from inside the lambdas it passes to settleUntil.
     */
    private Activity post;
    /** Screens this test opened: destroyed at its end (they listen on the default bus). */
    private final java.util.List<org.robolectric.android.controller.ActivityController<?>> opened = new java.util.ArrayList<>();

    /**
     * setup takes the activity through create, start and resume. The controller is kept so
     * leaveTheBus can end the screen later, and the live activity is returned.
     */
    private <T extends Activity> T open(Class<T> type, Intent intent) {
        org.robolectric.android.controller.ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    /**
     * The order matters. The bus is replaced first, then earlier tests are drained before the
     * reset. The entity cache is emptied so no entity from an earlier test is read back, and the
     * login runs last so it lands on the reset data.
     */
    @Before
    public void freshServer() throws Exception {
        RecordShareTest.freshGreenrobotBus();
        BackendServer.start();
        SellerJobsTest.drainEarlierTests();
        BackendServer.reset();
        EntityCache.clear();
        new AccountApi().login("13800000001", "123456");
    }

    @After
    public void leaveTheBus() throws Exception {
        // Each screen goes through pause, stop and destroy in lifecycle order. The main looper is
        // then idled so work posted during teardown runs before the bus is replaced.
        for (org.robolectric.android.controller.ActivityController<?> controller : opened) {
            controller.pause().stop().destroy();
        }
        shadowOf(android.os.Looper.getMainLooper()).idle();
        RecordShareTest.freshGreenrobotBus();
    }

    /**
     * Depth-first search for the first TextView whose text equals text exactly and which is shown.
     * A matching but hidden view is skipped, and the search carries on through its siblings. The
     * result is null when nothing matches, for example before a tab has loaded.
     */
    static View shownText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = shownText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** My post's goods tab, its row of goods tapped: the screen that row opens. */
    private Intent tapGoodsOfMyPost() throws Exception {
        // Opens the post with anbo_id "1". The tabs and the row below all come from that post's
        // data.
        post = open(AnBoDetailActivity.class, new Intent().putExtra("anbo_id", "1"));
        View root = post.getWindow().getDecorView();
        // The window is laid out again on each poll, because isShown and bound rows depend on
        // measured views. The poll waits for both the goods tab view and the post's text.
        settleUntil(() -> { FarmRecordJobsTest.layout(post); return post.findViewById(R.id.share_goods_layout) != null && showsText(root, "今天给苹果套袋，果面更光洁"); });
        post.findViewById(R.id.share_goods_layout).performClick();
        // The goods load after the tab tap, so the poll waits until the goods name is shown.
        settleUntil(() -> { FarmRecordJobsTest.layout(post); return shownText(root, "红富士苹果") != null; });
        View goods = shownText(root, "红富士苹果");
        assertNotNull(goods);
        // rowOf gives the clickable row that holds the name. Robolectric records the activity the
        // click starts instead of launching it, and getNextStartedActivity returns that intent, or
        // null if no activity was started.
        SellerJobsTest.rowOf(goods).performClick();
        Intent next = shadowOf(post).getNextStartedActivity();
        assertNotNull(next);
        return next;
    }

    @Test
    public void goodsOnTheShelfOpenTheirPage() throws Exception {
        assertEquals(WebActivity.class.getName(), tapGoodsOfMyPost().getComponent().getClassName());
    }

    @Test
    public void goodsTakenDownOpenWhy() throws Exception {
        // Fills the take-down form for goods 1 with a reason and submits it through the title
        // bar's right text. The form finishing marks the end of the submission.
        Intent down = new Intent().putExtra("goods_id", "1").putExtra("goods_name", "红富士苹果");
        Activity form = open(DownGoodsActivity.class, down);
        ((EditText) form.findViewById(R.id.reason)).setText("霜冻减产");
        form.findViewById(R.id.right_text).performClick();
        settleUntil(form::isFinishing);
        // After the take-down, relation_goods row 1 holds goods_status "1".
        assertEquals("1", SellerJobsTest.row("relation_goods", "id", "1").getString("goods_status"));

        // The same tap now has to lead to HasDownedGoodsActivity. Opening that screen with the
        // tap's own intent must show the reason typed into the form.
        Intent why = tapGoodsOfMyPost();
        assertEquals(HasDownedGoodsActivity.class.getName(), why.getComponent().getClassName());
        Activity reason = open(HasDownedGoodsActivity.class, why);
        settleUntil(() -> showsText(reason.getWindow().getDecorView(), "霜冻减产"));
        assertTrue(showsText(reason.getWindow().getDecorView(), "霜冻减产"));
    }
}
