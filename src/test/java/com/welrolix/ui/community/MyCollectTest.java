/*
 * Tests the my-collections screen, whose tabs are fragments; the post tab is the one whose
 * arguments carry type "5". One test opens the screen from the main screen's me tab and checks
 * that the all tab lists collected items of several kinds, while the post tab lists only posts and
 * opens the detail screen with the post's id. The other collects the ten posts added by
 * CommunityFeedTest.publishTenPosts, pages the post tab to its end, and checks that a row on the
 * first page still opens its own post.
 */
package com.welrolix.ui.community;

import static com.welrolix.ui.community.CommunityFeedTest.findText;
import static com.welrolix.ui.community.CommunityFeedTest.settle;
import static com.welrolix.ui.community.CommunityFeedTest.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.ListView;
import backend.BackendServer;
import com.solravia.android.entity.EntityCache;
import com.welrolix.R;
import com.welrolix.infrastructure.http.api.HttpHelper;
import com.welrolix.model2.AccountApi;
import com.welrolix.ui.activity.AnBoDetailActivity;
import com.welrolix.ui.activity.MainActivity;
import com.welrolix.ui.activity.MyCollectActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** My collections in five tabs. */
@RunWith(RobolectricTestRunner.class)
public class MyCollectTest {

    @Before
    public void freshServer() throws Exception {
        BackendServer.start();
        BackendServer.reset();
        EntityCache.clear();
        new AccountApi().login("13800000001", "123456");
    }

    @Test
    public void allTabListsEveryKindAndThePostTabOpensThePost() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        main.findViewById(R.id.btn_me).performClick();
        settle();
        main.findViewById(R.id.my_collect).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(MyCollectActivity.class.getName(), next.getComponent().getClassName());
        Activity collect = Robolectric.buildActivity(MyCollectActivity.class, next).setup().get();
        settle();
        assertTrue(shows(collect, "黄桃"));
        assertTrue(shows(collect, "苹果树冬季修剪"));
        assertTrue(shows(collect, "今天给苹果套袋，果面更光洁"));

        collect.findViewById(R.id.anbo).performClick();
        settle();
        View postTab = null;
        // Keeps the fragment whose arguments carry type 5; fragments without arguments are
        // skipped.
        for (Fragment tab : ((FragmentActivity) collect).getSupportFragmentManager().getFragments()) {
            if (tab.getArguments() != null && "5".equals(tab.getArguments().getString("type"))) {
                postTab = tab.getView();
            }
        }
        // An item collected from somewhere other than the posts must not be listed in the post
        // tab.
        assertTrue(findText(postTab, "苹果树冬季修剪") == null);
        View post = findText(postTab, "今天给苹果套袋，果面更光洁");
        // Climbs from the matched TextView to the row that is a direct child of the ListView,
        // because getPositionForView and performItemClick need that row view.
        while (!(post.getParent() instanceof ListView)) {
            post = (View) post.getParent();
        }
        ListView list = (ListView) post.getParent();
        int position = list.getPositionForView(post);
        // performItemClick calls the list's item click listener as a tap would, and the started
        // intent is only recorded.
        list.performItemClick(post, position, list.getItemIdAtPosition(position));
        next = shadowOf(collect).getNextStartedActivity();
        assertEquals(AnBoDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("anbo_id"));
    }

    @Test
    public void aPostTappedOnTheFirstPageAfterTheNextPageLoadedOpensThatPost() throws Exception {
        CommunityFeedTest.publishTenPosts();
        // Finds the ten new posts by their content prefix in the backend's table and collects each
        // one by its id; the callbacks are empty, so the settle below is what lets the requests
        // finish.
        org.json.JSONArray anbos = BackendServer.table("anbos");
        for (int i = 0; i < anbos.length(); i++) {
            if (anbos.getJSONObject(i).optString("content").startsWith("新帖")) {
                HttpHelper.getInstance().addCommunityKeep(anbos.getJSONObject(i).optString("id"), response -> { }, error -> { });
            }
        }
        settle();
        // Built without an intent, since only the post tab's paging matters here.
        Activity collect = Robolectric.buildActivity(MyCollectActivity.class).setup().get();
        settle();
        collect.findViewById(R.id.anbo).performClick();
        settle();
        com.welrolix.ui.fragment.BaseListFragment<?> postTab = null;
        for (Fragment tab : ((FragmentActivity) collect).getSupportFragmentManager().getFragments()) {
            if (tab.getArguments() != null && "5".equals(tab.getArguments().getString("type"))) {
                postTab = (com.welrolix.ui.fragment.BaseListFragment<?>) tab;
            }
        }
        ListView list = postTab.getListView();
        list.setSelection(list.getCount() - 1);
        settle();
        // 11 rows once the next page has loaded.
        assertEquals(11, postTab.getListAdapter().getCount());

        // A row for position 5, which is on the first page, is built from the adapter rather than
        // taken from the screen; the expected id is read from the item at that same position, so
        // the click must still map position 5 to its own item after the second page was appended.
        View row = list.getAdapter().getView(5, null, list);
        list.performItemClick(row, 5, list.getItemIdAtPosition(5));
        Intent next = shadowOf(collect).getNextStartedActivity();
        assertEquals(AnBoDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(((com.welrolix.ui.bean.MyCollectBean) list.getItemAtPosition(5)).getType_id(), next.getStringExtra("anbo_id"));
    }
}
