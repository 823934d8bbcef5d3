/*
 * Exercises the group chat screens under Robolectric: group details for owners and plain members,
 * renaming and notices, leaving, adding and removing members, muting and handing over ownership,
 * the joined and community group lists, and saving the group's QR card. Groups are made with
 * ChatScreenTest.startGroup. The chat intent it returns carries the new group's id in its userId
 * extra, and tests reopen GroupDetailsActivity or CheckContactsActivity with that id under the
 * groupId extra. Switching users always goes through an EMClient logout followed by an AccountApi
 * login. freshServer resets the server, entity cache and chat login before each test, so groups
 * from earlier tests do not exist.
 */
package com.welrolix.ui.activity;

import static com.welrolix.ui.activity.ChatScreenTest.startGroup;
import static com.welrolix.ui.activity.StartChainTest.nextStarted;
import static com.welrolix.ui.activity.StartChainTest.settle;
import static com.welrolix.ui.activity.StartChainTest.showsText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import backend.BackendServer;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chatui.ui.AddedGroupActivity;
import com.hyphenate.chatui.ui.ChatActivity;
import com.hyphenate.chatui.ui.GroupScanActivity;
import android.graphics.drawable.BitmapDrawable;
import android.widget.PopupWindow;
import com.hyphenate.chatui.ui.AllMemberActivity;
import com.hyphenate.chatui.HuanXinHelper;
import com.hyphenate.chatui.ui.CheckContactsActivity;
import android.widget.ImageView;
import com.hyphenate.chatui.ui.EditGroupNameActivity;
import com.hyphenate.chatui.ui.EditGroupNoticeActivity;
import com.hyphenate.chatui.ui.GroupDetailsActivity;
import com.solravia.android.entity.EntityCache;
import com.welrolix.R;
import com.welrolix.model2.AccountApi;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowDialog;

/** Group details (members, rename, notice) and the joined groups. */
@RunWith(RobolectricTestRunner.class)
public class ChatGroupsTest {

    /**
     * Because of the trailing logout, no chat user is signed in when a test begins, and every test
     * must log in before it opens a screen.
     */
    @Before
    public void freshServer() throws Exception {
        BackendServer.start();
        BackendServer.reset();
        EntityCache.clear();
        EMClient.getInstance().logout(true);
    }

