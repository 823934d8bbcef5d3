/*
 * Drives the community group screens under Robolectric against the backend server. The tests cover
 * the member images on each row of the joined-groups list, joining a recommended group and landing
 * in its chat, a join the app server could not record, and a group owner's recommendations. Each
 * test starts from reset server data, an empty entity cache and a logged-out chat client, then
 * logs in through AccountApi. openGroups walks from the main screen's message tab to the
 * find-group button and opens the screen that click asked for. Screens are opened through the
 * screens rule, and settle and nextStarted come from StartChainTest.
 */
package com.welrolix.ui.activity;

import static com.welrolix.ui.activity.ChatScreenTest.startGroup;
import static com.welrolix.ui.activity.StartChainTest.nextStarted;
import static com.welrolix.ui.activity.StartChainTest.settle;
import static com.welrolix.ui.activity.StartChainTest.showsText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import backend.BackendServer;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chatui.ui.ChatActivity;
import com.hyphenate.chatui.ui.GroupDetailsActivity;
import com.solravia.android.entity.EntityCache;
import com.welrolix.R;
import com.welrolix.model2.AccountApi;
import org.json.JSONArray;
import org.junit.Before;
import com.welrolix.ui.OpenScreens;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The community's groups: each row's images, joining a group, the owner's recommendations. */
@RunWith(RobolectricTestRunner.class)
public class GroupJobsTest {

    @Rule
    public final OpenScreens screens = new OpenScreens();

    /**
     * The server is started before it is reset. The cache and the chat login are cleared so that
     * entities or a session from an earlier test do not carry over.
     */
    @Before
    public void freshServer() throws Exception {
        BackendServer.start();
        BackendServer.reset();
        EntityCache.clear();
        EMClient.getInstance().logout(true);
    }

    /** The groups screen, opened from the main screen's "find" tab. */
    CommunityGroupActivity openGroups() throws Exception {
        // The main screen is opened with no intent, as a launch would open it, and settle lets its
        // first loads finish before any tab is clicked.
        MainActivity main = screens.open(MainActivity.class, null);
        settle();
        main.findViewById(R.id.btn_message).performClick();
        settle();
        main.findViewById(R.id.find_group).performClick();
        // The click only records the start it asked for. The test checks that intent's target and
        // then opens that screen itself with the same intent.
        Intent next = nextStarted(main);
        assertEquals(CommunityGroupActivity.class.getName(), next.getComponent().getClassName());
        CommunityGroupActivity groups = screens.open(CommunityGroupActivity.class, next);
        settle();
        return groups;
    }

    @Test
    public void eachJoinedGroupsRowShowsItsOwnMembersImages() throws Exception {
        new AccountApi().login("13800000002", "654321");
        CommunityGroupActivity groups = openGroups();
        ListView list = (ListView) groups.findViewById(R.id.public_list_view);
        // The logged-in account belongs to two groups, so the list binds two rows.
        assertEquals(2, list.getChildCount());
        // Two members each; the images of the first row's request used to land in the last row bound.
        for (int i = 0; i < list.getChildCount(); i++) {
            assertEquals(2, ((ViewGroup) list.getChildAt(i).findViewById(R.id.icon_dialog)).getChildCount());
        }
    }

    @Test
    public void aRecommendedGroupIsJoinedAndItsChatOpens() throws Exception {
        new AccountApi().login("13800000001", "123456");
        // The first account creates the group through the chat screen, and the group's id comes
        // back as the userId extra of the chat intent.
        String groupId = startGroup("3", "采摘小组").getStringExtra("userId");
        EMClient.getInstance().logout(true);
        new AccountApi().login("13800000004", "qwerty");

        CommunityGroupActivity groups = openGroups();
        // The group made in the chat is the third recommended one (user 4 is in no group yet).
        assertEquals(View.VISIBLE, groups.findViewById(R.id.public_group_layout3).getVisibility());
        groups.findViewById(R.id.public_group_layout3).performClick();
        Intent next = nextStarted(groups);
        assertEquals(GroupInfoActivity.class.getName(), next.getComponent().getClassName());
        GroupInfoActivity info = screens.open(GroupInfoActivity.class, next);
        settle();
        // Asking to join from the info screen leads to the group's chat once the join succeeds.
        info.findViewById(R.id.request_add_group).performClick();
        Intent chat = nextStarted(info);
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(groupId, chat.getStringExtra("userId"));
        // The join is confirmed in the server's group_users table as well as by the chat that
        // opened.
        assertTrue(BackendServer.table("group_users").toString().contains("\"user_id\":\"4\""));

        CommunityGroupActivity again = openGroups();
        ListView mine = (ListView) again.findViewById(R.id.public_list_view);
        // Reopened, the screen lists the joined group as its only row, carrying the id of the
        // group created above.
        assertEquals(1, mine.getCount());
        assertEquals(groupId, ((com.welrolix.ui.bean.ContactBean) mine.getItemAtPosition(0)).getGroup_id());
    }

