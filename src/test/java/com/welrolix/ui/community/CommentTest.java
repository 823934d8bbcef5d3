/*
 * Covers commenting on a post and listing the accounts that liked it, reaching the detail screen
 * through AnboDetailTest.openFromFeed. Setup also clears the event bus's static default instance,
 * because screens here receive updates through it. replyScreen turns the detail's comment button
 * into a running reply activity that the tests fill in and send. The detail screen is then checked
 * for the updated count without being rebuilt.
 */
package com.welrolix.ui.community;

import static com.welrolix.ui.community.AnboDetailTest.openFromFeed;
import static com.welrolix.ui.community.CommunityFeedTest.settle;
import static com.welrolix.ui.community.CommunityFeedTest.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;
import backend.BackendServer;
import com.solravia.android.entity.EntityCache;
import com.welrolix.R;
import com.welrolix.model2.AccountApi;
import com.welrolix.ui.activity.AnBoDetailActivity;
import com.welrolix.ui.activity.ReplyCommentActivity;
import com.welrolix.ui.activity.SupportAvatarsListActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Comments. */
@RunWith(RobolectricTestRunner.class)
public class CommentTest {

    @Before
    public void freshServer() throws Exception {
        BackendServer.start();
        BackendServer.reset();
        EntityCache.clear();
        // The served event bus keeps the main looper of the test that first made it: start anew.
        java.lang.reflect.Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        new AccountApi().login("13800000001", "123456");
    }

    /**
     * Returns the reply screen already built and set up. The caller only has to type into it and
     * press send.
     */
    static Activity replyScreen(AnBoDetailActivity detail) throws Exception {
        detail.findViewById(R.id.anbo_comment).performClick();
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(ReplyCommentActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(ReplyCommentActivity.class, next).setup().get();
    }

    @Test
    public void aCommentWrittenOnAPostIsCountedUnderIt() throws Exception {
        AnBoDetailActivity detail = Robolectric.buildActivity(AnBoDetailActivity.class, openFromFeed("黄桃熟了，欢迎来园里采摘")).setup().get();
        settle();
        Activity reply = replyScreen(detail);
        ((EditText) reply.findViewById(R.id.input_comment)).setText("什么时候能采摘？");
        reply.findViewById(R.id.send).performClick();
        settle();
        // The reply screen closes itself once the send succeeds.
        assertTrue(reply.isFinishing());
        // The detail activity was not recreated, so a count of 1 here means it learned of the new
        // comment while it stayed open.
        assertTrue(shows(detail, "评论(1)"));
        assertEquals("评论(1)", ((TextView) detail.findViewById(R.id.comment_layout)).getText().toString());
    }

    @Test
    public void aPostsLikersListTheUserWhoLikedIt() throws Exception {
        Intent toDetail = openFromFeed("黄桃熟了，欢迎来园里采摘");
        // The first detail screen exists only to like the post on the server.
        AnBoDetailActivity first = Robolectric.buildActivity(AnBoDetailActivity.class, toDetail).setup().get();
        settle();
        first.findViewById(R.id.anbo_zan).performClick();
        settle();

        // A second detail built from the same Intent loads the post again from the server, so the
        // like must have been stored there, not only shown locally.
        AnBoDetailActivity detail = Robolectric.buildActivity(AnBoDetailActivity.class, toDetail).setup().get();
        settle();
        detail.findViewById(R.id.avatar_all_layout).performClick();
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(SupportAvatarsListActivity.class.getName(), next.getComponent().getClassName());
        Activity likers = Robolectric.buildActivity(SupportAvatarsListActivity.class, next).setup().get();
        settle();
        // The likers list must show the logged-in account's name, which is the account that just
        // liked the post.
        assertTrue(shows(likers, "张农"));
    }
}
