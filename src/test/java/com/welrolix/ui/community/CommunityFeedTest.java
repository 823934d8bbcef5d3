/*
 * Drives the community screens end to end under Robolectric against a local test backend that is
 * started, reset and logged into before every test. Each test reaches its screen as a user would,
 * from a row of the main screen's find tab, takes the started intent and builds the next activity
 * from it. The tests then wait with settle or shows for background loads to reach the main looper.
 * The static helpers settle, findText, shows and publishTenPosts are also used by MyCollectTest,
 * and the paging tests count rows in the adapter wrapped by the list's header adapter, which
 * leaves header and footer rows out.
 */
package com.welrolix.ui.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import backend.BackendServer;
import com.solravia.android.entity.EntityCache;
import com.welrolix.R;
import com.welrolix.infrastructure.http.api.HttpHelper;
import com.welrolix.infrastructure.http.entity.PublishWelrolixBlogSend;
import com.welrolix.model2.AccountApi;
import com.welrolix.ui.activity.CommunityActivity;
import com.welrolix.ui.activity.CommunityGroupActivity;
import com.welrolix.ui.activity.CommunityMoreActivity;
import com.welrolix.ui.activity.GroupInfoActivity;
import com.welrolix.ui.activity.MainActivity;
import com.welrolix.util.ServerUrls;
import java.time.Duration;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The feed with its shortcuts, "more", and the groups. */
@RunWith(RobolectricTestRunner.class)
public class CommunityFeedTest {

    /**
     * Runs before every test so each one starts from the backend's seed data with an empty entity
     * cache and a logged-in account, so that nothing cached by an earlier test is shown in place
     * of fresh data.
     */
    @Before
    public void freshServer() throws Exception {
        BackendServer.start();
        BackendServer.reset();
        EntityCache.clear();
        new AccountApi().login("13800000001", "123456");
    }

