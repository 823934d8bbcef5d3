/*
 * Checks notices and chat search under Robolectric. The notice list shows an unread marker per row
 * that clears once the notice is opened, the find tab's message row shows the unread notice count,
 * and search finds both notices and chat records. NoticeDetailActivity marks as read the notice it
 * shows, including one handed to it later by a new intent. row and unreadShown find a notice's row
 * by its title and read its unread_msg marker, so tests can reopen NoticeActivity and compare read
 * state across screens. Logins go through ChatContactsTest.loginAs.
 */
package com.welrolix.ui.activity;

import static com.welrolix.ui.activity.ChatContactsTest.findText;
import static com.welrolix.ui.activity.ChatContactsTest.loginAs;
import static com.welrolix.ui.activity.StartChainTest.nextStarted;
import static com.welrolix.ui.activity.StartChainTest.settle;
import static com.welrolix.ui.activity.StartChainTest.showsText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewParent;
import android.widget.EditText;
import android.widget.TextView;
import backend.BackendServer;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chatui.ui.NoticeActivity;
import com.hyphenate.chatui.ui.NoticeDetailActivity;
import com.welrolix.ui.bean.NoticeBean;
import com.hyphenate.chatui.ui.SearchAllActivity;
import com.solravia.android.entity.EntityCache;
import com.welrolix.R;
import com.welrolix.ui.OpenScreens;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Notices (list, marked read) and the search across chat data. */
@RunWith(RobolectricTestRunner.class)
public class ChatNoticesTest {
    /**
     * The OpenScreens rule is used only for the MainActivity opened in the badge test.
     */
    @Rule
    public final OpenScreens screens = new OpenScreens();

    /**
     * Each test begins with a reset server, an empty entity cache and no chat login, so read marks
     * from an earlier test do not carry over.
     */
    @Before
    public void freshServer() throws Exception {
        BackendServer.start();
        BackendServer.reset();
        EntityCache.clear();
        EMClient.getInstance().logout(true);
    }

    /** The row (the clickable container) that shows text. */
    static View row(View root, String text) {
        // Climbs from the view holding the text through its parents up to the first one with the
        // container id, so a title nested deep in a row still resolves to the whole clickable row.
        View view = findText(root, text);
        ViewParent parent = view.getParent();
        while (((View) parent).getId() != R.id.container) {
            parent = parent.getParent();
        }
        return (View) parent;
    }

    static boolean unreadShown(NoticeActivity notices, String title) {
        // True when the row titled title has its unread_msg view visible; the title must be on
        // screen, since row starts from findText.
        return row(notices.getWindow().getDecorView(), title).findViewById(R.id.unread_msg).getVisibility() == View.VISIBLE;
    }

    @Test
    public void aNoticeTappedIsMarkedRead() throws Exception {
        loginAs("13800000001", "123456");
        NoticeActivity notices = Robolectric.buildActivity(NoticeActivity.class).setup().get();
        settle();
        View root = notices.getWindow().getDecorView();
        assertTrue(showsText(root, "订单已发货"));
        assertTrue(showsText(root, "见证活动开始了"));
        // Two notice titles are listed, while a third title from the starting data is expected to
        // be absent.
        assertFalse(showsText(root, "有新粉丝"));
        assertTrue(unreadShown(notices, "订单已发货"));
        // Clicking the row opens the notice, and after settle its unread marker is hidden.
        row(root, "订单已发货").performClick();
        settle();
        assertFalse(unreadShown(notices, "订单已发货"));

        // A freshly built NoticeActivity still shows that notice as read, so the read state
        // outlives the first screen, while the other notice stays unread.
        NoticeActivity again = Robolectric.buildActivity(NoticeActivity.class).setup().get();
        settle();
        assertFalse(unreadShown(again, "订单已发货"));
        assertTrue(unreadShown(again, "见证活动开始了"));
    }

    @Test
    public void findTabsMessageRowShowsTheUnreadNoticeCount() throws Exception {
        loginAs("13800000001", "123456");
        MainActivity main = screens.open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        settle();
        main.findViewById(R.id.btn_message).performClick();
        settle();
        TextView badge = (TextView) main.findViewById(R.id.find_message_badge);
        assertTrue(badge.isShown());
        // Two notices are unread for this user at the start, the same two the list test shows, so
        // the badge reads 2.
        assertEquals("2", badge.getText().toString());
    }

