/*
 * Drives a community topic from end to end under Robolectric, against the local BackendServer. A
 * topic row is found in the community feed, and clicking it starts TopicDetailsActivity. That
 * screen's join control starts JoinTopicActivity, and publishing there adds a view that a freshly
 * built details screen then lists. Robolectric only records started Intents, so each next screen
 * is built by hand from the Intent the previous one recorded.
 */
package com.welrolix.ui.community;

import static com.welrolix.ui.community.CommunityFeedTest.findText;
import static com.welrolix.ui.community.CommunityFeedTest.fromFindTab;
import static com.welrolix.ui.community.CommunityFeedTest.settle;
import static com.welrolix.ui.community.CommunityFeedTest.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import backend.BackendServer;
import com.solravia.android.entity.EntityCache;
import com.welrolix.R;
import com.welrolix.model2.AccountApi;
import com.welrolix.ui.activity.CommunityActivity;
import com.welrolix.ui.activity.JoinTopicActivity;
import com.welrolix.ui.activity.TopicDetailsActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A topic in detail, and joining it. */
@RunWith(RobolectricTestRunner.class)
public class TopicTest {

    @Before
    public void freshServer() throws Exception {
        // Order matters here: the server is started, then reset to its seed data, the entity cache
        // is emptied, and an account is logged in, all before any screen loads.
        BackendServer.start();
        BackendServer.reset();
        // Clearing the cache keeps entities read by an earlier test from being shown in place of
        // what the reset server returns.
        EntityCache.clear();
        new AccountApi().login("13800000001", "123456");
    }

    @Test
    public void aTopicFromTheFeedListsItsViewsAndIsJoined() throws Exception {
        Activity community = Robolectric.buildActivity(CommunityActivity.class, fromFindTab(R.id.find_community)).setup().get();
        settle();
        ListView feed = (ListView) community.findViewById(R.id.list);
        String topicText = "话题：#今年收成# 说说你家的收成";
        // The feed may not have bound the topic row yet. Moving the selection one position at a
        // time and idling the main looper lets the list bind more rows, until the text is found or
        // every position has been tried.
        for (int i = 0; i < feed.getCount() && findText(feed, topicText) == null; i++) {
            feed.setSelection(i);
            shadowOf(Looper.getMainLooper()).idle();
        }
        View row = findText(feed, topicText);
        // findText returns the view holding the text itself, so this climbs its parents up to the
        // view that carries the click listener, and that listener starts the topic screen.
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
        // getNextStartedActivity pops the recorded Intent. The same Intent is kept to reopen the
        // topic at the end of the test.
        Intent toTopic = shadowOf(community).getNextStartedActivity();
        assertEquals(TopicDetailsActivity.class.getName(), toTopic.getComponent().getClassName());
        Activity topic = Robolectric.buildActivity(TopicDetailsActivity.class, toTopic).setup().get();
        settle();
        assertTrue(shows(topic, "你家今年收成如何"));
        assertTrue(shows(topic, "今年苹果大丰收"));

        // The join control only records a start Intent, so the join screen is built from it on the
        // next lines.
        topic.findViewById(R.id.joinToTopicLL).performClick();
        Intent next = shadowOf(topic).getNextStartedActivity();
        assertEquals(JoinTopicActivity.class.getName(), next.getComponent().getClassName());
        Activity join = Robolectric.buildActivity(JoinTopicActivity.class, next).setup().get();
        ((EditText) join.findViewById(R.id.joinTopicET)).setText("我家樱桃丰收了");
        join.findViewById(R.id.rightFL).performClick();
        settle();
        // The join screen finishing itself is the sign that publishing succeeded on the server.
        assertTrue(join.isFinishing());
        // Opened again, the topic lists the view just published.
        Activity again = Robolectric.buildActivity(TopicDetailsActivity.class, toTopic).setup().get();
        settle();
        assertTrue(shows(again, "我家樱桃丰收了"));
    }
}