    /**
     * Waits about one second of real time and two seconds of looper time: each of the 100 rounds
     * sleeps 10 ms so work on other threads can finish, then advances the paused main looper by 20
     * ms to run what was posted to it.
     */
    static void settle() throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    /**
     * Depth-first search that returns the first matching view or null, so callers must check
     * before using the result; contentEquals compares with any CharSequence, spanned text
     * included.
     */
    static View findText(View view, String text) {
        // isShown also needs every ancestor to be visible, so a match inside a hidden tab or page
        // is skipped.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) {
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

    /** Whether the screen shows text, waiting up to about three seconds for it. */
    static boolean shows(Activity activity, String text) throws InterruptedException {
        // At most 100 rounds of a 10 ms sleep plus 20 ms of looper time, ending early once the
        // text is found; requestLayout lets list views lay out rows for data that has just
        // arrived, because findText only sees rows that exist as child views.
        for (int i = 0; i < 100 && findText(activity.getWindow().getDecorView(), text) == null; i++) {
            Thread.sleep(10);
            activity.getWindow().getDecorView().requestLayout();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        // Searches once more so that text appearing during the last round still counts.
        return findText(activity.getWindow().getDecorView(), text) != null;
    }

    /** The "find" tab of the main screen, then one of its rows. */
    static Intent fromFindTab(int row) throws Exception {
        // setup runs the activity through create, start and resume and makes it visible, so its
        // views can be clicked.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        main.findViewById(R.id.btn_message).performClick();
        settle();
        // The row ids passed in, such as find_community and find_group, are only found after the
        // tab switch above has settled.
        main.findViewById(row).performClick();
        // Returns the intent the click asked to start without launching it, or null if the click
        // started nothing.
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void feedShowsTheNewestPostsAndItsShortcutOpensMore() throws Exception {
        Intent next = fromFindTab(R.id.find_community);
        assertEquals(CommunityActivity.class.getName(), next.getComponent().getClassName());
        // The intent is passed in so the new screen gets whatever extras the find tab put on it.
        Activity community = Robolectric.buildActivity(CommunityActivity.class, next).setup().get();
        settle();
        assertTrue(shows(community, "黄桃熟了，欢迎来园里采摘"));

        // The click only records a start request, so the more screen is built by hand from that
        // intent.
        community.findViewById(R.id.more_layout).performClick();
        next = shadowOf(community).getNextStartedActivity();
        assertEquals(CommunityMoreActivity.class.getName(), next.getComponent().getClassName());
        Activity more = Robolectric.buildActivity(CommunityMoreActivity.class, next).setup().get();
        settle();
        assertTrue(shows(more, "果树修剪十讲"));
        assertTrue(shows(more, "冬季果园开放日"));
    }

    @Test
    public void groupsListMineAndRecommendedAndARecommendedOneOpensItsInfo() throws Exception {
        Intent next = fromFindTab(R.id.find_group);
        assertEquals(CommunityGroupActivity.class.getName(), next.getComponent().getClassName());
        Activity groups = Robolectric.buildActivity(CommunityGroupActivity.class, next).setup().get();
        settle();
        assertTrue(shows(groups, "果农交流群"));
        assertTrue(shows(groups, "黄桃爱好者"));

        // The first recommended group slot must open that group's info screen, which shows its
        // description and a member.
        groups.findViewById(R.id.public_group_layout1).performClick();
        next = shadowOf(groups).getNextStartedActivity();
        assertEquals(GroupInfoActivity.class.getName(), next.getComponent().getClassName());
        Activity info = Robolectric.buildActivity(GroupInfoActivity.class, next).setup().get();
        settle();
        assertTrue(shows(info, "黄桃的事都在这"));
        assertTrue(shows(info, "李果"));
    }

    /**
     * Publishes ten picture posts whose contents share one prefix and are numbered 0 to 9, so the
     * feed has more than one page; MyCollectTest finds these posts in the backend table by that
     * prefix.
     */
    public static void publishTenPosts() throws Exception {
        for (int i = 0; i < 10; i++) {
            PublishWelrolixBlogSend send = new PublishWelrolixBlogSend();
            send.content = "新帖" + i;
            send.url_type = PublishWelrolixBlogSend.URL_TYPE_PICTURE;
            HttpHelper.publishBlog(send);
        }
    }

    @Test
    public void feedLoadsItsNextPageWhenScrolledToTheEnd() throws Exception {
        publishTenPosts();
        Activity community = Robolectric.buildActivity(CommunityActivity.class, fromFindTab(R.id.find_community)).setup().get();
        settle();
        ListView list = (ListView) community.findViewById(R.id.list);
        // The first page holds 10 rows; the wrapped adapter's count leaves out the list's header
        // and footer views.
        assertEquals(10, ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount());

        // Selecting the last position, which is the footer, brings the end of the list into view
        // and triggers the next page, giving 16 rows: the first 10 plus 6 more.
        list.setSelection(list.getCount() - 1);
        settle();
        assertEquals(16, ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount());

        // Over to the other tab and back: both pages are listed again.
        list.findViewById(R.id.baoliao_tab).performClick();
        settle();
        list.findViewById(R.id.community_tab).performClick();
        settle();
        // Still 16 after the tab round trip, so the second page was neither dropped nor joined by
        // a second copy of the first page.
        assertEquals(16, ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount());
    }

    @Test
    public void feedKeepsPagingAfterTheOtherTabAndRetriesTheNextPageThatFailed() throws Exception {
        publishTenPosts();
        Activity community = Robolectric.buildActivity(CommunityActivity.class, fromFindTab(R.id.find_community)).setup().get();
        settle();
        ListView list = (ListView) community.findViewById(R.id.list);
        // Over to the other tab and back: the first page is listed again.
        list.findViewById(R.id.baoliao_tab).performClick();
        settle();
        list.findViewById(R.id.community_tab).performClick();
        settle();
        // Only the first page is listed after the round trip, so the next request must ask for the
        // page after it.
        assertEquals(10, ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount());

        // The base URL is kept so it can be restored: pointing it at local port 1 makes the
        // next-page request fail, and the finally block restores it even if the wait throws, so
        // the retry and later tests reach the backend.
        String server = ServerUrls.baseUrl;
        // The connection is lost while the next page is asked for.
        ServerUrls.baseUrl = "http://localhost:1";
        try {
            list.setSelection(list.getCount() - 1);
            settle();
        } finally {
            ServerUrls.baseUrl = server;
        }
        // The failed page adds no rows, and its footer offers the retry text instead.
        assertEquals(10, ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount());
        assertTrue(shows(community, "加载失败，点击重试"));
        // Clicking the retry text asks for the same page again against the restored URL, which
        // brings the count to 16 as in the test above.
        findText(community.getWindow().getDecorView(), "加载失败，点击重试").performClick();
        settle();
        assertEquals(16, ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount());
    }

    @Test
    public void aCommentUnderAFeedPostShowsAsItsWriterTypedIt() throws Exception {
        // Saves a comment containing a less-than sign under feed post 4, with empty callbacks, so
        // only the settle below gives the request time to finish; the feed must then show the text
        // right after the writer's name with the sign as typed.
        HttpHelper.getInstance().saveComment(4, "2", "黄桃的甜度<油桃吗？", response -> { }, error -> { });
        settle();
        Activity community = Robolectric.buildActivity(CommunityActivity.class, fromFindTab(R.id.find_community)).setup().get();
        settle();
        assertTrue(shows(community, "张农黄桃的甜度<油桃吗？"));
    }
}
