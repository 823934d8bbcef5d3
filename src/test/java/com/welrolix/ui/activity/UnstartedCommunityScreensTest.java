/*
 * Robolectric tests that open community screens directly, passing the extras each screen's code
 * reads: user_id, communityId and anbo_id. Each test starts from a reset BackendServer with a
 * fresh login and checks the screen against the server's starting data. Where a screen starts
 * another, the next started intent is checked and then opened through the same OpenScreens rule.
 * Outcomes are checked in the visible text, the adapter's row count, the last chat message or the
 * server's anbos table.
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
import android.widget.PopupWindow;
import backend.BackendServer;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chatui.ui.ShareMyFriendActivity;
import com.hyphenate.chatui.utils.SerializableMap;
import com.solravia.android.entity.EntityCache;
import com.welrolix.R;
import com.welrolix.model2.AccountApi;
import org.junit.Before;
import com.welrolix.ui.OpenScreens;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Community screens that no screen of this version starts (README), started here with the extras
 * their code reads.
 */
@RunWith(RobolectricTestRunner.class)
public class UnstartedCommunityScreensTest {

    @Rule
    public final OpenScreens screens = new OpenScreens();

    @Before
    public void freshServer() throws Exception {
        BackendServer.start();
        BackendServer.reset();
        EntityCache.clear();
        // The chat session is ended before the account login, so a test that checks a conversation
        // does so after this test's own login.
        EMClient.getInstance().logout(true);
        new AccountApi().login("13800000001", "123456");
    }

    @Test
    public void aUsersPostsAreSharedToAChatAndTheirOwnerDeletesOne() throws Exception {
        UserAnBoListActivity posts = screens.open(UserAnBoListActivity.class,
                new Intent().putExtra("user_id", "1"));
        settle();
        assertTrue(showsText(posts.getWindow().getDecorView(), "今天给苹果套袋，果面更光洁"));

        // The row's share icon opens a popup. Choosing a friend from it starts the friend picker,
        // whose result is faked with friend 2.
        posts.findViewById(R.id.share_image).performClick();
        PopupWindow share = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        share.getContentView().findViewById(R.id.share_owner).performClick();
        Intent toFriends = nextStarted(posts);
        assertEquals(ShareMyFriendActivity.class.getName(), toFriends.getComponent().getClassName());
        SerializableMap chosen = new SerializableMap();
        chosen.getMap().put("2", 1);
        shadowOf(posts).receiveResult(toFriends, Activity.RESULT_OK, new Intent().putExtra("datas", chosen));
        settle();
        EMConversation chat = EMClient.getInstance().chatManager().getConversation("2", EMConversation.EMConversationType.Chat);
        // The message sent to friend 2 carries the shared post's id as its collection_id
        // attribute.
        assertEquals("1", chat.getLastMessage().getStringAttribute("collection_id", ""));

        // Clicking the post's top area opens a confirm dialog. Confirming deletes the post,
        // checked both on screen and in the server's anbos table.
        posts.findViewById(R.id.top_layout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.loading_dialog_confirm).performClick();
        settle();
        assertFalse(showsText(posts.getWindow().getDecorView(), "今天给苹果套袋，果面更光洁"));
        assertFalse(BackendServer.table("anbos").toString().contains("今天给苹果套袋"));
    }

    @Test
    public void aPostDeletedAfterTheNextPageLoadedLeavesEveryOtherPostListed() throws Exception {
        // Ten more posts for user 1 on top of the one already on the server, so 11 in all once
        // every page has loaded.
        com.welrolix.ui.community.CommunityFeedTest.publishTenPosts();
        UserAnBoListActivity posts = screens.open(UserAnBoListActivity.class,
                new Intent().putExtra("user_id", "1"));
        settle();
        android.widget.ListView list = posts.getFragment().getListView();
        // Selecting the last row makes the list load its next page. The count of 11 shows every
        // post is listed before the delete.
        list.setSelection(list.getCount() - 1);
        settle();
        assertEquals(11, posts.getFragment().getListAdapter().getCount());

        posts.findViewById(R.id.top_layout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.loading_dialog_confirm).performClick();
        settle();
        // Deleting one row leaves 11 − 1 = 10, so the rows of the later page stay listed after the
        // delete.
        assertEquals(10, posts.getFragment().getListAdapter().getCount());
    }

    @Test
    public void aPostsCommentListTakesANewComment() throws Exception {
        CommunityCommentListActivity comments = screens.open(CommunityCommentListActivity.class,
                new Intent().putExtra("communityId", "1"));
        settle();
        assertTrue(showsText(comments.getWindow().getDecorView(), "套得真整齐"));

        comments.findViewById(R.id.comment_content).performClick();
        Intent next = nextStarted(comments);
        assertEquals(CommentReplyActivity.class.getName(), next.getComponent().getClassName());
        // The reply screen is opened from the intent the comment list started, so it gets the same
        // extras.
        CommentReplyActivity write = screens.open(CommentReplyActivity.class, next);
        ((EditText) write.findViewById(R.id.input_comment)).setText("套袋用的什么袋子？");
        write.findViewById(R.id.send).performClick();
        settle();
        assertTrue(write.isFinishing());
        // The reply screen's result code and intent are handed back to the comment list by hand,
        // after which the list shows the new comment.
        shadowOf(comments).receiveResult(next, shadowOf(write).getResultCode(), shadowOf(write).getResultIntent());
        settle();
        assertTrue(showsText(comments.getWindow().getDecorView(), "套袋用的什么袋子？"));
    }

    @Test
    public void theClassRankingsRulesOpenFromItsTitleBar() throws Exception {
        // Started with no intent extras.
        ClassListActivity ranking = screens.open(ClassListActivity.class, null);
        settle();
        ranking.findViewById(R.id.right_image).performClick();
        Intent next = nextStarted(ranking);
        assertEquals(ChartsNoticeActivity.class.getName(), next.getComponent().getClassName());
        ChartsNoticeActivity rules = screens.open(ChartsNoticeActivity.class, next);
        assertTrue(showsText(rules.getWindow().getDecorView(), "安否排行榜规则说明"));
    }

    @Test
    public void theTestLikersListShowsWhoLikedAPost() throws Exception {
        TestActivity likers = screens.open(TestActivity.class, new Intent().putExtra("anbo_id", "1"));
        settle();
        assertTrue(showsText(likers.getWindow().getDecorView(), "李果"));
    }
}
