/*
 * Drives the message tab's conversation list under Robolectric, with a local BackendServer and the
 * EMClient chat client. The three tests cover a conversation made by sendAs appearing and opening
 * its chat, a conflict intent logging the user out and leading to the login screen, and a scanned
 * group card result joining a group and opening its chat. Each test relies on freshServer having
 * run first, and then logs in through AccountApi before it builds the activity it checks.
 */
package com.welrolix.ui.activity;

import static com.welrolix.ui.activity.StartChainTest.nextStarted;
import static com.welrolix.ui.activity.StartChainTest.settle;
import static com.welrolix.ui.activity.StartChainTest.showsText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ListView;
import backend.BackendServer;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chatui.ui.ChatActivity;
import com.solravia.android.entity.EntityCache;
import com.welrolix.R;
import com.welrolix.model2.AccountApi;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The message tab's conversation list (MessageActivity). */
@RunWith(RobolectricTestRunner.class)
public class ChatConversationsTest {

    /**
     * Every test starts from a reset BackendServer, an emptied EntityCache and no chat login, so
     * groups, messages and users from an earlier test cannot carry over.
     */
    @Before
    public void freshServer() throws Exception {
        BackendServer.start();
        BackendServer.reset();
        EntityCache.clear();
        EMClient.getInstance().logout(true);
    }

    /**
     * Logs in with from as both user name and password, sends one text message to the user to,
     * then logs out again. The leading logout drops whatever account was signed in, so callers
     * must log in again afterwards.
     */
    static void sendAs(String from, String to, String text) {
        EMClient.getInstance().logout(true);
        EMClient.getInstance().login(from, from, null);
        EMClient.getInstance().chatManager().sendMessage(EMMessage.createTxtSendMessage(text, to));
        EMClient.getInstance().logout(true);
    }

    @Test
    public void messageTabListsTheConversationAndOpensItsChat() throws Exception {
        // User 2 writes to user 1 before user 1 logs in, so the conversation already exists when
        // the message tab loads.
        sendAs("2", "1", "明天来摘苹果吗");
        new AccountApi().login("13800000001", "123456");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        // btn_message switches MainActivity to the message tab, and find_message on that tab is
        // what starts MessageActivity.
        main.findViewById(R.id.btn_message).performClick();
        settle();
        main.findViewById(R.id.find_message).performClick();
        Intent next = nextStarted(main);
        assertEquals(MessageActivity.class.getName(), next.getComponent().getClassName());

        // MessageActivity is built from the intent MainActivity actually started, so any extras it
        // carries reach the list screen.
        MessageActivity messages = Robolectric.buildActivity(MessageActivity.class, next).setup().get();
        settle();
        assertTrue(showsText(messages.getWindow().getDecorView(), "明天来摘苹果吗"));
        ListView list = (ListView) messages.findViewById(R.id.list);
        // Clicking row 0 is enough because only one conversation exists; the chat it opens is
        // keyed by the peer's id in the userId extra, here 2.
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent chat = shadowOf(messages).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("2", chat.getStringExtra("userId"));
    }

    @Test
    public void loginFromAnotherDeviceLogsOutAndLeadsToLogin() throws Exception {
        new AccountApi().login("13800000001", "123456");
        // The conflict extra set to true makes MessageActivity treat its start as a login from
        // another device.
        Intent conflict = new Intent().putExtra("conflict", true);
        MessageActivity messages = Robolectric.buildActivity(MessageActivity.class, conflict).setup().get();
        settle();
        // The chat login is already gone before the dialog is answered.
        assertNull(EMClient.getInstance().getCurrentUser());
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // Confirming the dialog's positive button both starts UsernamePasswordLoginActivity and
        // finishes MessageActivity.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        Intent next = shadowOf(messages).getNextStartedActivity();
        assertEquals(UsernamePasswordLoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(messages.isFinishing());
    }

    @Test
    public void scannedGroupCardJoinsTheGroupAndOpensItsChat() throws Exception {
        new AccountApi().login("13800000003", "abcdef");
        MessageActivity messages = Robolectric.buildActivity(MessageActivity.class).setup().get();
        // Request code 100 with RESULT_OK is the path a scan result takes; the result URL carries
        // type 2, group id g1 and a user id, and the activity joins g1 and opens its chat.
        messages.onActivityResult(100, Activity.RESULT_OK,
                new Intent().putExtra("result", "http://market.example/group?type=2&group_id=g1&user_id=1"));
        Intent chat = nextStarted(messages);
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("g1", chat.getStringExtra("userId"));
        // chatType 2 marks a group chat; if the extra were missing, the default of 0 would fail
        // this check.
        assertEquals(2, chat.getIntExtra("chatType", 0));
        // Scanning again: the server says the user is in the group already.
        messages.onActivityResult(100, Activity.RESULT_OK,
                new Intent().putExtra("result", "http://market.example/group?type=2&group_id=g1&user_id=1"));
        // Only the toast text is checked for the second scan, after the pending work has had a
        // settle round.
        settle();
        assertEquals("你已在群里", ShadowToast.getTextOfLatestToast());
    }
}
