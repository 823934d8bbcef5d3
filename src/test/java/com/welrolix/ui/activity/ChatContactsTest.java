/*
 * Drives the chat UI's contact screens against BackendServer: following and remarks, friend
 * requests, user search, unfollowing, address-book matching and invites, address-book search, and
 * the add-friend hub's QR card and scanner. Each test logs in with loginAs, which logs the chat
 * client out first. It then builds screens directly or from the intents they start, using settle,
 * nextStarted and showsText from StartChainTest to wait and look for text. PhoneBook is registered
 * under the contacts authority in the tests that read the address book.
 */
package com.welrolix.ui.activity;

import static com.welrolix.ui.activity.StartChainTest.nextStarted;
import static com.welrolix.ui.activity.StartChainTest.settle;
import static com.welrolix.ui.activity.StartChainTest.showsText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.ViewGroup;
import android.widget.ImageView;
import com.hyphenate.chatui.ui.AddFriendActivity;
import com.hyphenate.chatui.ui.FollowActivity;
import static org.junit.Assert.assertFalse;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import backend.BackendServer;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chatui.HuanXinHelper;
import com.hyphenate.chatui.ui.AddContactActivity;
import com.hyphenate.chatui.ui.FriendInfoActivity;
import com.hyphenate.chatui.ui.NewFriendsMsgActivity;
import com.solravia.android.entity.EntityCache;
import com.welrolix.R;
import com.welrolix.model2.AccountApi;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Contacts (friend info, follow, remark, friend requests, search). */
@RunWith(RobolectricTestRunner.class)
public class ChatContactsTest {

    @Before
    public void freshServer() throws Exception {
        BackendServer.start();
        BackendServer.reset();
        EntityCache.clear();
        EMClient.getInstance().logout(true);
    }

    /**
     * Logging the chat client out first lets a single test switch users partway through;
     * AccountApi.login then logs the chat client in again as the new user.
     */
    static void loginAs(String mobile, String password) throws Exception {
        EMClient.getInstance().logout(true);
        new AccountApi().login(mobile, password);
    }

    /**
     * Passes the user id as the userId extra and settles so the profile reply is shown before the
     * caller reads the screen.
     */
    static FriendInfoActivity friendInfo(String userId) throws Exception {
        FriendInfoActivity info = Robolectric.buildActivity(FriendInfoActivity.class,
                new Intent().putExtra("userId", userId)).setup().get();
        settle();
        return info;
    }

    @Test
    public void followsAFriendAndSetsARemark() throws Exception {
        loginAs("13800000001", "123456");
        FriendInfoActivity info = friendInfo("3");
        View root = info.getWindow().getDecorView();
        assertTrue(showsText(root, "王禾"));
        assertEquals("关注", ((TextView) info.findViewById(R.id.follow)).getText().toString());
        // The follow tap flips the button text and shows a toast once the reply arrives, which is
        // why the settle comes first.
        info.findViewById(R.id.follow).performClick();
        settle();
        assertEquals("已关注", ((TextView) info.findViewById(R.id.follow)).getText().toString());
        assertEquals("关注成功", ShadowToast.getTextOfLatestToast());

        info.findViewById(R.id.setting_remark).performClick();
        Intent remark = nextStarted(info);
        assertEquals(SettingRemarkActivity.class.getName(), remark.getComponent().getClassName());
        SettingRemarkActivity setting = Robolectric.buildActivity(SettingRemarkActivity.class, remark).setup().get();
        ((EditText) setting.findViewById(R.id.remark)).setText("小王");
        // The save listener is called directly with a null view, so it must not rely on its view
        // argument. The loop then settles, at most ten times, until the remark screen finishes.
        new SaveRemarkClickListener(setting).onClick(null);
        for (int i = 0; i < 10 && !setting.isFinishing(); i++) {
            settle();
        }
        assertEquals("小王", HuanXinHelper.getInstance().getContactRemark("3"));
        // Handing the remark screen's result back to the first info screen makes it show the new
        // remark without being rebuilt.
        shadowOf(info).receiveResult(remark, Activity.RESULT_OK, shadowOf(setting).getResultIntent());
        assertTrue(showsText(root, "小王"));
        // The server keeps both: a new screen shows them again.
        FriendInfoActivity second = friendInfo("3");
        assertEquals("小王", ((TextView) second.findViewById(R.id.user_name)).getText().toString());
        assertEquals("已关注", ((TextView) second.findViewById(R.id.follow)).getText().toString());
    }

