/*
 * Checks the seller's rules and error paths by driving real screens against a freshly reset
 * backend and reading its tables afterwards. Each test logs in through AccountApi (or deliberately
 * doesn't), opens a screen with Robolectric, clicks its controls and then waits for a toast or a
 * table change. The polling helpers shared with SellerJobsTest do the waiting. Each test checks
 * two things: the toast the screen shows, and that the backend rows stayed the same or changed as
 * expected.
 */
package com.welrolix.ui.activity;

import static com.welrolix.ui.activity.SellerJobsTest.row;
import static com.welrolix.ui.activity.SellerJobsTest.settleUntil;
import static com.welrolix.ui.activity.SellerJobsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import backend.BackendServer;
import com.solravia.android.entity.EntityCache;
import com.welrolix.R;
import com.welrolix.model2.AccountApi;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The rules and error paths the seller's jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class SellerRulesTest {

    @org.junit.After
    public void runPendingMainThreadWork() {
        // Runs whatever tasks are still queued on the main looper when a test ends, so callbacks
        // the screens posted execute before the next test starts.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Before
    public void freshServer() throws Exception {
        BackendServer.start();
        // Reset and the cache clear come after the drain, so whatever earlier tests leave behind
        // is wiped before this test reads any table.
        SellerJobsTest.drainEarlierTests();
        BackendServer.reset();
        EntityCache.clear();
    }

    /**
     * Polls until the latest toast carries the text, then checks once more so the result reflects
     * the final state; String.valueOf turns a missing toast (null) into "null" instead of
     * throwing, and a wait that ends without a match makes the recheck return false.
     */
    static boolean toasted(String text) throws Exception {
        settleUntil(() -> text.equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        return text.equals(String.valueOf(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aShopNameAlreadyInUseIsRefusedAndNoShopIsAdded() throws Exception {
        new AccountApi().login("13800000003", "abcdef");
        Activity form = Robolectric.buildActivity(OpenShopActivity.class).setup().get();
        ((EditText) form.findViewById(R.id.shopNameET)).setText("张农果园");
        ((EditText) form.findViewById(R.id.shopDetailsET)).setText("湖州的时令蔬菜");
        form.findViewById(R.id.completeTV).performClick();
        assertTrue(toasted("店铺名称已被使用"));
        // The shops table must still hold exactly the two rows it had before the refused submit.
        assertEquals(2, BackendServer.table("shops").length());
        // No next activity means the form stayed open instead of moving on after the refusal.
        assertNull(shadowOf(form).getNextStartedActivity());
    }

    @Test
    public void goodsAreNotTakenDownWithoutAReason() throws Exception {
        new AccountApi().login("13800000001", "123456");
        Intent down = new Intent().putExtra("goods_id", "1").putExtra("goods_name", "红富士苹果");
        // The intent carries the goods id and name the form acts on; no reason text is entered
        // before submitting.
        Activity form = Robolectric.buildActivity(DownGoodsActivity.class, down).setup().get();
        form.findViewById(R.id.right_text).performClick();
        assertTrue(toasted("您还没有写入原因"));
        // The goods row keeps status "0", so the refused submit changed nothing on the server.
        assertEquals("0", row("relation_goods", "id", "1").getString("goods_status"));
    }

    @Test
    public void delistedGoodsGoBackOnTheShelfFromTheRecommendedTab() throws Exception {
        new AccountApi().login("13800000001", "123456");
        Activity list = Robolectric.buildActivity(ChooseGoodListActivity.class, new Intent().putExtra("is_from_my", true)).setup().get();
        list.findViewById(R.id.recommended).performClick();
        // waitFor returns the up button in the row showing this goods name, and only once the
        // recommended tab has loaded it.
        View up = waitFor(list, "黄桃", R.id.up);
        assertNotNull(up);
        up.performClick();
        // settleUntil only waits; the assertions after it do the checking, here that the status
        // went back to "0" and the reason was cleared to "".
        settleUntil(() -> "0".equals(row("relation_goods", "id", "3").getString("goods_status")));
        assertEquals("0", row("relation_goods", "id", "3").getString("goods_status"));
        assertEquals("", row("relation_goods", "id", "3").getString("reason"));
        // The same row now offers the down button, so the list redrew with the goods back on the
        // shelf.
        assertNotNull(waitFor(list, "黄桃", R.id.down));
    }

    @Test
    public void aFarmRecordNeedsACropFirst() throws Exception {
        new AccountApi().login("13800000001", "123456");
        Activity add = Robolectric.buildActivity(AddFarmRecordActivity.class).setup().get();
        // The crop picker existing means the form finished loading; the publish click before it
        // would test nothing.
        settleUntil(() -> add.findViewById(R.id.pickCropLL) != null);
        ((EditText) add.findViewById(R.id.farmDetailsET)).setText("红富士追施有机肥");
        add.findViewById(R.id.rightFL).performClick();
        assertTrue(toasted("请选择农作物"));
        assertEquals(2, BackendServer.table("grow_notes").length());
    }

    @Test
    public void publishingAFarmRecordWhoseFormDidNotLoadDoesNothing() throws Exception {
        // No login here, so the form reports the need to log in and never inflates its picker.
        Activity add = Robolectric.buildActivity(AddFarmRecordActivity.class).setup().get();
        assertTrue(toasted("请先登录"));
        add.findViewById(R.id.rightFL).performClick();
        assertNull(add.findViewById(R.id.pickCropLL));
        assertEquals(2, BackendServer.table("grow_notes").length());
    }

    @Test
    public void aUserWithoutAShopHasNoCropsToRecord() throws Exception {
        new AccountApi().login("13800000003", "abcdef");
        Activity add = Robolectric.buildActivity(AddFarmRecordActivity.class).setup().get();
        settleUntil(() -> add.findViewById(R.id.pickCropLL) != null);
        // This account has no shop, so opening the crop picker finds nothing to list.
        add.findViewById(R.id.pickCropLL).performClick();
        assertTrue(toasted("您没有农作物可以选择"));
    }

    @Test
    public void likingARecordCountsOnceAndUnlikingTakesItBack() throws Exception {
        new AccountApi().login("13800000001", "123456");
        Activity detail = Robolectric.buildActivity(RecordDetailActivity.class, new Intent().putExtra("record_id", "1")).setup().get();
        // The count must first read "1" so the click below is known to act on a loaded record.
        settleUntil(() -> "1".contentEquals(((android.widget.TextView) detail.findViewById(R.id.support_num)).getText()));
        detail.findViewById(R.id.support_layout).performClick();
        settleUntil(() -> BackendServer.table("supports").length() == 3);
        assertEquals(3, BackendServer.table("supports").length());
        // Waiting for the screen to show "2" before the second click makes that click an unlike,
        // which should take the supports table back from 3 rows to 2.
        settleUntil(() -> "2".contentEquals(((android.widget.TextView) detail.findViewById(R.id.support_num)).getText()));
        detail.findViewById(R.id.support_layout).performClick();
        settleUntil(() -> BackendServer.table("supports").length() == 2);
        assertEquals(2, BackendServer.table("supports").length());
    }
}
