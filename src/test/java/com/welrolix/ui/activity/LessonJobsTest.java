/*
 * Exercises the lesson screens under Robolectric against the backend server: lists and categories,
 * detail actions, ranking, column rewards, search, publishing, liking, and the title and summary
 * editors. Each test resets the server and clears the entity cache, logs in only when it needs an
 * account, and opens activities with Robolectric.buildActivity. Server answers are waited for by
 * polling. waitForText, waitFor and idle sleep briefly so callbacks from other threads can post,
 * then advance the main looper's clock so posted and delayed work runs. listsShow and texts look
 * inside adapter rows, which may not be attached as child views, and firstList and firstRowTexts
 * find a screen's first list and its first data row.
 */
package com.welrolix.ui.activity;

import static com.welrolix.ui.activity.StartChainTest.nextStarted;
import static com.welrolix.ui.activity.StartChainTest.showsText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import backend.BackendServer;
import com.solravia.android.entity.EntityCache;
import com.welrolix.R;
import com.welrolix.infrastructure.http.api.HttpHelper;
import com.welrolix.infrastructure.http.entity.AddLessonSend;
import com.welrolix.util.ServerUrls;
import com.welrolix.model2.AccountApi;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LessonJobsTest {

    /**
     * No login happens here; tests that need an account log in themselves.
     */
    @Before
    public void freshServer() {
        BackendServer.start();
        BackendServer.reset();
        EntityCache.clear();
    }

    /** Waits (advancing the clock) until the screen, or a row of one of its lists, shows text. */
    static boolean waitForText(Activity activity, String text) throws InterruptedException {
        View root = activity.getWindow().getDecorView();
        // At most 300 rounds, each a 10 ms real sleep plus 50 ms of looper time, so about 3 s of
        // wall clock and 15 s of simulated time pass before it gives up and returns false.
        for (int i = 0; i < 300; i++) {
            if (showsText(root, text) || listsShow(root, text)) {
                return true;
            }
            // The real sleep gives background network threads time to post their results. idleFor
            // then runs those results together with anything delayed by up to 50 ms.
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        return false;
    }

    static boolean listsShow(View view, String text) {
        // Only an AdapterView that is shown is searched, so rows of a hidden list do not count as
        // shown text.
        if (view instanceof AdapterView && view.isShown()) {
            Adapter adapter = ((AdapterView<?>) view).getAdapter();
            for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
                // Each row is built fresh from the adapter with no view to recycle, so rows
                // outside the visible area are checked too.
                View row = adapter.getView(i, null, (ViewGroup) view);
                if (row != null && texts(row).contains(text)) {
                    return true;
                }
            }
        }
        // The search recurses into children whether or not this view was an AdapterView, so it
        // reaches lists nested inside other containers.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (listsShow(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Collects the text of every TextView in the subtree, depth first, with a view's own text
     * placed before its children's.
     */
    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    @Test
    public void lessonListShowsLessonsAndCategoryTilesThatOpenTheCategory() throws Exception {
        // setup() runs the activity through create, start and resume, so its first requests are
        // already sent when waiting begins.
        Activity list = Robolectric.buildActivity(LessonListActivity.class).setup().get();
        assertTrue(waitForText(list, "苹果树冬季修剪"));
        assertTrue(waitForText(list, "大棚番茄育苗"));
        assertTrue(waitForText(list, "果树栽培"));
        // The first category tile opens the list filtered to that category.
        list.findViewById(R.id.image1_layout).performClick();
        Intent next = nextStarted(list);
        assertEquals(LessonListByCategoryActivity.class.getName(), next.getComponent().getClassName());
        Activity category = Robolectric.buildActivity(LessonListByCategoryActivity.class, next).setup().get();
        assertTrue(waitForText(category, "桃树疏花疏果"));
        // A lesson from another category is absent from the category's list.
        assertFalse(listsShow(category.getWindow().getDecorView(), "大棚番茄育苗"));
    }

    /** A category page that failed to load comes with the next "load more" instead of being skipped. */
    @Test
    public void aCategoryPageThatFailedToLoadComesWithTheNextLoadMore() throws Exception {
        new AccountApi().login("13800000001", "123456");
        // Twelve lessons are added to category 4, enough that some arrive only with load more.
        for (int i = 1; i <= 12; i++) {
            AddLessonSend lesson = new AddLessonSend();
            lesson.name = "病虫防治第" + i + "课";
            lesson.details = "认识常见病虫";
            lesson.url = "lesson.mp4";
            lesson.tag = "4";
            lesson.type = AddLessonSend.TYPE_VIDEO;
            HttpHelper.addLesson(lesson);
        }
        Intent open = new Intent().putExtra("lesson_category", "4").putExtra("lesson_category_name", "病虫防治");
        LessonListByCategoryActivity category = Robolectric.buildActivity(LessonListByCategoryActivity.class, open).setup().get();
        assertTrue(waitForText(category, "病虫防治第3课"));
        ListView rows = category.getFragment().getListView();
        // The load-more row is the adapter's last item. It is built once here and clicked twice.
        View loadMore = rows.getAdapter().getView(rows.getAdapter().getCount() - 1, null, rows);
        String server = ServerUrls.baseUrl;
        // The network drops for one "load more".
        ServerUrls.baseUrl = "http://127.0.0.1:9";
        try {
            loadMore.performClick();
        } finally {
            ServerUrls.baseUrl = server;
        }
        // Settling before the second click lets the failed request finish first.
        StartChainTest.settle();
        loadMore.performClick();
        // The retried load lists lessons 1 and 2, and lesson 12 is still listed.
        assertTrue(waitForText(category, "病虫防治第1课"));
        assertTrue(listsShow(category.getWindow().getDecorView(), "病虫防治第2课"));
        assertTrue(listsShow(category.getWindow().getDecorView(), "病虫防治第12课"));
    }

    static TextView text(Activity activity, int id) {
        return (TextView) activity.findViewById(id);
    }

    /**
     * Polls like waitForText but compares the whole text of one view found by id. A view that is
     * not yet inflated counts as no match.
     */
    static boolean waitFor(Activity activity, int id, String text) throws InterruptedException {
        for (int i = 0; i < 300; i++) {
            if (activity.findViewById(id) != null && text.contentEquals(text(activity, id).getText())) {
                return true;
            }
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        return false;
    }

    @Test
    public void lessonDetailLikesCollectsFollowsAndComments() throws Exception {
        new AccountApi().login("13800000002", "654321");
        Intent open = new Intent().putExtra("id", "1");
        Activity detail = Robolectric.buildActivity(LessonDetailsActivity.class, open).setup().get();
        assertTrue(waitFor(detail, R.id.nameTV, "苹果树冬季修剪"));
        // The starting follow label and chat count come from the server's data for lesson 1.
        assertEquals("+关注", text(detail, R.id.payAttentionTV).getText().toString());
        assertEquals("聊天(1)", text(detail, R.id.changeChatDetailsTV).getText().toString());

        detail.findViewById(R.id.supportLL).performClick();
        // Each tap sends a request, so the new count is waited for and not read at once.
        assertTrue(waitFor(detail, R.id.supportTV, "6"));
        detail.findViewById(R.id.collectLL).performClick();
        assertTrue(waitFor(detail, R.id.collectTV, "4"));
        detail.findViewById(R.id.payAttentionTV).performClick();
        assertTrue(waitFor(detail, R.id.payAttentionTV, "已关注"));
        android.widget.EditText comment = (android.widget.EditText) detail.findViewById(R.id.commentET);
        comment.setText("修剪后要涂保护剂吗");
        // The keyboard's send action posts the comment, which raises the chat count by one.
        comment.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEND);
        assertTrue(waitFor(detail, R.id.changeChatDetailsTV, "聊天(2)"));

        // A new visit reads the same state back from the server.
        Activity again = Robolectric.buildActivity(LessonDetailsActivity.class, open).setup().get();
        // A second activity for the same lesson starts with no local state, so matching values
        // show that the server stored them.
        assertTrue(waitFor(again, R.id.supportTV, "6"));
        assertEquals("4", text(again, R.id.collectTV).getText().toString());
        assertEquals("已关注", text(again, R.id.payAttentionTV).getText().toString());
        assertTrue(waitForText(again, "修剪后要涂保护剂吗"));
    }

    @Test
    public void lessonRankingListsTheMostSupportedFirst() throws Exception {
        Activity ranking = Robolectric.buildActivity(ClassListActivity.class).setup().get();
        assertTrue(waitForText(ranking, "桃树疏花疏果"));
        List<String> first = firstRowTexts(ranking);
        // The first data row carries rank 1 beside the most supported lesson.
        assertTrue(first.contains("1"));
        assertTrue(first.contains("桃树疏花疏果"));
    }

    @Test
    public void columnRewardListShowsTheColumnsRewards() throws Exception {
        Intent open = new Intent().putExtra("column_id", "1");
        Activity rewards = Robolectric.buildActivity(ColumnRewardListActivity.class, open).setup().get();
        assertTrue(waitForText(rewards, "李果"));
        assertTrue(waitForText(rewards, "王禾"));
        assertTrue(waitForText(rewards, "¥5.00"));
        // An amount that is not among this column's rewards is not listed.
        assertFalse(listsShow(rewards.getWindow().getDecorView(), "¥1.00"));
    }

    /** The texts of the first data row of the screen's first list. */
    static List<String> firstRowTexts(Activity activity) {
        AdapterView<?> list = firstList(activity.getWindow().getDecorView());
        // In a ListView's adapter positions, header views come before data rows, so the first data
        // row sits at the header count. Other adapter views start at 0.
        int row = list instanceof android.widget.ListView ? ((android.widget.ListView) list).getHeaderViewsCount() : 0;
        return texts(list.getAdapter().getView(row, null, list));
    }

    static AdapterView<?> firstList(View view) {
        // Depth-first search: the first AdapterView in child order is returned, or null if there
        // is none.
        if (view instanceof AdapterView) {
            return (AdapterView<?>) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                AdapterView<?> found = firstList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void lessonSearchShowsTheMatchingLessonsOrTheEmptyView() throws Exception {
        Activity search = Robolectric.buildActivity(LessonSearchActivity.class).setup().get();
        TextView field = (TextView) search.findViewById(R.id.searchET);
        field.setText("树");
        // Typing alone starts the search; no button is pressed.
        assertTrue(waitForText(search, "苹果树冬季修剪"));
        assertTrue(waitForText(search, "桃树疏花疏果"));
        assertFalse(listsShow(search.getWindow().getDecorView(), "大棚番茄育苗"));
        field.setText("西瓜");
        // No text is expected to appear for a search with no hits, so the loop runs all 100 rounds
        // before checking that the earlier results are gone.
        for (int i = 0; i < 100; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertFalse(listsShow(search.getWindow().getDecorView(), "苹果树冬季修剪"));
    }

    @Test
    public void publishingALessonAddsItToTheLessonList() throws Exception {
        new AccountApi().login("13800000001", "123456");
        AddLessonActivity add = Robolectric.buildActivity(AddLessonActivity.class).setup().get();
        ((TextView) add.findViewById(R.id.titleET)).setText("柑橘嫁接");
        ((TextView) add.findViewById(R.id.detailsET)).setText("春季嫁接的步骤");
        View publish = add.findViewById(R.id.rightTV);
        // Publishing stays disabled while no video is attached, even with the title and details
        // filled in.
        assertFalse(publish.isEnabled());
        // A real temporary file, so the picked path exists on disk.
        java.io.File video = java.io.File.createTempFile("lesson", ".mp4");
        java.nio.file.Files.write(video.toPath(), new byte[] {0, 0, 0, 24, 'f', 't', 'y', 'p'});
        // The device's video decoder: one frame of the picked video.
        org.robolectric.shadows.ShadowMediaMetadataRetriever.addMetadata(video.getPath(), android.media.MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "100");
        org.robolectric.shadows.ShadowMediaMetadataRetriever.addMetadata(video.getPath(), android.media.MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "80");
        org.robolectric.shadows.ShadowMediaMetadataRetriever.addMetadata(video.getPath(), android.media.MediaMetadataRetriever.METADATA_KEY_DURATION, "0");
        org.robolectric.shadows.ShadowMediaMetadataRetriever.addFrame(video.getPath(), 0, android.graphics.Bitmap.createBitmap(100, 80, android.graphics.Bitmap.Config.ARGB_8888));
        List<com.solravia.android.extends_ui.multi_media_picker.MediaItem> picked = new ArrayList<>();
        picked.add(new com.solravia.android.extends_ui.multi_media_picker.MediaItem(1, "lesson", video.getPath(), 8));
        // The picker's result arrives as a bus event and not as an activity result. Idling the
        // main looper delivers it.
        com.solravia.android.ulfybus.EventBus.getDefault().post(
                new com.solravia.android.extends_ui.multi_media_picker.MultiMediaPickerActivity.PickResultEvent(2, picked, -1));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(publish.isEnabled());
        add.findViewById(R.id.rightFL).performClick();
        // Polls until the add screen finishes, which it does once publishing succeeds.
        for (int i = 0; i < 300 && !add.isFinishing(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue(add.isFinishing());
        Activity list = Robolectric.buildActivity(LessonListActivity.class).setup().get();
        assertTrue(waitForText(list, "柑橘嫁接"));
    }

    @Test
    public void lessonCategoryPickerReturnsTheTappedTag() throws Exception {
        LessonCategoryActivity tags = Robolectric.buildActivity(LessonCategoryActivity.class).setup().get();
        assertTrue(waitForText(tags, "蔬菜种植"));
        ViewGroup flow = (ViewGroup) tags.findViewById(R.id.hotTagFL);
        View tag = null;
        // The loop keeps the last matching tile. If none matches, tag stays null and the click
        // below throws.
        for (int i = 0; i < flow.getChildCount(); i++) {
            if (texts(flow.getChildAt(i)).contains("蔬菜种植")) {
                tag = flow.getChildAt(i);
            }
        }
        tag.performClick();
        assertTrue(tags.isFinishing());
        // The picker returns the chosen category as a serializable extra in its result intent.
        Intent result = shadowOf(tags).getResultIntent();
        com.welrolix.model2.LessonCategory picked = (com.welrolix.model2.LessonCategory) result.getSerializableExtra("lessonCategory");
        assertEquals("3", picked.getId());
    }

    /** A like on a lesson with 10000 likes or more marks it liked, so the next tap takes the like back. */
    @Test
    public void aLessonWithTenThousandLikesIsLikedAndThenUnliked() throws Exception {
        new AccountApi().login("13800000001", "123456");
        Activity list = Robolectric.buildActivity(LessonListActivity.class).setup().get();
        assertTrue(waitForText(list, "苹果树冬季修剪"));
        AdapterView<?> rows = firstList(list.getWindow().getDecorView());
        int at = 0;
        // Skips items that are not lesson beans, such as headers, to reach the first lesson.
        while (!(rows.getItemAtPosition(at) instanceof com.welrolix.ui.bean.LessonListItemBean)) {
            at++;
        }
        com.welrolix.ui.bean.LessonListItemBean lesson = (com.welrolix.ui.bean.LessonListItemBean) rows.getItemAtPosition(at);
        // The count is raised on the bound bean itself, so the row built next shows 10000 likes.
        lesson.setSupport_num(10000);
        View zan = rows.getAdapter().getView(at, null, rows).findViewById(R.id.lesson_zan);
        zan.performClick();
        idle(20);
        assertTrue(BackendServer.table("room_supports").toString().contains("\"room_id\":\"" + lesson.getRoom_id() + "\""));
        zan.performClick();
        idle(20);
        // The second tap removes this room's support row from the server.
        assertFalse(BackendServer.table("room_supports").toString().contains("\"room_id\":\"" + lesson.getRoom_id() + "\""));
    }

    /**
     * Sleeps and advances the looper a fixed number of rounds, for waits that have no text to poll
     * for.
     */
    static void idle(int times) throws InterruptedException {
        for (int i = 0; i < times; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    @Test
    public void rewardingALessonCountsOnlyOnceThePaymentIsMade() throws Exception {
        // The merchant key the app signs Alipay orders with: a key made for this test.
        java.security.KeyPairGenerator keys = java.security.KeyPairGenerator.getInstance("RSA");
        // Only the private half of the pair is used. It is set as Base64 text of its PKCS#8
        // encoding.
        keys.initialize(1024);
        com.welrolix.infrastructure.crypto.RsaSigner.privateKey =
                java.util.Base64.getEncoder().encodeToString(keys.generateKeyPair().getPrivate().getEncoded());
        new AccountApi().login("13800000002", "654321");
        Activity detail = Robolectric.buildActivity(LessonDetailsActivity.class, new Intent().putExtra("id", "1")).setup().get();
        assertTrue(waitFor(detail, R.id.nameTV, "苹果树冬季修剪"));
        assertEquals("0.00", text(detail, R.id.rewardTV).getText().toString());
        // Fifty rounds of idling let the detail screen's other requests finish before the reward
        // dialog opens.
        idle(50);
        detail.findViewById(R.id.rewardLL).performClick();
        android.app.Dialog amountDialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        String money = ((TextView) amountDialog.findViewById(R.id.payAmountTV)).getText().toString();
        // The default amount must be one of three values; the assertion message shows the value if
        // it is anything else.
        assertTrue(money, java.util.Arrays.asList("1.00", "2.00", "5.00").contains(money));
        amountDialog.findViewById(R.id.payConfirmTV).performClick();
        android.app.Dialog payType = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        payType.findViewById(R.id.alipayLL).performClick();
        payType.findViewById(R.id.payTypeConfirmTV).performClick();
        idle(50);
        // The payment stand-in answers unpaid: nothing is added to the lesson's rewards.
        assertEquals("0.00", text(detail, R.id.rewardTV).getText().toString());

        // The next payment returns status 9000, which the Alipay SDK reports for a completed
        // payment, and the same confirm button is tapped again.
        com.alipay.sdk.app.PayTask.setNextResultForTest("resultStatus={9000};memo={};result={}");
        payType.findViewById(R.id.payTypeConfirmTV).performClick();
        // The lesson's reward total now equals the chosen amount.
        assertTrue(waitFor(detail, R.id.rewardTV, money));
    }

    @Test
    public void lessonTitleMustHaveFourToTwentyFiveCharacters() throws Exception {
        Activity title = Robolectric.buildActivity(LessonTitleActivity.class, new Intent().putExtra("content", "柑橘")).setup().get();
        // Two characters are below the four-character minimum, so the screen stays open and shows
        // a toast.
        title.findViewById(R.id.rightFL).performClick();
        assertFalse(title.isFinishing());
        assertEquals("标题长度为4-25个字", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        ((TextView) title.findViewById(R.id.lessonTitleET)).setText("柑橘春季嫁接");
        title.findViewById(R.id.rightFL).performClick();
        assertTrue(title.isFinishing());
        // The accepted title is returned under the result extra.
        assertEquals("柑橘春季嫁接", shadowOf(title).getResultIntent().getStringExtra("result"));
    }

    @Test
    public void lessonSummaryEditorReturnsTheEditedText() throws Exception {
        Activity summary = Robolectric.buildActivity(LessonSimpleShowActivity.class, new Intent().putExtra("content", "旧简介")).setup().get();
        TextView field = (TextView) summary.findViewById(R.id.lessonSimpleShowET);
        assertEquals("旧简介", field.getText().toString());
        field.setText("春季嫁接的步骤与要点");
        summary.findViewById(R.id.rightFL).performClick();
        assertTrue(summary.isFinishing());
        assertEquals("春季嫁接的步骤与要点", shadowOf(summary).getResultIntent().getStringExtra("result"));
    }
}
