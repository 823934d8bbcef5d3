/*
 * Checks the picker used for sharing to IM friends and groups. Its tabs switch between the friends
 * list and the joined-groups list, and rows are picked by the name they show. The ok button
 * finishes with a SerializableMap from each chosen id to its kind: 1 for a friend and 2 for a
 * group. The tests cover a pick on both tabs, a pick made after the screen is recreated, and
 * refusal when nothing is picked.
 */
package com.welrolix.ui.activity;

import static com.welrolix.ui.activity.ChatContactsTest.loginAs;
import static com.welrolix.ui.activity.StartChainTest.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import backend.BackendServer;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chatui.ui.ShareAddedGroupFragment;
import com.hyphenate.chatui.ui.ShareContactsFragment;
import com.hyphenate.chatui.ui.ShareMyFriendActivity;
import com.hyphenate.chatui.utils.SerializableMap;
import com.solravia.android.entity.EntityCache;
import com.welrolix.R;
import java.util.Map;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Sharing to IM friends and groups (ShareMyFriendActivity). */
@RunWith(RobolectricTestRunner.class)
public class ChatShareTest {

    /**
     * Same fresh start as the chat tests, except that the login goes through loginAs from
     * ChatContactsTest.
     */
    @Before
    public void loggedIn() throws Exception {
        BackendServer.start();
        BackendServer.reset();
        EntityCache.clear();
        EMClient.getInstance().logout(true);
        loginAs("13800000001", "123456");
    }

    /**
     * Returns the conversation list of the first attached fragment of the given type. That
     * fragment's view must already exist, so the matching tab is clicked and settled before this
     * is called. The test fails with an AssertionError when no such fragment is attached.
     */
    static ListView listOf(ShareMyFriendActivity share, Class<?> type) {
        for (Fragment fragment : share.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return (ListView) fragment.getView().findViewById(R.id.conversation_lv);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /**
     * Searches only the rows currently laid out and passes the child index as the click position.
     * That index matches the adapter position while the list sits at its top with no header.
     * contentEquals compares the shown CharSequence with the name.
     */
    static void pick(ListView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView shown = (TextView) list.getChildAt(i).findViewById(R.id.name);
            if (shown != null && name.contentEquals(shown.getText())) {
                list.performItemClick(list.getChildAt(i), i, 0);
                return;
            }
        }
        throw new AssertionError("no row " + name);
    }

    @Test
    public void returnsTheChosenFriendAndGroup() throws Exception {
        ShareMyFriendActivity share = Robolectric.buildActivity(ShareMyFriendActivity.class).setup().get();
        settle();
        share.findViewById(R.id.id_tab_friend_ll).performClick();
        settle();
        pick(listOf(share, ShareContactsFragment.class), "老李");
        share.findViewById(R.id.id_tab_add_group_ll).performClick();
        settle();
        // The row names the group as the IM service knows it; the seeded group exists only on the server, so its id shows.
        pick(listOf(share, ShareAddedGroupFragment.class), "g1");
        share.findViewById(R.id.ok).performClick();
        assertTrue(share.isFinishing());
        Map<String, Integer> chosen = ((SerializableMap) shadowOf(share).getResultIntent()
                .getSerializableExtra("datas")).getMap();
        // The friend maps to 1 and the group to 2, and nothing else was chosen.
        assertEquals(Integer.valueOf(1), chosen.get("2"));
        assertEquals(Integer.valueOf(2), chosen.get("g1"));
        assertEquals(2, chosen.size());
    }

    /** After the screen is rebuilt (e.g. turned), a friend chosen on the pages shown is returned. */
    @Test
    public void aChoiceMadeAfterTheScreenIsRebuiltIsReturned() throws Exception {
        org.robolectric.android.controller.ActivityController<ShareMyFriendActivity> controller =
                Robolectric.buildActivity(ShareMyFriendActivity.class).setup();
        settle();
        // recreate destroys and rebuilds the activity as a rotation would. The picks must then be
        // made on the fragments shown after the rebuild and still reach the result.
        ShareMyFriendActivity share = controller.recreate().get();
        settle();
        share.findViewById(R.id.id_tab_friend_ll).performClick();
        settle();
        pick(listOf(share, ShareContactsFragment.class), "老李");
        share.findViewById(R.id.ok).performClick();
        assertTrue(share.isFinishing());
        Map<String, Integer> chosen = ((SerializableMap) shadowOf(share).getResultIntent()
                .getSerializableExtra("datas")).getMap();
        assertEquals(Integer.valueOf(1), chosen.get("2"));
        assertEquals(1, chosen.size());
    }

    @Test
    public void nothingChosenIsRefused() throws Exception {
        ShareMyFriendActivity share = Robolectric.buildActivity(ShareMyFriendActivity.class).setup().get();
        settle();
        share.findViewById(R.id.ok).performClick();
        // With nothing picked, ok keeps the screen open and explains why by toast.
        assertFalse(share.isFinishing());
        assertEquals("您未选择任何一个好友或群组", ShadowToast.getTextOfLatestToast());
    }
}
