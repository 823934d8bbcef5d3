/*
 * Shares farm record 1 from its detail screen with a chat friend and reads the last message of
 * that friend's one-to-one conversation from the chat client. The friend picker is skipped: its
 * result, a SerializableMap of picked ids, is handed straight back to the detail screen. Setup and
 * teardown both clear greenrobot's default EventBus instance, the only screen is kept in
 * detailController so it can be destroyed, and the main looper is idled in between.
 */
package com.welrolix.ui.activity;

import static com.welrolix.ui.activity.SellerJobsTest.settleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import backend.BackendServer;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chatui.ui.ShareMyFriendActivity;
import com.hyphenate.chatui.utils.SerializableMap;
import com.solravia.android.entity.EntityCache;
import com.welrolix.R;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** A farm record shared with a chat friend arrives as a card that opens the record. */
@RunWith(RobolectricTestRunner.class)
public class RecordShareTest {

    /**
     * Stays null when the test fails before building the screen, so teardown checks it first.
     */
    private ActivityController<RecordDetailActivity> detailController;

    /** The served event bus keeps the main looper of the test that first made it: each test starts and leaves it anew. */
    static void freshGreenrobotBus() throws Exception {
        // The field is not public, so reflection is needed. Setting the static field to null makes
        // the next EventBus.getDefault() call build a new bus.
        java.lang.reflect.Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    @Before
    public void freshServer() throws Exception {
        // Cleared before anything is started, so the screens of this test subscribe to a bus
        // created during this test.
        freshGreenrobotBus();
        BackendServer.start();
        SellerJobsTest.drainEarlierTests();
        BackendServer.reset();
        EntityCache.clear();
        ChatContactsTest.loginAs("13800000001", "123456");
    }

    @After
    public void leaveTheBus() throws Exception {
        if (detailController != null) {
            detailController.pause().stop().destroy();
        }
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Cleared again after the screen is destroyed, so a later test does not inherit this
        // test's bus.
        freshGreenrobotBus();
    }

    @Test
    public void aRecordSharedWithAFriendIsSentAsACard() throws Exception {
        detailController = Robolectric.buildActivity(RecordDetailActivity.class, new Intent().putExtra("record_id", "1")).setup();
        RecordDetailActivity detail = detailController.get();
        View root = detail.getWindow().getDecorView();
        // Lays the screen out on every poll, so content that has just loaded gets views that can
        // show the record's title.
        settleUntil(() -> { FarmRecordJobsTest.layout(detail); return StartChainTest.showsText(root, "苹果园开春第一次松土"); });
        detail.findViewById(R.id.right_image).performClick();
        // Runs the click's posted work so that the share popup is actually shown before it is
        // looked up.
        FarmRecordJobsTest.idle();
        android.widget.PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(popup);
        popup.getContentView().findViewById(R.id.share_owner).performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult pick = shadowOf(detail).getNextStartedActivityForResult();
        assertEquals(ShareMyFriendActivity.class.getName(), pick.intent.getComponent().getClassName());

        // The friend picked (ChatShareTest goes through the picking screen itself).
        SerializableMap datas = new SerializableMap();
        // Key "2" is the picked friend's id. The same id is used as the conversation id below, so
        // the card must go to exactly that friend.
        datas.getMap().put("2", 1);
        shadowOf(detail).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra("datas", datas));
        FarmRecordJobsTest.idle();

        EMMessage card = EMClient.getInstance().chatManager().getConversation("2", EMConversation.EMConversationType.Chat).getLastMessage();
        assertNotNull(card);
        // The card's scheme ends in the same record id that was passed as record_id, which is how
        // the card opens the record.
        assertEquals("exampleapp://recordDetail/1", card.getStringAttribute("scheme", ""));
        assertEquals(EMMessage.ChatType.Chat, card.getChatType());
    }
}