    @Test
    public void searchFindsNoticesAndOpensThem() throws Exception {
        loginAs("13800000001", "123456");
        SearchAllActivity search = Robolectric.buildActivity(SearchAllActivity.class).setup().get();
        ((EditText) search.findViewById(R.id.search_edit)).setText("发货");
        settle();
        View root = search.getWindow().getDecorView();
        // The count line is looked up by the same notice_count string resource, filled with a
        // count of 1 and the query, so the expected text follows that resource's format.
        View count = findText(root, search.getString(R.string.notice_count, "1", "发货"));
        ViewParent parent = count.getParent();
        // Climbs to the nearest ancestor with a click listener, which is the search entry that
        // opens NoticeActivity.
        while (!((View) parent).hasOnClickListeners()) {
            parent = parent.getParent();
        }
        ((View) parent).performClick();
        Intent next = nextStarted(search);
        assertEquals(NoticeActivity.class.getName(), next.getComponent().getClassName());
        // Built from the intent the search started, the list shows only the notice that matched,
        // not the other one.
        NoticeActivity found = Robolectric.buildActivity(NoticeActivity.class, next).setup().get();
        settle();
        assertTrue(showsText(found.getWindow().getDecorView(), "订单已发货"));
        assertFalse(showsText(found.getWindow().getDecorView(), "见证活动开始了"));
    }

    /** Removed from a group whose chat is still kept, the user's search still lists the other chats that match. */
    @Test
    public void searchStillFindsChatsAfterBeingRemovedFromAGroup() throws Exception {
        loginAs("13800000001", "123456");
        String groupId = ChatScreenTest.startGroup("3", "采摘小组").getStringExtra("userId");
        com.hyphenate.chat.EMMessage inGroup = com.hyphenate.chat.EMMessage.createTxtSendMessage("周六去采摘", groupId);
        inGroup.setChatType(com.hyphenate.chat.EMMessage.ChatType.GroupChat);
        EMClient.getInstance().chatManager().sendMessage(inGroup);
        EMClient.getInstance().chatManager().sendMessage(com.hyphenate.chat.EMMessage.createTxtSendMessage("采摘几点开始", "3"));
        // Both messages contain the query, one sent to the group and one straight to user 3. User
        // 3 is then removed from the group and logs in, and only the one-to-one chat still counts,
        // so one matching chat record is reported.
        EMClient.getInstance().groupManager().removeUserFromGroup(groupId, "3");
        loginAs("13800000003", "abcdef");
        SearchAllActivity search = Robolectric.buildActivity(SearchAllActivity.class).setup().get();
        ((EditText) search.findViewById(R.id.search_edit)).setText("采摘");
        settle();
        assertTrue(showsText(search.getWindow().getDecorView(), "1条相关的聊天记录"));
    }

    /** A second notice opened into the detail screen already shown is the one marked read. */
    @Test
    public void aNoticeOpenedIntoTheShownDetailIsMarkedRead() throws Exception {
        loginAs("13800000001", "123456");
        NoticeBean first = new NoticeBean();
        first.setId("2");
        first.setTitle("见证活动开始了");
        NoticeBean second = new NoticeBean();
        second.setId("1");
        second.setTitle("订单已发货");
        // The detail screen is kept as an ActivityController so that newIntent can deliver a
        // second notice to the same instance.
        org.robolectric.android.controller.ActivityController<NoticeDetailActivity> detail = Robolectric.buildActivity(
                NoticeDetailActivity.class, new Intent().putExtra("noticeBean", first)).setup();
        settle();
        // The second notice arrives by newIntent rather than in a new activity, and both notice
        // ids end up read.
        detail.newIntent(new Intent().putExtra("noticeBean", second));
        settle();
        NoticeActivity notices = Robolectric.buildActivity(NoticeActivity.class).setup().get();
        settle();
        assertFalse(unreadShown(notices, "订单已发货"));
        assertFalse(unreadShown(notices, "见证活动开始了"));
    }

    @Test
    public void aNoticeOpenedInDetailIsShownAndMarkedRead() throws Exception {
        loginAs("13800000001", "123456");
        NoticeBean notice = new NoticeBean();
        notice.setId("2");
        notice.setTitle("见证活动开始了");
        notice.setContent("你报名的采摘活动明天开始");
        notice.setDate("2026-01-07");
        NoticeDetailActivity detail = Robolectric.buildActivity(NoticeDetailActivity.class,
                new Intent().putExtra("noticeBean", notice)).setup().get();
        settle();
        // The detail screen shows the notice's content, and opening this one alone marks it read,
        // while notice 1 stays unread.
        assertTrue(showsText(detail.getWindow().getDecorView(), "你报名的采摘活动明天开始"));
        NoticeActivity notices = Robolectric.buildActivity(NoticeActivity.class).setup().get();
        settle();
        assertFalse(unreadShown(notices, "见证活动开始了"));
        assertTrue(unreadShown(notices, "订单已发货"));
    }
}
