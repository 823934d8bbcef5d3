/*
 * Publishes a post through the community screen's publish button and checks that it shows in the
 * feed. The publish screen is built from the Intent the button started, its text field is filled,
 * and the header action is pressed to send. A new community activity built from the same feed
 * Intent must then load and show the new post.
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
import android.widget.EditText;
import backend.BackendServer;
import com.solravia.android.entity.EntityCache;
import com.welrolix.R;
import com.welrolix.model2.AccountApi;
import com.welrolix.ui.activity.CommunityActivity;
import com.welrolix.ui.activity.PublishWelrolixBlogActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Publishing a post. */
@RunWith(RobolectricTestRunner.class)
public class PublishAnboTest {

    @Before
    public void freshServer() throws Exception {
        BackendServer.start();
        BackendServer.reset();
        EntityCache.clear();
        new AccountApi().login("13800000001", "123456");
    }

    @Test
    public void aPublishedPostHeadsTheFeed() throws Exception {
        Intent toCommunity = fromFindTab(R.id.find_community);
        Activity community = Robolectric.buildActivity(CommunityActivity.class, toCommunity).setup().get();
        settle();
        community.findViewById(R.id.publish).performClick();
        Intent next = shadowOf(community).getNextStartedActivity();
        assertEquals(PublishWelrolixBlogActivity.class.getName(), next.getComponent().getClassName());
        // Text is set before any settle, because sending reads the field only when the header
        // action is pressed.
        Activity publish = Robolectric.buildActivity(PublishWelrolixBlogActivity.class, next).setup().get();
        ((EditText) publish.findViewById(R.id.describeET)).setText("樱桃开花了");
        // The right-hand header action is the send button. settle lets the upload finish before
        // the toast is read.
        publish.findViewById(R.id.rightFL).performClick();
        settle();
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        assertTrue(publish.isFinishing());

        // A second community activity built from the same Intent fetches the feed again from the
        // server, so the new post must have been stored there.
        Activity again = Robolectric.buildActivity(CommunityActivity.class, toCommunity).setup().get();
        settle();
        assertTrue(shows(again, "樱桃开花了"));
    }
}