    @Test
    public void aFriendRequestIsSentAndAccepted() throws Exception {
        loginAs("13800000002", "654321");
        FriendInfoActivity info = friendInfo("3");
        TextView add = (TextView) info.findViewById(R.id.send_message);
        assertEquals("加好友", add.getText().toString());
        add.performClick();
        // Settles at most ten times until the button's text changes to the sent text.
        for (int i = 0; i < 10 && !"已发送".contentEquals(add.getText()); i++) {
            settle();
        }
        assertEquals("已发送", add.getText().toString());

        loginAs("13800000003", "abcdef");
        // The message screen listens for contact requests and keeps them.
        Robolectric.buildActivity(MessageActivity.class).setup();
        // The settle gives the message screen time to receive user 2's request before the request
        // list is opened.
        settle();
        NewFriendsMsgActivity requests = Robolectric.buildActivity(NewFriendsMsgActivity.class).setup().get();
        settle();
        View root = requests.getWindow().getDecorView();
        assertTrue(showsText(root, "李果"));
        ListView list = (ListView) requests.findViewById(R.id.list);
        View accept = list.getChildAt(0).findViewById(R.id.accept);
        // Accepting hides the accept view and shows the accepted one. Afterwards user 2's info
        // screen shows the send-message text instead of the add-friend text.
        accept.performClick();
        for (int i = 0; i < 10 && accept.getVisibility() == View.VISIBLE; i++) {
            settle();
        }
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.accepted).getVisibility());
        assertEquals("发消息", ((TextView) friendInfo("2").findViewById(R.id.send_message)).getText().toString());
    }

    @Test
    public void searchesUsersByName() throws Exception {
        loginAs("13800000001", "123456");
        AddContactActivity search = Robolectric.buildActivity(AddContactActivity.class).setup().get();
        ((EditText) search.findViewById(R.id.edit_note)).setText("李");
        search.findViewById(R.id.right_text).performClick();
        settle();
        assertTrue(showsText(search.getWindow().getDecorView(), "李果"));
        ListView list = (ListView) search.findViewById(R.id.list_view);
        // Clicking row 0 at position 0 must start FriendInfoActivity for the first match, user 2.
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent next = shadowOf(search).getNextStartedActivity();
        assertEquals(FriendInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("2", next.getStringExtra("userId"));
    }

    /**
     * Depth-first search that returns the first TextView whose text equals the given text,
     * checking children in order, or null when none does.
     */
    static View findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void unfollowsFromTheFollowingList() throws Exception {
        loginAs("13800000001", "123456");
        FollowActivity follow = Robolectric.buildActivity(FollowActivity.class).setup().get();
        settle();
        assertTrue(showsText(follow.getWindow().getDecorView(), "老李"));
        // The two null-view onClick calls bracket itemClick for user 2 with true. After them and a
        // settle, user 2 is gone from the list and their info screen offers following again.
        follow.onClick(null);
        follow.itemClick("2", true, new ImageView(follow));
        follow.onClick(null);
        settle();
        assertFalse(showsText(follow.getWindow().getDecorView(), "老李"));
        assertEquals("关注", ((TextView) friendInfo("2").findViewById(R.id.follow)).getText().toString());
    }

    /** The phone's address book, as the contacts provider gives it. */
    public static class PhoneBook extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                    ContactsContract.CommonDataKinds.Phone.NUMBER});
            cursor.addRow(new Object[]{"王禾", "13800000003"});
            cursor.addRow(new Object[]{"陈叔", "13900000009"});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void phoneContactsAreMatchedAndAStrangerIsInvited() throws Exception {
        // Registering PhoneBook under the contacts authority makes the app's address-book query
        // read its two rows.
        Robolectric.buildContentProvider(PhoneBook.class).create(ContactsContract.AUTHORITY);
        loginAs("13800000001", "123456");
        org.robolectric.android.controller.ActivityController<AddFriendActivity> controller =
                Robolectric.buildActivity(AddFriendActivity.class).setup();
        AddFriendActivity hub = controller.get();
        hub.findViewById(R.id.phonecontact_layout).performClick();
        Intent next = shadowOf(hub).getNextStartedActivity();
        assertEquals(PhoneContactsActivity.class.getName(), next.getComponent().getClassName());
        PhoneContactsActivity contacts = Robolectric.buildActivity(PhoneContactsActivity.class, next).setup().get();
        settle();
        View root = contacts.getWindow().getDecorView();
        assertTrue(showsText(root, "陈叔"));
        assertTrue(showsText(root, "王禾"));
        // The invite view belongs to the address-book row that is not a known user; the other row
        // is matched to an existing account.
        View invite = findText(root, "邀请");
        invite.performClick();
        settle();
        // After the invite, the same view reads as sent.
        assertEquals("已发送", ((TextView) invite).getText().toString());
        // The hub listens on the default bus: a left-over one would act on other screens' scans.
        controller.destroy();
    }

    /** A row recycled from a stranger to a friend no longer invites the stranger when its button is tapped. */
    @Test
    public void aRecycledFriendRowInvitesNobody() throws Exception {
        Robolectric.buildContentProvider(PhoneBook.class).create(ContactsContract.AUTHORITY);
        loginAs("13800000001", "123456");
        PhoneContactsActivity contacts = Robolectric.buildActivity(PhoneContactsActivity.class).setup().get();
        settle();
        // The list lives in the first fragment of the activity's support fragment manager.
        com.hyphenate.chatui.ui.PhoneContactsFragment fragment = (com.hyphenate.chatui.ui.PhoneContactsFragment)
                contacts.getSupportFragmentManager().getFragments().get(0);
        ListView list = fragment.getListView();
        View strangerRow = findText(list, "邀请");
        // Climbs from the invite view to the list's direct child, the whole row, so the row can be
        // passed to getView as convertView.
        while (strangerRow.getParent() != list) {
            strangerRow = (View) strangerRow.getParent();
        }
        int friend = 0;
        // Looks for the first adapter item marked as a friend.
        while (!((com.welrolix.ui.bean.PhoneCantactBean) fragment.getListAdapter().getItem(friend)).is_friend()) {
            friend++;
        }
        // Rebinds the stranger's row to the friend item, as the list does when recycling. The
        // button must then show the added text and stay inert when tapped.
        View friendRow = fragment.getListAdapter().getView(friend, strangerRow, list);
        TextView button = (TextView) friendRow.findViewById(R.id.is_add);
        assertEquals(contacts.getString(R.string.added), button.getText().toString());
        button.performClick();
        settle();
        assertEquals(contacts.getString(R.string.added), button.getText().toString());
        // table returns the server's rows for the named table; zero invitations shows the recycled
        // button sent nothing.
        assertEquals(0, BackendServer.table("invitations").length());
    }

    @Test
    public void addressBookSearchFindsAFriendAndOpensTheirInfo() throws Exception {
        loginAs("13800000001", "123456");
        AddressBookSearchActivity search = Robolectric.buildActivity(AddressBookSearchActivity.class).setup().get();
        ((EditText) search.findViewById(R.id.searchET)).setText("老");
        // Typing into the search field alone filters the list; nothing is pressed, only a settle
        // runs.
        settle();
        View root = search.getWindow().getDecorView();
        assertTrue(showsText(root, "老李"));
        assertFalse(showsText(root, "王禾"));
        ListView results = (ListView) search.findViewById(R.id.resultLV);
        results.performItemClick(results.getChildAt(0), 0, 0);
        Intent next = nextStarted(search);
        assertEquals(FriendInfoActivity.class.getName(), next.getComponent().getClassName());
    }

    /** The add-friend hub opens my QR card, and the scanner's reading of a user card opens that user's info. */
    @Test
    public void theHubShowsMyQrCardAndAScannedUserCardOpensTheFriendsInfo() throws Exception {
        loginAs("13800000001", "123456");
        org.robolectric.android.controller.ActivityController<AddFriendActivity> controller =
                Robolectric.buildActivity(AddFriendActivity.class).setup();
        AddFriendActivity hub = controller.get();
        hub.findViewById(R.id.my_scan).performClick();
        Intent card = nextStarted(hub);
        assertEquals(MyScanActivity.class.getName(), card.getComponent().getClassName());
        MyScanActivity myCard = Robolectric.buildActivity(MyScanActivity.class, card).setup().get();
        // The card screen must have produced a QR image for the logged-in user.
        assertTrue(((ImageView) myCard.findViewById(R.id.icon_scan)).getDrawable() != null);

        hub.findViewById(R.id.scan_layout).performClick();
        Intent scan = nextStarted(hub);
        assertEquals(com.zxing.activity.CaptureActivity.class.getName(), scan.getComponent().getClassName());
        // The scanner is made to return a user-card link with type 1 and user_id 2. receiveResult
        // then passes its result code and intent to the hub as an activity result.
        com.zxing.activity.CaptureActivity.setNextCodeForTest(
                com.welrolix.util.ServerUrls.baseUrl + "/index.php/Weixin/User/card?type=1&user_id=2");
        com.zxing.activity.CaptureActivity scanner =
                Robolectric.buildActivity(com.zxing.activity.CaptureActivity.class, scan).setup().get();
        shadowOf(hub).receiveResult(scan, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        Intent friend = nextStarted(hub);
        assertEquals(FriendInfoActivity.class.getName(), friend.getComponent().getClassName());
        assertEquals("2", friend.getStringExtra("userId"));
        settle();
        // After settling no further start is queued, so the card opened exactly one screen.
        assertEquals(null, shadowOf(hub).getNextStartedActivity());
        // Destroyed so the hub stops listening on the default bus before the next test.
        controller.destroy();
    }

    /** A scanned code that is no card and no known link is reported as not recognised and opens nothing. */
    @Test
    public void aScannedCodeOfNoKnownKindIsNotRecognised() throws Exception {
        loginAs("13800000001", "123456");
        org.robolectric.android.controller.ActivityController<AddFriendActivity> controller =
                Robolectric.buildActivity(AddFriendActivity.class).setup();
        AddFriendActivity hub = controller.get();
        hub.findViewById(R.id.scan_layout).performClick();
        Intent scan = nextStarted(hub);
        // Plain text that is neither a card link nor any other known link.
        com.zxing.activity.CaptureActivity.setNextCodeForTest("苹果");
        com.zxing.activity.CaptureActivity scanner =
                Robolectric.buildActivity(com.zxing.activity.CaptureActivity.class, scan).setup().get();
        shadowOf(hub).receiveResult(scan, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        settle();
        // The hub reports the unrecognised code with a toast and starts nothing.
        assertEquals("未能识别二维码", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(hub).getNextStartedActivity());
        // The hub is destroyed for the same reason as in the other scanner tests.
        controller.destroy();
    }
}