    /**
     * Reaches GroupDetailsActivity the way a user would, by building ChatActivity from the given
     * chat intent and tapping its right_layout button. It asserts that the started intent targets
     * GroupDetailsActivity, then sets up that activity from the started intent so the extras the
     * chat screen adds are kept.
     */
    static GroupDetailsActivity openDetails(Intent chatIntent) throws Exception {
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, chatIntent).setup().get();
        settle();
        chat.findViewById(R.id.right_layout).performClick();
        Intent details = nextStarted(chat);
        assertEquals(GroupDetailsActivity.class.getName(), details.getComponent().getClassName());
        GroupDetailsActivity activity = Robolectric.buildActivity(GroupDetailsActivity.class, details).setup().get();
        settle();
        return activity;
    }

    @Test
    public void ownerSeesTheMembersRenamesTheGroupAndSetsItsNotice() throws Exception {
        new AccountApi().login("13800000001", "123456");
        // startGroup with user 3 and a group name returns the chat intent for the new group; its
        // userId extra holds the group id, not a user id.
        Intent chat = startGroup("3", "采摘小组");
        String groupId = chat.getStringExtra("userId");
        GroupDetailsActivity details = openDetails(chat);
        View root = details.getWindow().getDecorView();
        // The member list on the details screen shows the invited member's display name.
        assertTrue(showsText(root, "王禾"));

        details.findViewById(R.id.rl_change_group_name).performClick();
        Intent rename = nextStarted(details);
        assertEquals(EditGroupNameActivity.class.getName(), rename.getComponent().getClassName());
        // receiveResult hands the EditGroupNameActivity answer straight to the details screen; the
        // new name travels in the data extra.
        shadowOf(details).receiveResult(rename, Activity.RESULT_OK, new Intent().putExtra("data", "周末采摘群"));
        // The new name can take several settle rounds to appear, so the loop tries up to ten times
        // and stops early once it shows; the assertion after it fails if it never does.
        for (int i = 0; i < 10 && !showsText(root, "周末采摘群"); i++) {
            settle();
        }
        assertTrue(showsText(root, "周末采摘群"));
        // The name is also checked in the chat client's own group record, not just on screen.
        assertEquals("周末采摘群", EMClient.getInstance().groupManager().getGroup(groupId).getGroupName());

        details.findViewById(R.id.group_notice_title_layout).performClick();
        Intent notice = nextStarted(details);
        assertEquals(EditGroupNoticeActivity.class.getName(), notice.getComponent().getClassName());
        // The notice editor learns that the caller is the owner through the is_owner extra; if the
        // extra were absent, the default false would fail this check.
        assertTrue(notice.getBooleanExtra("is_owner", false));
        shadowOf(details).receiveResult(notice, Activity.RESULT_OK, new Intent().putExtra("data", "周六八点集合"));
        settle();
        assertTrue(showsText(root, "周六八点集合"));
    }

    @Test
    public void aMemberWhoIsNotTheOwnerCannotRename() throws Exception {
        new AccountApi().login("13800000002", "654321");
        // Group g1 is opened directly by its groupId extra; this user is a member but not its
        // owner, so tapping rename ends in the owner-only toast.
        GroupDetailsActivity details = Robolectric.buildActivity(GroupDetailsActivity.class,
                new Intent().putExtra("groupId", "g1")).setup().get();
        settle();
        assertTrue(showsText(details.getWindow().getDecorView(), "周六一起去采摘"));
        details.findViewById(R.id.rl_change_group_name).performClick();
        assertEquals("群主才能修改群名称", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void joinedGroupsAreListed() throws Exception {
        new AccountApi().login("13800000001", "123456");
        // No group is created in this test, so the joined group expected here comes from the
        // server's starting data for this account.
        AddedGroupActivity groups = Robolectric.buildActivity(AddedGroupActivity.class).setup().get();
        settle();
        assertTrue(showsText(groups.getWindow().getDecorView(), "果农交流群"));
    }

    /** A group started in chat is listed with its name among the community's groups. */
    @Test
    public void aGroupStartedInChatIsListedWithItsName() throws Exception {
        new AccountApi().login("13800000001", "123456");
        startGroup("3", "采摘小组");
        // CommunityGroupActivity is a different list from AddedGroupActivity; the check is that a
        // group made through the chat flow appears there under the name given at creation.
        Activity groups = Robolectric.buildActivity(CommunityGroupActivity.class).setup().get();
        settle();
        assertTrue(showsText(groups.getWindow().getDecorView(), "采摘小组"));
    }

    @Test
    public void aMemberLeavesTheGroup() throws Exception {
        new AccountApi().login("13800000001", "123456");
        String groupId = startGroup("3", "采摘小组").getStringExtra("userId");
        // The owner logs out and user 3 logs in, so the exit below is taken by a plain member.
        EMClient.getInstance().logout(true);
        new AccountApi().login("13800000003", "abcdef");
        GroupDetailsActivity details = Robolectric.buildActivity(GroupDetailsActivity.class,
                new Intent().putExtra("groupId", groupId)).setup().get();
        settle();
        details.findViewById(R.id.delete_out).performClick();
        // Exit asks for confirmation in a dialog, and its loading_dialog_confirm button is what
        // starts the leave.
        ShadowDialog.getLatestDialog().findViewById(R.id.loading_dialog_confirm).performClick();
        // The details screen finishes only once leaving completes, so settle is repeated up to ten
        // times, stopping as soon as it is finishing.
        for (int i = 0; i < 10 && !details.isFinishing(); i++) {
            settle();
        }
        assertTrue(details.isFinishing());
        assertEquals("退出群聊成功", ShadowToast.getTextOfLatestToast());
        // After leaving, the chat client keeps no group record for this user.
        assertNull(EMClient.getInstance().groupManager().getGroup(groupId));
        // The owner's group settings no longer list the member.
        EMClient.getInstance().logout(true);
        new AccountApi().login("13800000001", "123456");
        GroupDetailsActivity ownerView = Robolectric.buildActivity(GroupDetailsActivity.class,
                new Intent().putExtra("groupId", groupId)).setup().get();
        settle();
        // Reopened as the owner, the member list keeps one remaining name and no longer shows the
        // member who left.
        assertTrue(showsText(ownerView.getWindow().getDecorView(), "张农"));
        assertFalse(showsText(ownerView.getWindow().getDecorView(), "王禾"));
    }

    /** An owner whose members have all left taps exit: there is nobody to hand the group to, and nothing breaks. */
    @Test
    public void anOwnerLeftAloneTapsExitAndKeepsTheGroup() throws Exception {
        new AccountApi().login("13800000001", "123456");
        String groupId = startGroup("3", "采摘小组").getStringExtra("userId");
        EMClient.getInstance().logout(true);
        new AccountApi().login("13800000003", "abcdef");
        // User 3 leaves in two steps: it removes itself on the server through HttpHelper with
        // callbacks that do nothing, and it leaves the group in the chat client. The owner is then
        // the only member.
        com.welrolix.infrastructure.http.api.HttpHelper.getInstance().deleteGroupUser(groupId, response -> { }, error -> { });
        EMClient.getInstance().groupManager().leaveGroup(groupId);
        settle();
        EMClient.getInstance().logout(true);
        new AccountApi().login("13800000001", "123456");
        GroupDetailsActivity details = Robolectric.buildActivity(GroupDetailsActivity.class,
                new Intent().putExtra("groupId", groupId)).setup().get();
        settle();
        assertFalse(showsText(details.getWindow().getDecorView(), "王禾"));
        // The confirm button is pressed only if a dialog is showing, since with nobody to hand the
        // group to the tap may not ask for confirmation.
        details.findViewById(R.id.delete_out).performClick();
        android.app.Dialog confirm = ShadowDialog.getLatestDialog();
        if (confirm != null && confirm.isShowing()) {
            confirm.findViewById(R.id.loading_dialog_confirm).performClick();
        }
        settle();
        // Either way, the details screen stays open and the group keeps its name in the chat
        // client.
        assertFalse(details.isFinishing());
        assertEquals("采摘小组", EMClient.getInstance().groupManager().getGroup(groupId).getGroupName());
    }

    @Test
    public void theOwnerAddsAMemberAndCannotShrinkTheGroupBelowThree() throws Exception {
        new AccountApi().login("13800000001", "123456");
        String groupId = startGroup("3", "采摘小组").getStringExtra("userId");
        // With only the groupId extra, CheckContactsActivity adds members: it lists the user's
        // contacts, and a contact already in the group is expected to be missing from the list.
        CheckContactsActivity add = Robolectric.buildActivity(CheckContactsActivity.class,
                new Intent().putExtra("groupId", groupId)).setup().get();
        settle();
        assertTrue(showsText(add.getWindow().getDecorView(), "老李"));
        assertFalse(showsText(add.getWindow().getDecorView(), "王禾"));
        // itemClick picks contact 2, and onClick with a null view then submits the picks, after
        // which the screen finishes.
        add.itemClick("2", true, new ImageView(add));
        add.onClick(null);
        for (int i = 0; i < 10 && !add.isFinishing(); i++) {
            settle();
        }
        assertTrue(add.isFinishing());
        GroupDetailsActivity details = Robolectric.buildActivity(GroupDetailsActivity.class,
                new Intent().putExtra("groupId", groupId)).setup().get();
        settle();
        assertTrue(showsText(details.getWindow().getDecorView(), "老李"));

        // Two other members: removing one would leave fewer than three people.
        CheckContactsActivity remove = Robolectric.buildActivity(CheckContactsActivity.class,
                new Intent().putExtra("groupId", groupId).putExtra("is_delete", true)).setup().get();
        settle();
        // With is_delete set, the same activity removes members. The owner plus members 3 and 2
        // make three people, so picking 2 for removal would leave two and is refused with the
        // minimum-size toast.
        remove.itemClick("2", true, new ImageView(remove));
        assertEquals("群组不能少于3人", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theOwnerMutesTheGroupAndHandsItOver() throws Exception {
        new AccountApi().login("13800000001", "123456");
        String groupId = startGroup("3", "采摘小组").getStringExtra("userId");
        GroupDetailsActivity details = Robolectric.buildActivity(GroupDetailsActivity.class,
                new Intent().putExtra("groupId", groupId)).setup().get();
        settle();
        // Tapping the block switch mutes the group, and HuanXinHelper's isDisableGroup reports it
        // at once, without a settle round.
        details.findViewById(R.id.rl_switch_block_groupmsg).performClick();
        assertTrue(HuanXinHelper.getInstance().isDisableGroup(groupId));

        assertEquals(View.VISIBLE, details.findViewById(R.id.change_group_owner).getVisibility());
        // change_group_owner starts AllMemberActivity with the change_group_owner flag, so the
        // member list is used to pick the new owner.
        details.findViewById(R.id.change_group_owner).performClick();
        Intent pick = nextStarted(details);
        assertEquals(AllMemberActivity.class.getName(), pick.getComponent().getClassName());
        assertTrue(pick.getBooleanExtra("change_group_owner", false));
        // The picked member, user 3, comes back in the userId extra.
        shadowOf(details).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("userId", "3"));
        settle();
        // Owner-only controls are gone once the server names the new owner.
        assertEquals(View.GONE, details.findViewById(R.id.change_group_owner).getVisibility());
        details.findViewById(R.id.rl_change_group_name).performClick();
        assertEquals("群主才能修改群名称", ShadowToast.getTextOfLatestToast());
    }

    /** The group's QR card shows its code; its menu saves the code to the gallery as a PNG. */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void theGroupCardIsSavedToTheGallery() throws Exception {
        new AccountApi().login("13800000001", "123456");
        String groupId = startGroup("3", "采摘小组").getStringExtra("userId");
        GroupDetailsActivity details = Robolectric.buildActivity(GroupDetailsActivity.class,
                new Intent().putExtra("groupId", groupId)).setup().get();
        settle();
        details.findViewById(R.id.group_scan).performClick();
        Intent card = nextStarted(details);
        assertEquals(GroupScanActivity.class.getName(), card.getComponent().getClassName());
        GroupScanActivity scan = Robolectric.buildActivity(GroupScanActivity.class, card).setup().get();
        settle();
        // The card's QR code is an image set on icon_scan and is checked to be a BitmapDrawable;
        // the NATIVE graphics mode lets Robolectric draw real bitmaps.
        assertTrue(((ImageView) scan.findViewById(R.id.icon_scan)).getDrawable() instanceof BitmapDrawable);
        scan.findViewById(R.id.more).performClick();
        // popupWindow is a private field of GroupScanActivity, read by reflection to reach the
        // menu that the more button opens.
        java.lang.reflect.Field shown = GroupScanActivity.class.getDeclaredField("popupWindow");
        shown.setAccessible(true);
        PopupWindow menu = (PopupWindow) shown.get(scan);
        assertTrue(menu.isShowing());
        // GalleryProvider is registered under the MediaStore authority, so inserts into the image
        // gallery reach it, and its images collection counts them.
        GalleryProvider gallery = Robolectric.setupContentProvider(GalleryProvider.class, android.provider.MediaStore.AUTHORITY);
        java.io.ByteArrayOutputStream galleryImage = new java.io.ByteArrayOutputStream();
        // The output stream for gallery image id 1 is captured so the test can see the bytes
        // written for the first inserted image.
        shadowOf(scan.getContentResolver()).registerOutputStream(android.content.ContentUris.withAppendedId(
                android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1), galleryImage);
        menu.getContentView().findViewById(R.id.save).performClick();
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertFalse(menu.isShowing());
        // Besides the gallery entry, exactly one non-empty PNG file must sit in the WelroLix
        // folder on external storage.
        java.io.File[] saved = new java.io.File(android.os.Environment.getExternalStorageDirectory(), "WelroLix").listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().endsWith(".png") && saved[0].length() > 0);
        assertEquals(1, gallery.images.size());
        assertTrue(galleryImage.size() > 0);
    }

    /** With no gallery on the device, saving the group card says it failed. */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void theGroupCardSaveWithoutAGalleryFails() throws Exception {
        // No GalleryProvider is registered here, so the save has no gallery to write to and
        // reports failure. Opening the card needs only the groupId and groupName extras, with no
        // login.
        GroupScanActivity scan = Robolectric.buildActivity(GroupScanActivity.class,
                new Intent().putExtra("groupId", "1").putExtra("groupName", "采摘小组")).setup().get();
        scan.findViewById(R.id.more).performClick();
        java.lang.reflect.Field shown = GroupScanActivity.class.getDeclaredField("popupWindow");
        shown.setAccessible(true);
        ((PopupWindow) shown.get(scan)).getContentView().findViewById(R.id.save).performClick();
        assertEquals("保存失败", ShadowToast.getTextOfLatestToast());
    }
}
