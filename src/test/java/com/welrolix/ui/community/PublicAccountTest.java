/*
 * Covers the public accounts screen reached from the find tab. It lists the accounts the user
 * follows, opens the first one's article list, and opens a recommended account's detail. Following
 * from that detail must change the button's label once the server replies. Every screen is built
 * from the Intent the previous one started, so each step checks which activity was started before
 * building it.
 */
package com.welrolix.ui.community;

import static com.welrolix.ui.community.CommunityFeedTest.fromFindTab;
import static com.welrolix.ui.community.CommunityFeedTest.settle;
import static com.welrolix.ui.community.CommunityFeedTest.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;
import backend.BackendServer;
import com.solravia.android.entity.EntityCache;
import com.welrolix.R;
import com.welrolix.model2.AccountApi;
import com.welrolix.ui.activity.PublicActivity;
import com.welrolix.ui.activity.PublicArticleListActivity;
import com.welrolix.ui.activity.PublicDetailActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Public accounts. */
@RunWith(RobolectricTestRunner.class)
public class PublicAccountTest {

    @Before
    public void freshServer() throws Exception {
        BackendServer.start();
        BackendServer.reset();
        EntityCache.clear();
        new AccountApi().login("13800000001", "123456");
    }

    @Test
    public void followedAccountsListTheirArticlesAndARecommendedOneIsFollowed() throws Exception {
        Intent next = fromFindTab(R.id.find_public);
        assertEquals(PublicActivity.class.getName(), next.getComponent().getClassName());
        Activity list = Robolectric.buildActivity(PublicActivity.class, next).setup().get();
        settle();
        assertTrue(shows(list, "张农果园"));
        assertTrue(shows(list, "李果农场"));

        ListView kept = (ListView) list.findViewById(R.id.public_list_view);
        // Clicks row 0 through the list's item-click path with position 0 and id 0, so the article
        // list opened is the first followed account's.
        kept.performItemClick(kept.getChildAt(0), 0, 0);
        next = shadowOf(list).getNextStartedActivity();
        assertEquals(PublicArticleListActivity.class.getName(), next.getComponent().getClassName());
        Activity articles = Robolectric.buildActivity(PublicArticleListActivity.class, next).setup().get();
        settle();
        // The article list must show an article that belongs to the account clicked.
        assertTrue(shows(articles, "张农果园冬季上新"));

        // The recommended account is opened from the same public screen, which stays usable after
        // the article list was started from it.
        list.findViewById(R.id.public_recommend_layout1).performClick();
        next = shadowOf(list).getNextStartedActivity();
        assertEquals(PublicDetailActivity.class.getName(), next.getComponent().getClassName());
        Activity detail = Robolectric.buildActivity(PublicDetailActivity.class, next).setup().get();
        settle();
        TextView follow = (TextView) detail.findViewById(R.id.follow);
        // The recommended account starts out unfollowed. That is why it is shown as a
        // recommendation and not in the followed list.
        assertEquals("未关注", follow.getText().toString());
        follow.performClick();
        settle();
        // The label changes only after settle, once the follow request has come back, so the test
        // checks the state the server confirmed.
        assertEquals("已关注", follow.getText().toString());
    }
}
