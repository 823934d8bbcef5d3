/*
 * Drives the chat screen end to end under Robolectric against a local backend and IM client. It
 * checks that text, business cards, camera photos and collection cards are sent and shown, that a
 * friend's reply arrives, and that the single-chat settings mute, clear history and start a group.
 * Every test starts from the same signed-in account set up in loggedIn and opens ChatActivity
 * through openChat or through an intent another screen starts. Each started screen is followed by
 * taking its intent with nextStarted, and results are fed back with receiveResult. lastText and
 * lastMessage read the stored conversation to confirm what was really sent, not only what the
 * screen shows.
 */
package com.welrolix.ui.activity;

import static com.welrolix.ui.activity.StartChainTest.nextStarted;
import static com.welrolix.ui.activity.StartChainTest.settle;
import static com.welrolix.ui.activity.StartChainTest.showsText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;
import backend.BackendServer;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chatui.HuanXinHelper;
import com.hyphenate.chatui.ui.AllMemberActivity;
import com.hyphenate.chatui.ui.ChatActivity;
import com.hyphenate.chatui.ui.SingleDetailActivity;
import com.hyphenate.chatui.ui.NewGroupActivity;
import com.hyphenate.chat.EMGroup;
import com.solravia.android.entity.EntityCache;
import com.welrolix.R;
import com.welrolix.infrastructure.http.api.HttpHelper;
import com.welrolix.model2.AccountApi;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ListView;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;
import com.welrolix.ui.fragment.MyCollectFragment;
import java.io.FileOutputStream;

/** The chat screen (ChatActivity, ChatFragment) and the single-chat settings. */
@RunWith(RobolectricTestRunner.class)
public class ChatScreenTest {

    /**
     * Runs before every test so each one starts from the same state. The backend is started and
     * reset to its seed data, and cached entities are dropped. Any IM session left by an earlier
     * test is logged out, so the login below always begins with no session.
     */
    @Before
    public void loggedIn() throws Exception {
        BackendServer.start();
        BackendServer.reset();
        EntityCache.clear();
        EMClient.getInstance().logout(true);
        new AccountApi().login("13800000001", "123456");
    }

    /**
     * Builds ChatActivity through its full setup for a chat with userId, then settles so the
     * screen has loaded before the caller looks at it. chatType 1 is the value every one-to-one
     * chat here uses; the group flow in startGroup expects 2 instead.
     */
    static ChatActivity openChat(String userId) throws Exception {
        Intent intent = new Intent().putExtra("userId", userId).putExtra("chatType", 1);
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
        settle();
        return chat;
    }

