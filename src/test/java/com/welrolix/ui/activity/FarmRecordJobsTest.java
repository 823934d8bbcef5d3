/*
 * Exercises the farm record screens against the in-process backend. One test adds a record with a
 * crop, type, date, text and two photos, checks the stored row, and opens it from the reloaded
 * list. Another opens a record's detail with its replies, share menu and reply form. The third
 * checks that the per-goods record list follows the crop picked. Every test starts with the
 * backend started and reset and the entity cache emptied, and each logs in on its own account. The
 * helpers idle, rowShowing and layout are static because other tests in the package call them;
 * DelistedGoodsTest uses layout.
 */
package com.welrolix.ui.activity;

import static com.welrolix.ui.activity.SellerJobsTest.photo;
import static com.welrolix.ui.activity.SellerJobsTest.settleUntil;
import static com.welrolix.ui.activity.StartChainTest.nextStarted;
import static com.welrolix.ui.activity.StartChainTest.showsText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import backend.BackendServer;
import com.solravia.android.entity.EntityCache;
import com.solravia.android.extends_ui.multi_media_picker.MediaItem;
import com.solravia.android.extends_ui.multi_media_picker.MultiMediaPickerActivity;
import com.solravia.android.extends_ui.multi_media_picker.PictureItem;
import com.solravia.android.ulfybus.EventBus;
import com.welrolix.R;
import com.welrolix.model2.AccountApi;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class FarmRecordJobsTest {

    /**
     * Runs main-thread work still queued, so it finishes inside the test that caused it.
     */
    @org.junit.After
    public void runPendingMainThreadWork() {
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Before
    public void freshServer() throws Exception {
        BackendServer.start();
        SellerJobsTest.drainEarlierTests();
        BackendServer.reset();
        EntityCache.clear();
    }

    /**
     * Runs every main-looper task that is already due, without moving the clock forward.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The row of list that shows text, or null. */
    static View rowShowing(ListView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (showsText(list.getChildAt(i), text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /**
     * Measures the whole window at exactly 1080 by 4000 pixels and lays it out. Without this,
     * lists bind no rows and isShown stays false. The large height leaves room for many rows to be
     * bound at once.
     */
    static void layout(Activity activity) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 4000);
    }

    @Test
    public void sellerAddsARecordWithPhotosAndVarietyAndOpensItFromTheList() throws Exception {
        new AccountApi().login("13800000001", "123456");
        Activity records = Robolectric.buildActivity(FarmRecordActivity.class).setup().get();
        settleUntil(() -> records.findViewById(R.id.dataLV) != null);
        ListView list = (ListView) records.findViewById(R.id.dataLV);
        // A row with this text showing means the first load of the list has finished.
        settleUntil(() -> { layout(records); return rowShowing(list, "黄桃树修枝") != null; });
        assertNotNull(rowShowing(list, "黄桃树修枝"));

        records.findViewById(R.id.addFarmRecordLL).performClick();
        Intent addIntent = nextStarted(records);
        assertEquals(AddFarmRecordActivity.class.getName(), addIntent.getComponent().getClassName());
        Activity add = Robolectric.buildActivity(AddFarmRecordActivity.class, addIntent).setup().get();
        settleUntil(() -> add.findViewById(R.id.pickCropLL) != null);

        add.findViewById(R.id.pickCropLL).performClick();
        idle();
        // Picks the first item of the crop dialog; the add screen then shows that crop's name.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertTrue(showsText(add.getWindow().getDecorView(), "红富士苹果"));
        // Sleeps in real time while moving the looper clock 50 ms per step, twenty times over, so
        // work that completes off the main thread can post back. Idling alone does not wait for
        // that work.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
        }
        add.findViewById(R.id.pickFarmTypeLL).performClick();
        idle();
        // The second item of the type dialog is stored as type "2", as asserted below.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertTrue(showsText(add.getWindow().getDecorView(), "施肥"));
        add.findViewById(R.id.dateLL).performClick();
        idle();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog months count from zero, so month 4 is May. Tapping the positive button
        // stores grow_date as 2026-05-20.
        date.updateDate(2026, 4, 20);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ((EditText) add.findViewById(R.id.farmDetailsET)).setText("红富士追施有机肥");
        // Posts the picker's result event on the default bus with two pictures, instead of opening
        // the picker screen. idle then delivers the event to the add screen.
        List<MediaItem> picked = new ArrayList<>();
        picked.add(new PictureItem(1, "a", photo("farm1").getPath(), 5));
        picked.add(new PictureItem(2, "b", photo("farm2").getPath(), 5));
        EventBus.getDefault().post(new MultiMediaPickerActivity.PickResultEvent(1, picked, -1));
        idle();
        add.findViewById(R.id.rightFL).performClick();
        settleUntil(add::isFinishing);
        assertTrue(add.isFinishing());

        // The record just published is the last row of grow_notes.
        JSONArray notes = BackendServer.table("grow_notes");
        JSONObject note = notes.getJSONObject(notes.length() - 1);
        assertEquals("红富士追施有机肥", note.getString("content"));
        assertEquals("1", note.getString("goods_id"));
        assertEquals("2", note.getString("type"));
        assertEquals("2026-05-20", note.getString("grow_date"));
        // split drops trailing empty strings, so a length of 2 means the url holds "cutting"
        // exactly once with text after it.
        assertEquals(2, note.getString("url").split("cutting").length);

        // The list reloads after the record is published; its row opens the record's detail.
        settleUntil(() -> { layout(records); return rowShowing(list, "红富士追施有机肥") != null; });
        View row = rowShowing(list, "红富士追施有机肥");
        assertNotNull(row);
        // performItemClick with the row's position calls the list's item click listener the way a
        // tap would.
        list.performItemClick(row, list.getPositionForView(row), 0);
        Intent detail = nextStarted(records);
        assertEquals(RecordDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(note.getString("id"), detail.getStringExtra("record_id"));
    }

    @Test
    public void recordDetailShowsTheRecordAndItsRepliesTakesAReplyAndShares() throws Exception {
        // Logs in as a second account, which is not the first record's seller.
        new AccountApi().login("13800000002", "654321");
        Activity detail = Robolectric.buildActivity(RecordDetailActivity.class, new Intent().putExtra("record_id", "1")).setup().get();
        View root = detail.getWindow().getDecorView();
        settleUntil(() -> { layout(detail); return showsText(root, "松土后记得浇水") && showsText(root, "苹果园开春第一次松土"); });
        assertTrue(showsText(root, "苹果园开春第一次松土"));
        assertTrue(showsText(root, "松土后记得浇水"));
        // The first note's click_num is 4 once this detail view has loaded.
        assertEquals(4, BackendServer.table("grow_notes").getJSONObject(0).getInt("click_num"));

        // The right title image opens a popup window, and Robolectric keeps the latest one on the
        // application.
        detail.findViewById(R.id.right_image).performClick();
        idle();
        assertNotNull(shadowOf((android.app.Application) org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow());

        detail.findViewById(R.id.bottom_layout).performClick();
        Intent replyIntent = shadowOf(detail).getNextStartedActivity();
        assertEquals(ReplyCommentActivity.class.getName(), replyIntent.getComponent().getClassName());
        Activity reply = Robolectric.buildActivity(ReplyCommentActivity.class, replyIntent).setup().get();
        ((EditText) reply.findViewById(R.id.input_comment)).setText("看着长势不错");
        reply.findViewById(R.id.send).performClick();
        // The poll waits until comments has four rows, so the new comment sits at index 3.
        settleUntil(() -> BackendServer.table("comments").length() == 4);
        JSONObject comment = BackendServer.table("comments").getJSONObject(3);
        assertEquals("看着长势不错", comment.getString("content"));
        // type 3 with type_id "1" ties the comment to record 1, and user_id "2" is the account
        // logged in above.
        assertEquals(3, comment.getInt("type"));
        assertEquals("1", comment.getString("type_id"));
        assertEquals("2", comment.getString("user_id"));
        settleUntil(reply::isFinishing);
        assertTrue(reply.isFinishing());
    }

    @Test
    public void recordsOfOneGoodsItemFollowTheCropPicked() throws Exception {
        new AccountApi().login("13800000001", "123456");
        Activity records = Robolectric.buildActivity(FarmRecordActivity.class).setup().get();
        // detailsLL opens the record list for one goods item.
        settleUntil(() -> records.findViewById(R.id.detailsLL) != null);
        records.findViewById(R.id.detailsLL).performClick();
        Intent forGood = nextStarted(records);
        assertEquals(FarmRecordForGoodActivity.class.getName(), forGood.getComponent().getClassName());
        Activity byCrop = Robolectric.buildActivity(FarmRecordForGoodActivity.class, forGood).setup().get();
        View root = byCrop.getWindow().getDecorView();
        settleUntil(() -> { layout(byCrop); return showsText(root, "苹果园开春第一次松土"); });
        assertTrue(showsText(root, "苹果园开春第一次松土"));
        // At first only the first crop's record is shown.
        assertTrue(!showsText(root, "黄桃树修枝"));

        byCrop.findViewById(R.id.pickCropLL).performClick();
        idle();
        // Choosing the second crop swaps the list. That crop's record and name appear, and the
        // first crop's record goes away.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        settleUntil(() -> { layout(byCrop); return showsText(root, "黄桃树修枝"); });
        assertTrue(showsText(root, "黄桃树修枝"));
        assertTrue(!showsText(root, "苹果园开春第一次松土"));
        assertTrue(showsText(root, "黄桃"));
    }
}
