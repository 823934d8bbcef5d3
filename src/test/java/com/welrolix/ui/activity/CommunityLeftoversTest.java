/*
 * Walks the community screens a user reaches from the main screen, a web page or a direct intent.
 * These cover goods linked from a post page, video posts, hot tags on a new post, comments and
 * their replies, posts and topic comments shared to chats, and taps on a comment that never
 * loaded. Screens open through the OpenScreens rule, and the backend, cache, IM session and event
 * bus are reset before each test. Small helpers walk the view tree depth first to find text, lists
 * and web views. rowOf combines them to scroll a list until a row with the given text appears,
 * then returns that row's ancestor with a given id.
 */
package com.welrolix.ui.activity;

import static com.welrolix.ui.activity.StartChainTest.nextStarted;
import static com.welrolix.ui.activity.StartChainTest.settle;
import static com.welrolix.ui.activity.StartChainTest.showsText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import backend.BackendServer;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chatui.ui.ShareMyFriendActivity;
import com.hyphenate.chatui.utils.SerializableMap;
import com.solravia.android.entity.EntityCache;
import com.solravia.video_player.VideoPlayerShell;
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

/** The community's posts, comments and topics: the screens the other community tests leave out. */
@RunWith(RobolectricTestRunner.class)
public class CommunityLeftoversTest {

    /**
     * Each test opens its screens through this rule's open method. Screens built directly with
     * Robolectric are shut down by the test itself, as the hot-tag and reply tests do.
     */
    @Rule
    public final OpenScreens screens = new OpenScreens();

    @Before
    public void freshServer() throws Exception {
        BackendServer.start();
        BackendServer.reset();
        EntityCache.clear();
        EMClient.getInstance().logout(true);
        // The served event bus keeps the main looper of the test that first made it: start anew.
        java.lang.reflect.Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        new AccountApi().login("13800000001", "123456");
    }

    /**
     * Depth-first search for the first TextView whose whole text equals text and that is shown. A
     * hidden match is skipped, but the search carries on through the rest of the tree; null means
     * no shown view holds the text.
     */
    static View findText(View view, String text) {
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

    /** The view with id holding the text (the text's row). */
    static View rowOf(Activity activity, String text, int id) throws Exception {
        View view = findText(activity.getWindow().getDecorView(), text);
        // Runs up to ten rounds. Each round settles, scrolls the first list found to position i
        // (clamped to the last row of a ListView), lays the screen out again and searches anew. A
        // row at position 7, for example, is reached by the eighth round.
        for (int i = 0; i < 10 && view == null; i++) {
            settle();
            // The row may lie below the screen: the list makes rows only where they show.
            View list = findList(activity.getWindow().getDecorView());
            if (list instanceof ListView && ((ListView) list).getCount() > 0) {
                ((ListView) list).setSelection(Math.min(i, ((ListView) list).getCount() - 1));
            } else if (list instanceof android.support.v7.widget.RecyclerView) {
                ((android.support.v7.widget.RecyclerView) list).scrollToPosition(i);
            }
            activity.getWindow().getDecorView().requestLayout();
            settle();
            view = findText(activity.getWindow().getDecorView(), text);
        }
        if (view == null) {
            System.out.println("DBG " + texts(activity.getWindow().getDecorView()));
        }
        // Climbs from the view holding the text to its nearest ancestor with the given id, the row
        // that takes the tap.
        while (view.getId() != id) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** The community feed, opened from the main screen's "find" tab. */
    CommunityActivity openCommunity() throws Exception {
        // The community is reached as a user would reach it: the main screen, then the message
        // tab, then the community entry, whose started intent is opened as CommunityActivity.
        MainActivity main = screens.open(MainActivity.class, null);
        settle();
        main.findViewById(R.id.btn_message).performClick();
        settle();
        main.findViewById(R.id.find_community).performClick();
        CommunityActivity community = screens.open(CommunityActivity.class, nextStarted(main));
        settle();
        return community;
    }

    @Test
    public void theAnboPagesGoodsLinkListsThePostsRelatedGoods() throws Exception {
        WebActivity web = screens.open(WebActivity.class, new Intent()
                .putExtra("web_url", "http://localhost/Assert/Weixin/www/app/anbo_details.html?community_id=2"));
        settle();
        // The page calls the app through the interface the screen hands it.
        WebView page = (WebView) findWebView(web.getWindow().getDecorView());
        ((WebActivity.JsBridge) shadowOf(page).getJavascriptInterface("NativeApi"))
                .send("{\"method\":\"cognateGoodsList\",\"params\":{\"anbo_id\":\"2\"}}");
        // Calling the bridge with the cognateGoodsList method and anbo_id 2 makes the web screen
        // start the related-goods list, which must show a seeded goods name.
        Intent next = nextStarted(web);
        assertEquals(CognateGoodsListActivity.class.getName(), next.getComponent().getClassName());
        CognateGoodsListActivity goods = screens.open(CognateGoodsListActivity.class, next);
        settle();
        assertTrue(showsText(goods.getWindow().getDecorView(), "黄桃"));
    }

    /**
     * Diagnostic dump of every TextView's text in depth-first order, each followed by | when shown
     * and by (hidden)| otherwise.
     */
    static String texts(View view) {
        String all = view instanceof TextView ? ((TextView) view).getText() + (view.isShown() ? "|" : "(hidden)|") : "";
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all += texts(((ViewGroup) view).getChildAt(i));
            }
        }
        return all;
    }