    @Test
    public void sendsTextAndABusinessCard() throws Exception {
        ChatActivity chat = openChat("2");
        ((EditText) chat.findViewById(R.id.et_sendmessage)).setText("苹果多少钱一斤");
        chat.findViewById(R.id.btn_send).performClick();
        settle();
        assertTrue(showsText(chat.getWindow().getDecorView(), "苹果多少钱一斤"));

        GridView more = (GridView) chat.findViewById(R.id.extend_menu);
        // Item 4 of the extend menu opens the contact picker for a business card. The picker is
        // asked for all contacts, as the extra checked below shows.
        more.performItemClick(null, 4, 0);
        Intent pick = nextStarted(chat);
        assertEquals(AllMemberActivity.class.getName(), pick.getComponent().getClassName());
        assertTrue(pick.getBooleanExtra("all_contacts", false));
        // Hands the picker's answer back as if contact 3 had been chosen. The chat then sends a
        // card for that contact: the card shows the contact's name, and it is stored as a text
        // message whose body is the card summary read by lastText.
        shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("userId", "3"));
        settle();
        assertTrue(showsText(chat.getWindow().getDecorView(), "王禾"));
        assertEquals("[名片]", lastText("2"));
    }

    /** The friend's reply, sent from the friend's own phone, shows in the open chat. */
    @Test
    public void aReplyFromTheFriendsPhoneShowsInTheOpenChat() throws Exception {
        ChatActivity chat = openChat("2");
        // A second IM client acts as the friend's own phone. It logs in as user 2 and sends to
        // user 1, the account loggedIn signed in, so the text can reach the open chat only by way
        // of the IM service.
        EMClient friend = EMClient.otherDevice();
        friend.login("2", "2", null);
        friend.chatManager().sendMessage(EMMessage.createTxtSendMessage("下午到果园", "1"));
        friend.logout(true);
        settle();
        assertTrue(showsText(chat.getWindow().getDecorView(), "下午到果园"));
    }

    /**
     * Reads the text of the last message in the one-to-one conversation with userId. It works only
     * when that message has a text body, because the body is cast to EMTextMessageBody.
     */
    static String lastText(String userId) {
        return ((com.hyphenate.chat.EMTextMessageBody) EMClient.getInstance().chatManager()
                .getConversation(userId, com.hyphenate.chat.EMConversation.EMConversationType.Chat)
                .getLastMessage().getBody()).getMessage();
    }

    @Test
    public void singleChatSettingsMuteTheChat() throws Exception {
        ChatActivity chat = openChat("3");
        // right_layout in the chat's title bar opens the settings for this friend. The returned
        // intent is then built into a real SingleDetailActivity so its switch can be tried.
        chat.findViewById(R.id.right_layout).performClick();
        Intent details = nextStarted(chat);
        assertEquals(SingleDetailActivity.class.getName(), details.getComponent().getClassName());
        SingleDetailActivity single = Robolectric.buildActivity(SingleDetailActivity.class, details).setup().get();
        settle();
        assertTrue(showsText(single.getWindow().getDecorView(), "王禾"));
        // Each tap on the switch row flips the muted state that HuanXinHelper reports for the id,
        // so two taps must end where the test began, unmuted.
        single.findViewById(R.id.switch_btn_layout).performClick();
        assertTrue(HuanXinHelper.getInstance().isDisableId("3"));
        single.findViewById(R.id.switch_btn_layout).performClick();
        assertFalse(HuanXinHelper.getInstance().isDisableId("3"));
    }

    /**
     * Starts a group with userId from the single-chat settings (SingleDetailActivity, NewGroupActivity)
     * and returns the group chat that opens.
     */
    static Intent startGroup(String userId, String name) throws Exception {
        // The settings screen is built straight from an intent carrying only the friend's id under
        // userId, the same extra that openChat passes to the chat.
        SingleDetailActivity single = Robolectric.buildActivity(SingleDetailActivity.class,
                new Intent().putExtra("userId", userId)).setup().get();
        settle();
        single.findViewById(R.id.icon_create_group).performClick();
        Intent create = nextStarted(single);
        assertEquals(NewGroupActivity.class.getName(), create.getComponent().getClassName());
        NewGroupActivity newGroup = Robolectric.buildActivity(NewGroupActivity.class, create).setup().get();
        ((EditText) newGroup.findViewById(R.id.edit_group_name)).setText(name);
        newGroup.findViewById(R.id.save).performClick();
        // Creating the group goes through the IM service, so the loop settles until
        // NewGroupActivity finishes. It gives up after 300 rounds, so a stuck request cannot hang
        // the run.
        for (int i = 0; i < 300 && !newGroup.isFinishing(); i++) {
            settle();
        }
        Intent result = shadowOf(newGroup).getResultIntent();
        // The new group's result is passed back to the settings screen as the answer to its create
        // request. The settings screen then opens the group chat with chatType 2 and the new group
        // id in the userId extra.
        shadowOf(single).receiveResult(create, Activity.RESULT_OK, result);
        Intent chat = nextStarted(single);
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(2, chat.getIntExtra("chatType", 0));
        assertEquals(result.getStringExtra("groupId"), chat.getStringExtra("userId"));
        return chat;
    }

    @Test
    public void startsAGroupChatWithTheFriend() throws Exception {
        Intent chat = startGroup("3", "采摘小组");
        String groupId = chat.getStringExtra("userId");
        // The group name is checked against the IM client's own group list. This proves that the
        // name typed in NewGroupActivity reached the service and not just the screen.
        EMGroup group = EMClient.getInstance().groupManager().getGroup(groupId);
        assertEquals("采摘小组", group.getGroupName());
        ChatActivity groupChat = Robolectric.buildActivity(ChatActivity.class, chat).setup().get();
        settle();
        ((EditText) groupChat.findViewById(R.id.et_sendmessage)).setText("周六见");
        groupChat.findViewById(R.id.btn_send).performClick();
        settle();
        assertTrue(showsText(groupChat.getWindow().getDecorView(), "周六见"));
        // The group chat shows the group name as well as the message just sent.
        assertTrue(showsText(groupChat.getWindow().getDecorView(), "采摘小组"));
    }

    @Test
    public void singleChatSettingsClearTheHistory() throws Exception {
        ChatActivity chat = openChat("2");
        ((EditText) chat.findViewById(R.id.et_sendmessage)).setText("明天见");
        chat.findViewById(R.id.btn_send).performClick();
        settle();
        SingleDetailActivity single = Robolectric.buildActivity(SingleDetailActivity.class,
                new Intent().putExtra("userId", "2")).setup().get();
        settle();
        single.findViewById(R.id.clear_all_history).performClick();
        // Clearing asks for confirmation first, so the latest dialog's confirm button is pressed
        // to go on.
        ShadowDialog.getLatestDialog().findViewById(R.id.loading_dialog_confirm).performClick();
        settle();
        assertEquals(single.getString(R.string.messages_are_empty), ShadowToast.getTextOfLatestToast());
        // After clearing, the stored conversation still exists but has no last message. A freshly
        // opened chat shows none of the old text, so the history is gone from storage and not only
        // from the open screen.
        assertEquals(null, EMClient.getInstance().chatManager()
                .getConversation("2", com.hyphenate.chat.EMConversation.EMConversationType.Chat).getLastMessage());
        ChatActivity again = openChat("2");
        assertFalse(showsText(again.getWindow().getDecorView(), "明天见"));
    }

    /**
     * Like lastText, but returns the message itself, of any type, or null once the conversation
     * has been cleared.
     */
    static EMMessage lastMessage(String userId) {
        return EMClient.getInstance().chatManager()
                .getConversation(userId, com.hyphenate.chat.EMConversation.EMConversationType.Chat).getLastMessage();
    }

    @Test
    public void sendsAPhotoFromTheCamera() throws Exception {
        ChatActivity chat = openChat("2");
        ((GridView) chat.findViewById(R.id.extend_menu)).performItemClick(null, 0, 0);
        // Item 0 of the extend menu asks for the camera, with an output file chosen by the chat.
        // The test writes an 8 by 8 PNG to that path, as a camera app would, before answering.
        Intent camera = nextStarted(chat);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri photo = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        FileOutputStream out = new FileOutputStream(photo.getPath());
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        // The result carries no data intent, so the chat must take the photo from the path it
        // chose itself. The sent message's local URL is checked against that same path.
        shadowOf(chat).receiveResult(camera, Activity.RESULT_OK, null);
        settle();
        EMMessage sent = lastMessage("2");
        assertEquals(EMMessage.Type.IMAGE, sent.getType());
        assertEquals(photo.getPath(), ((EMImageMessageBody) sent.getBody()).getLocalUrl());
        assertTrue(chat.findViewById(R.id.iv_chatimage).isShown());
    }

    @Test
    public void sendsACollectionCardThatOpensTheCollectedPgs() throws Exception {
        // Collects pgs 3 for the logged-in account beforehand, so the collection list has a row to
        // pick. The empty callbacks ignore the outcome.
        HttpHelper.getInstance().addPgsKeep("3", response -> { }, error -> { });
        ChatActivity chat = openChat("2");
        ((GridView) chat.findViewById(R.id.extend_menu)).performItemClick(null, 3, 0);
        // Item 3 of the extend menu opens my collections as a picker whose answer comes back to
        // the chat.
        Intent pick = nextStarted(chat);
        assertEquals(com.welrolix.ui.activity.MyCollectActivity.class.getName(), pick.getComponent().getClassName());
        MyCollectActivity collections = Robolectric.buildActivity(MyCollectActivity.class, pick).setup().get();
        // The collection list fills in after loading, so the loop settles until the collected
        // entry's title shows, stopping after 30 rounds.
        for (int i = 0; i < 30 && !showsText(collections.getWindow().getDecorView(), "见证茶园春采"); i++) {
            settle();
        }
        MyCollectFragment all = (MyCollectFragment) collections.getSupportFragmentManager().getFragments().get(0);
        ListView list = all.getListView();
        // The first real row sits just after any header rows, so its position equals the header
        // count; with one header, for example, row is 1.
        int row = list.getHeaderViewsCount();
        list.performItemClick(list.getChildAt(row), row, 0);
        // Picking a row finishes the collections screen at once, and its result intent carries the
        // choice back to the chat.
        assertTrue(collections.isFinishing());
        shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, shadowOf(collections).getResultIntent());
        settle();
        // The card is stored as a text message whose body is a fixed summary, while the screen
        // shows the sender's name and the collected title.
        assertEquals("[见证活动]", lastText("2"));
        View root = chat.getWindow().getDecorView();
        assertTrue(showsText(root, "李果"));
        assertTrue(showsText(root, "见证茶园春采"));
        View card = ChatContactsTest.findText(root, "见证茶园春采");
        // Climbs from the title up to the message bubble, the view that takes the tap. The loop
        // relies on the title lying inside a bubble.
        while (card.getId() != R.id.bubble) {
            card = (View) card.getParent();
        }
        card.performClick();
        Intent opened = nextStarted(chat);
        assertEquals(PgsProcessDetailActivity.class.getName(), opened.getComponent().getClassName());
        // The bubble opens the detail of the same collected pgs, with id 3 carried in pgs_id.
        assertEquals("3", opened.getStringExtra("pgs_id"));
    }

    /** With nothing collected, my collections show only the empty row, and tapping it sends nothing. */
    @Test
    public void withNothingCollectedNoCollectionCardIsSent() throws Exception {
        // Switches to the second seeded account, which has nothing collected, and chats with user
        // 1.
        EMClient.getInstance().logout(true);
        new AccountApi().login("13800000002", "654321");
        ChatActivity chat = openChat("1");
        // Kept for comparison after the tap: an unchanged last message means nothing was sent.
        EMMessage before = lastMessage("1");
        ((GridView) chat.findViewById(R.id.extend_menu)).performItemClick(null, 3, 0);
        Intent pick = nextStarted(chat);
        MyCollectActivity collections = Robolectric.buildActivity(MyCollectActivity.class, pick).setup().get();
        MyCollectFragment all = (MyCollectFragment) collections.getSupportFragmentManager().getFragments().get(0);
        // Settles until the list has any row past its headers, for up to 30 rounds. The check
        // below then demands exactly one such row, the empty row.
        for (int i = 0; i < 30 && all.getListView().getCount() == all.getListView().getHeaderViewsCount(); i++) {
            settle();
        }
        ListView list = all.getListView();
        int row = list.getHeaderViewsCount();
        assertEquals(row + 1, list.getCount());
        list.performItemClick(list.getChildAt(row), row, 0);
        // Tapping the empty row neither finishes the picker nor sends a card.
        assertFalse(collections.isFinishing());
        assertEquals(before, lastMessage("1"));
    }
}