    @Test
    public void aJoinTheAppServerCouldNotRecordIsShownAsAFailure() throws Exception {
        new AccountApi().login("13800000001", "123456");
        startGroup("3", "采摘小组");
        EMClient.getInstance().logout(true);
        new AccountApi().login("13800000004", "qwerty");
        CommunityGroupActivity groups = openGroups();
        groups.findViewById(R.id.public_group_layout3).performClick();
        GroupInfoActivity info = screens.open(GroupInfoActivity.class, nextStarted(groups));
        settle();
        // The base URL is saved so the finally block restores it even if the click throws. Later
        // tests need the working server.
        String server = com.welrolix.util.ServerUrls.baseUrl;
        // The network drops after the chat service lets the user in.
        com.welrolix.util.ServerUrls.baseUrl = "http://127.0.0.1:9";
        try {
            info.findViewById(R.id.request_add_group).performClick();
            settle();
        } finally {
            com.welrolix.util.ServerUrls.baseUrl = server;
        }
        // The toast carries the app's join-failure text followed by the network-error reason.
        assertEquals("加入群聊失败：网络连接失败", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void recommendationsOpenTheirPgsAndTheOwnerTakesOneBack() throws Exception {
        new AccountApi().login("13800000001", "123456");
        // The details screen is opened directly for group g1 and is not reached through the chat
        // UI.
        GroupDetailsActivity details = screens.open(GroupDetailsActivity.class,
                new Intent().putExtra("groupId", "g1"));
        settle();
        details.findViewById(R.id.group_recommend).performClick();
        Intent next = nextStarted(details);
        assertEquals(GroupRecommendActivity.class.getName(), next.getComponent().getClassName());
        GroupRecommendActivity recommend = screens.open(GroupRecommendActivity.class, next);
        settle();
        View root = recommend.getWindow().getDecorView();
        assertTrue(showsText(root, "见证苹果采摘"));
        assertTrue(showsText(root, "苹果树冬季修剪"));
        assertTrue(showsText(root, "红富士苹果"));

        // A recommended pgs opens the pgs' detail screen (it used to start a fragment as a screen).
        ((View) row(recommend.attestationLayout, "见证苹果采摘")).performClick();
        next = nextStarted(recommend);
        assertEquals(PgsProcessDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("pgs_id"));

        recommend.findViewById(R.id.icon_add_recommend).performClick();
        // The menu is a PopupWindow, so it is looked up through the application shadow and not
        // among the activity's views.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        menu.getContentView().findViewById(R.id.edit_recommend).performClick();
        settle();
        row(recommend.classroomLayout, "苹果树冬季修剪").findViewById(R.id.delete).performClick();
        PopupWindow confirm = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // A second popup asks for confirmation, and its delete button performs the removal.
        confirm.getContentView().findViewById(R.id.delete).performClick();
        settle();
        assertFalse(showsText(root, "苹果树冬季修剪"));
        assertTrue(showsText(root, "见证苹果采摘"));
        JSONArray left = BackendServer.table("group_recommends");
        // After the deletion, two rows are left in the server's group_recommends table.
        assertEquals(2, left.length());
    }

    /**
     * Returns the child of the section whose icon_abstract text equals name. A child without that
     * TextView makes the cast or lookup fail, and when no row matches the test fails with an
     * AssertionError naming the row.
     */
    static View row(ViewGroup section, String name) {
        for (int i = 0; i < section.getChildCount(); i++) {
            View row = section.getChildAt(i);
            if (name.contentEquals(((TextView) row.findViewById(R.id.icon_abstract)).getText())) {
                return row;
            }
        }
        throw new AssertionError("no row " + name);
    }
}