    /**
     * Returns the first ListView or RecyclerView met depth first. A list is returned before its
     * children are searched, so an outer list wins over one nested inside it.
     */
    static View findList(View view) {
        if (view instanceof ListView || view instanceof android.support.v7.widget.RecyclerView) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Same depth-first walk, returning the first WebView so the test can reach the interface that
     * the screen registered on it.
     */
    static View findWebView(View view) {
        if (view instanceof WebView) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findWebView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void aVideoPostOfTheFeedPlaysItsVideo() throws Exception {
        CommunityActivity community = openCommunity();
        View row = findText(community.getWindow().getDecorView(), "黄桃熟了，欢迎来园里采摘");
        // Climbs from the post text to the feed row that holds the picture area. The first picture
        // of a video post starts its player.
        while (row.findViewById(R.id.pic_layout) == null) {
            row = (View) row.getParent();
        }
        ((ViewGroup) row.findViewById(R.id.pic_layout)).getChildAt(0).performClick();
        Intent next = nextStarted(community);
        assertEquals(PlayAnboVideoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("http://upload.media.example/peach.mp4", next.getStringExtra("video_url"));
        PlayAnboVideoActivity play = screens.open(PlayAnboVideoActivity.class, next);
        settle();
        // The player screen receives the post's video address and is playing once settled.
        assertTrue(((VideoPlayerShell) play.findViewById(R.id.play_video)).isPlaying());
    }

    @Test
    public void aHotTagChosenForANewPostIsPublishedWithIt() throws Exception {
        CommunityActivity community = openCommunity();
        community.findViewById(R.id.publish).performClick();
        PublishWelrolixBlogActivity publish = screens.open(PublishWelrolixBlogActivity.class,
                nextStarted(community));
        publish.findViewById(R.id.hotTagLL).performClick();
        Intent toTags = nextStarted(publish);
        assertEquals(WelrolixBlogHotTagActivity.class.getName(), toTags.getComponent().getClassName());
        // The tag screen is built with its own controller rather than through the rule. After it
        // finishes, the test pauses, stops and destroys it before handing its result to the
        // publish screen.
        org.robolectric.android.controller.ActivityController<WelrolixBlogHotTagActivity> tagScreen =
                Robolectric.buildActivity(WelrolixBlogHotTagActivity.class, toTags).setup();
        WelrolixBlogHotTagActivity tags = tagScreen.get();
        settle();
        View tag = findText(tags.getWindow().getDecorView(), "有机");
        // Climbs to the nearest clickable ancestor of the tag text, the view that toggles the tag.
        while (!tag.hasOnClickListeners()) {
            tag = (View) tag.getParent();
        }
        tag.performClick();
        tags.findViewById(R.id.rightFL).performClick();
        assertTrue(tags.isFinishing());
        tagScreen.pause().stop().destroy();
        shadowOf(publish).receiveResult(toTags, Activity.RESULT_OK, shadowOf(tags).getResultIntent());
        settle();
        assertTrue(showsText(publish.getWindow().getDecorView(), "有机"));

        ((EditText) publish.findViewById(R.id.describeET)).setText("樱桃开花了");
        publish.findViewById(R.id.rightFL).performClick();
        settle();
        assertTrue(publish.isFinishing());
        // rightFL publishes the post. The newest row of the server's anbos table must hold both
        // the description and the chosen tag; the row itself is the message shown if the check
        // fails.
        JSONArray posts = BackendServer.table("anbos");
        String newest = posts.getJSONObject(posts.length() - 1).toString();
        assertTrue(newest, newest.contains("樱桃开花了") && newest.contains("有机"));
    }

    @Test
    public void aCommentOfAPostOpensItsRepliesAndAReplyIsListed() throws Exception {
        MainActivity main = screens.open(MainActivity.class, null);
        settle();
        // The me tab's anbo entry opens the list of the account's own posts.
        main.findViewById(R.id.btn_me).performClick();
        settle();
        main.findViewById(R.id.anbo_layout).performClick();
        MyAnboActivity mine = screens.open(MyAnboActivity.class, nextStarted(main));
        settle();
        View post = findText(mine.getWindow().getDecorView(), "今天给苹果套袋，果面更光洁");
        while (!post.hasOnClickListeners()) {
            post = (View) post.getParent();
        }
        post.performClick();
        Intent toDetail = nextStarted(mine);
        assertEquals(AnBoDetailActivity.class.getName(), toDetail.getComponent().getClassName());
        AnBoDetailActivity detail = screens.open(AnBoDetailActivity.class, toDetail);
        settle();
        // The comments tab (the detail may open on another of its tabs).
        detail.findViewById(R.id.comment_layout).performClick();
        settle();
        // rowOf scrolls the comments until the comment shows and returns its container row, whose
        // tap opens the replies.
        rowOf(detail, "套得真整齐", R.id.container).performClick();
        Intent next = nextStarted(detail);
        assertEquals(CommentReplyListActivity.class.getName(), next.getComponent().getClassName());
        org.robolectric.android.controller.ActivityController<CommentReplyListActivity> replies =
                Robolectric.buildActivity(CommentReplyListActivity.class, next).setup();
        settle();
        assertTrue(showsText(replies.get().getWindow().getDecorView(), "套得真整齐"));

        // The replies screen's comment button opens the reply editor. After the reply is sent, it
        // must show on the still-open replies screen without that screen being rebuilt.
        replies.get().findViewById(R.id.comment_layout).performClick();
        next = nextStarted(replies.get());
        assertEquals(ReplyCommentActivity.class.getName(), next.getComponent().getClassName());
        ReplyCommentActivity reply = screens.open(ReplyCommentActivity.class, next);
        ((EditText) reply.findViewById(R.id.input_comment)).setText("谢谢夸奖");
        reply.findViewById(R.id.send).performClick();
        settle();
        assertTrue(reply.isFinishing());
        assertTrue(showsText(replies.get().getWindow().getDecorView(), "谢谢夸奖"));
        replies.pause().stop().destroy();
    }

    @Test
    public void tapsOnACommentThatCouldNotBeLoadedAreIgnored() throws Exception {
        // The real base URL is saved here so the finally block restores it for the tests that
        // follow, whatever happens in between.
        String server = com.welrolix.util.ServerUrls.baseUrl;
        // The connection is lost: the comment never arrives.
        com.welrolix.util.ServerUrls.baseUrl = "http://localhost:1";
        try {
            CommentReplyListActivity replies = screens.open(CommentReplyListActivity.class,
                    new Intent().putExtra("comment_id", "1").putExtra("type", 41));
            settle();
            replies.findViewById(R.id.support_layout).performClick();
            settle();
            replies.findViewById(R.id.user_name).performClick();
            settle();
            replies.findViewById(R.id.check_all_container).performClick();
            settle();
            // None of the taps on support, user name or check-all starts a screen, and the
            // check-all label still shows its earlier text.
            assertEquals(null, shadowOf(replies).getNextStartedActivity());
            assertTrue(showsText(replies.getWindow().getDecorView(), "全文"));
        } finally {
            com.welrolix.util.ServerUrls.baseUrl = server;
        }
    }

    @Test
    public void aFirstCommentOnAPostLeavesNoNoCommentsRowOnItsCommentsTab() throws Exception {
        AnBoDetailActivity detail = screens.open(AnBoDetailActivity.class, new Intent().putExtra("anbo_id", "2"));
        settle();
        detail.findViewById(R.id.comment_layout).performClick();
        settle();
        android.support.v7.widget.RecyclerView rows = (android.support.v7.widget.RecyclerView) detail.findViewById(R.id.recyle_view);
        // The no-comments row is the last item, so the list is scrolled to its end before looking.
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
        settle();
        assertTrue(showsText(detail.getWindow().getDecorView(), "暂无评论"));
        // The comment button opens the reply editor for the post; once the comment is sent, the
        // editor finishes.
        detail.findViewById(R.id.anbo_comment).performClick();
        ReplyCommentActivity reply = screens.open(ReplyCommentActivity.class, nextStarted(detail));
        ((EditText) reply.findViewById(R.id.input_comment)).setText("明天就去摘");
        reply.findViewById(R.id.send).performClick();
        settle();
        assertTrue(reply.isFinishing());
        // Away to the forwards tab and back: the comments tab is built again from its own list.
        detail.findViewById(R.id.repeat_layout).performClick();
        settle();
        detail.findViewById(R.id.comment_layout).performClick();
        settle();
        // rows still refers to the same RecyclerView after the tab switch. Scrolling it to the end
        // again brings the new comment, and any no-comments row, into view.
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
        settle();
        assertTrue(showsText(detail.getWindow().getDecorView(), "明天就去摘"));
        // findText matches only shown views, so null here means the no-comments row is gone, not
        // merely hidden.
        assertEquals(null, findText(detail.getWindow().getDecorView(), "暂无评论"));
    }

    @Test
    public void myPostIsSharedToAFriendsChat() throws Exception {
        MainActivity main = screens.open(MainActivity.class, null);
        settle();
        main.findViewById(R.id.btn_me).performClick();
        settle();
        main.findViewById(R.id.anbo_layout).performClick();
        MyAnboActivity mine = screens.open(MyAnboActivity.class, nextStarted(main));
        settle();
        mine.findViewById(R.id.share_image).performClick();
        // The share button shows a popup, and its share_owner entry leads to the friend picker.
        PopupWindow share = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        share.getContentView().findViewById(R.id.share_owner).performClick();
        Intent toFriends = nextStarted(mine);
        assertEquals(ShareMyFriendActivity.class.getName(), toFriends.getComponent().getClassName());
        // The picker is answered directly with the kind of map it returns: friend 2 marked 1, a
        // friend. The share is therefore sent to that friend's one-to-one chat.
        SerializableMap chosen = new SerializableMap();
        chosen.getMap().put("2", 1);
        shadowOf(mine).receiveResult(toFriends, Activity.RESULT_OK, new Intent().putExtra("datas", chosen));
        settle();
        EMConversation chat = EMClient.getInstance().chatManager().getConversation("2", EMConversation.EMConversationType.Chat);
        EMMessage sent = chat.getLastMessage();
        // The shared post travels as message attributes: the collection type, and 1 as the post's
        // id.
        assertEquals("collection_anbo", sent.getStringAttribute("collectionType", ""));
        assertEquals("1", sent.getStringAttribute("collection_id", ""));
    }

    @Test
    public void aTopicsCommentOpensInDetailAndTheTopicListOpensFromTheTopic() throws Exception {
        TopicDetailsActivity topic = screens.open(TopicDetailsActivity.class,
                new Intent().putExtra("topicId", "1"));
        settle();
        ListView comments = null;
        View row = findText(topic.getWindow().getDecorView(), "今年苹果大丰收");
        // Climbs until the row is a direct child of the comments ListView. performItemClick can
        // then be given the row's real adapter position and item id, as an actual tap would be.
        while (!(row.getParent() instanceof ListView)) {
            row = (View) row.getParent();
        }
        comments = (ListView) row.getParent();
        int position = comments.getPositionForView(row);
        comments.performItemClick(row, position, comments.getItemIdAtPosition(position));
        Intent next = nextStarted(topic);
        assertEquals(TopicCommentDetailsActivity.class.getName(), next.getComponent().getClassName());
        TopicCommentDetailsActivity comment = screens.open(TopicCommentDetailsActivity.class, next);
        settle();
        assertTrue(showsText(comment.getWindow().getDecorView(), "今年苹果大丰收"));

        // rightFL on the topic screen opens the list of topics, which must show a seeded topic.
        topic.findViewById(R.id.rightFL).performClick();
        next = nextStarted(topic);
        assertEquals(TopicListActivity.class.getName(), next.getComponent().getClassName());
        TopicListActivity list = screens.open(TopicListActivity.class, next);
        settle();
        assertTrue(showsText(list.getWindow().getDecorView(), "你家今年收成如何"));
    }

    @Test
    public void aTopicCommentSharedToAGroupTheUserIsNotInReportsFailure() throws Exception {
        TopicCommentDetailsActivity comment = screens.open(TopicCommentDetailsActivity.class,
                new Intent().putExtra("commentId", "2"));
        settle();
        assertTrue(showsText(comment.getWindow().getDecorView(), "今年苹果大丰收"));
        comment.findViewById(R.id.rightFL).performClick();
        PopupWindow share = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        share.getContentView().findViewById(R.id.share_owner).performClick();
        Intent toFriends = nextStarted(comment);
        assertEquals(ShareMyFriendActivity.class.getName(), toFriends.getComponent().getClassName());
        SerializableMap chosen = new SerializableMap();
        // g1 is chosen as a group (kind 2), but the account is not in that group on the IM
        // service. The send fails, and the share dialog must report the failure.
        chosen.getMap().put("g1", 2);
        shadowOf(comment).receiveResult(toFriends, Activity.RESULT_OK, new Intent().putExtra("datas", chosen));
        settle();
        // The send failed (the chat service knows no such group of the user's): it used to say it succeeded.
        assertTrue(showsText(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "分享失败"));
    }
}
