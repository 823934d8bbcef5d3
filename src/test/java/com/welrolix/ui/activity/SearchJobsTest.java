/*
 * Tests the all-type search hub, the results screen it opens, the typed search screens, and the
 * shop home's hot-word and goods search, all against the local backend after a reset and a login
 * as user 1. Screens are built through open(), which records each controller in opened; close()
 * destroys one screen early so the screen under it is current again, and closeScreens destroys the
 * rest in reverse order. Hand-offs are followed by reading the next started intent with
 * nextStarted and building that screen. Text checks use shows(), which walks the view tree, and
 * waitFor(), which polls it while running the main looper.
 */
package com.welrolix.ui.activity;

import static com.welrolix.ui.activity.StartChainTest.nextStarted;
import static com.welrolix.ui.activity.StartChainTest.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import backend.BackendServer;
import com.solravia.android.entity.EntityCache;
import com.welrolix.R;
import com.welrolix.model2.AccountApi;
import java.time.Duration;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The all-type search hub, its results, and the typed searches it and the shop home open. */
@RunWith(RobolectricTestRunner.class)
public class SearchJobsTest {
    /**
     * Kept in opening order, so that closing from the end destroys the newest screen first.
     */
    private final java.util.List<ActivityController<?>> opened = new java.util.ArrayList<>();

    @Before
    public void freshServer() throws Exception {
        BackendServer.start();
        BackendServer.reset();
        EntityCache.clear();
        new AccountApi().login("13800000001", "123456");
    }

    @After
    public void closeScreens() {
        // Runs backward so that screens opened later are destroyed before the ones under them.
        for (int i = opened.size() - 1; i >= 0; i--) {
            opened.get(i).pause().stop().destroy();
        }
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        // Unlike other tests' open helpers, this one records the controller before setup() runs.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        opened.add(controller);
        return controller.setup().get();
    }

    /** Closes a screen opened here, so that the one under it is the app's current screen again. */
    private void close(Activity activity) {
        // Runs backward so that removing an entry does not shift the entries still to be checked.
        for (int i = opened.size() - 1; i >= 0; i--) {
            if (opened.get(i).get() == activity) {
                opened.remove(i).pause().stop().destroy();
            }
        }
    }

    /**
     * Depth-first search for a shown TextView whose text contains the given text. isShown() also
     * requires every ancestor to be visible. An EditText is a TextView, so text typed into a
     * search box counts as shown too.
     */
    static boolean shows(View view, String text) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Polls up to 300 rounds, each a 10 ms real sleep plus 50 ms of main-looper time, and returns
     * the final check, so callers assert on it; the worst case is about 3 s of real time.
     */
    static boolean waitFor(Activity activity, String text) throws InterruptedException {
        View root = activity.getWindow().getDecorView();
        for (int i = 0; i < 300 && !shows(root, text); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        return shows(root, text);
    }

    /**
     * Only sets the text and presses no key, so this relies on the typed search screens searching
     * as their text changes.
     */
    private static void type(Activity search, String keyword) {
        ((EditText) search.findViewById(R.id.searchET)).setText(keyword);
    }

    /** Types keyword into the hub's box and presses the keyboard's search key: the results screen it starts. */
    private AllSearchActivity searchFromTheHub(AllSearchTypeActivity hub, String keyword) throws Exception {
        EditText box = (EditText) hub.findViewById(R.id.searchET);
        box.setText(keyword);
        // Calls the box's editor-action handling with the search action, the same way a keyboard's
        // search key would.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent results = nextStarted(hub);
        assertEquals(AllSearchActivity.class.getName(), results.getComponent().getClassName());
        return open(AllSearchActivity.class, results);
    }

    private AllSearchTypeActivity hub() {
        return open(AllSearchTypeActivity.class, new Intent());
    }

    @Test
    public void communitySearchBoxOpensTheHubWhoseKeywordShowsEachTypesResults() throws Exception {
        MainActivity main = open(MainActivity.class, new Intent());
        // Each click is followed by settle(), so the tab switch and the screen's loading run
        // before the next view is looked up.
        settle();
        main.findViewById(R.id.btn_message).performClick();
        settle();
        main.findViewById(R.id.find_community).performClick();
        Activity community = open(CommunityActivity.class, nextStarted(main));
        settle();
        community.findViewById(R.id.search_layout).performClick();
        Intent hub = nextStarted(community);
        assertEquals(AllSearchTypeActivity.class.getName(), hub.getComponent().getClassName());

        AllSearchActivity results = searchFromTheHub(open(AllSearchTypeActivity.class, hub), "苹果");
        assertTrue(waitFor(results, "红富士苹果"));
        View root = results.getWindow().getDecorView();
        assertTrue(shows(root, "见证苹果采摘"));
        assertTrue(shows(root, "苹果树冬季修剪"));
        assertTrue(shows(root, "今天给苹果套袋，果面更光洁"));
        // A word that does not contain the keyword must not show, so the results are filtered and
        // not the full lists.
        assertFalse(shows(root, "黄桃"));
        // No user, note or shop holds the keyword: those sections are hidden, headers included.
        assertFalse(results.findViewById(R.id.userLL).isShown());
        assertFalse(results.findViewById(R.id.noteLL).isShown());
        assertFalse(results.findViewById(R.id.shopLL).isShown());
        // A tapped result opens its own screen.
        ((ViewGroup) results.findViewById(R.id.activitySearchLL)).getChildAt(0).performClick();
        Intent detail = nextStarted(results);
        assertEquals(PgsProcessDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1", detail.getStringExtra("pgs_id"));
    }

    @Test
    public void hubTilesOpenTheTypedSearchesEachFindingItsOwnType() throws Exception {
        AllSearchTypeActivity hub = hub();
        // Each row holds the tile's view id, the screen class the tile must start, the keyword to
        // type, and a text that only that type's results show.
        Object[][] tiles = {
                {R.id.userFL, UserSearchActivity.class, "张", "张农"},
                {R.id.activityFL, ActivitySearchActivity.class, "茶园", "见证茶园春采"},
                {R.id.shopFL, ShopSearchActivity.class, "李果", "李果农场"},
                {R.id.anboFL, AnboSearchActivity.class, "采摘", "黄桃熟了，欢迎来园里采摘"},
        };
        for (Object[] tile : tiles) {
            hub.findViewById((Integer) tile[0]).performClick();
            Intent started = nextStarted(hub);
            assertEquals(((Class<?>) tile[1]).getName(), started.getComponent().getClassName());
            // The class comes out of an Object array, so the cast to Class<Activity> is unchecked.
            @SuppressWarnings("unchecked")
            Activity search = open((Class<Activity>) tile[1], started);
            type(search, (String) tile[2]);
            assertTrue((String) tile[3], waitFor(search, (String) tile[3]));
            // Closing the typed search leaves the hub as the current screen, so the next tile
            // click's intent is the next one read from the hub.
            close(search);
        }
    }

    @Test
    public void moreLinkOfTheResultsOpensTheNoteSearchOnTheSameKeyword() throws Exception {
        // Publishing the seeded draft makes two published notes about the tea garden.
        final boolean[] published = {false};
        java.util.List<java.util.Map<String, String>> text = new java.util.ArrayList<>();
        java.util.Map<String, String> item = new java.util.HashMap<>();
        item.put("type", "1");
        item.put("text", "下午炒茶");
        text.add(item);
        // Publishes through the app's HttpHelper directly and not through a screen. The callbacks
        // only set a flag or ignore an error, so the loop below waits on the flag.
        com.welrolix.infrastructure.http.api.HttpHelper.getInstance().addPgsResult("3", "2", "0", "茶园第二天", text,
                response -> published[0] = true, error -> { });
        // Up to 300 rounds of a 10 ms sleep plus a main-looper idle, about 3 s; the assertion
        // after it fails if the reply never came.
        for (int i = 0; i < 300 && !published[0]; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(published[0]);

        AllSearchActivity results = searchFromTheHub(hub(), "茶园");
        assertTrue(waitFor(results, "茶园第二天"));
        results.findViewById(R.id.noteMoreLL).performClick();
        Intent more = nextStarted(results);
        assertEquals(NoteSearchActivity.class.getName(), more.getComponent().getClassName());
        Activity notes = open(NoteSearchActivity.class, more);
        // The note search screen is opened with the results screen's keyword already in its box.
        assertEquals("茶园", ((EditText) notes.findViewById(R.id.searchET)).getText().toString());
        assertTrue(waitFor(notes, "茶园第一天"));
        assertTrue(shows(notes.getWindow().getDecorView(), "茶园第二天"));
    }

    /** The shown goods names, in screen order. */
    private static java.util.List<String> goodsShown(View view, java.util.List<String> names) {
        if (view.getId() == R.id.goodTV && view.isShown()) {
            names.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                goodsShown(((ViewGroup) view).getChildAt(i), names);
            }
        }
        return names;
    }

    @Test
    public void shopHomeSearchBoxShowsHotWordsWhoseTapSearchesTheGoods() throws Exception {
        MainActivity main = open(MainActivity.class, new Intent());
        assertTrue(waitFor(main, "红富士苹果"));
        main.findViewById(R.id.icon_search).performClick();
        Intent hot = nextStarted(main);
        assertEquals(HotWordSearchActivity.class.getName(), hot.getComponent().getClassName());
        Activity words = open(HotWordSearchActivity.class, hot);
        assertTrue(waitFor(words, "小米"));
        ViewGroup tags = (ViewGroup) words.findViewById(R.id.hotWordFL);
        View cherry = null;
        for (int i = 0; i < tags.getChildCount(); i++) {
            // contentEquals is used because getText() returns a CharSequence and not a String.
            if ("樱桃".contentEquals(((TextView) tags.getChildAt(i)).getText())) {
                cherry = tags.getChildAt(i);
            }
        }
        cherry.performClick();
        Intent goods = nextStarted(words);
        assertEquals(GoodSearchActivity.class.getName(), goods.getComponent().getClassName());
        Activity search = open(GoodSearchActivity.class, goods);
        assertTrue(waitFor(search, "烟台大樱桃"));
        assertFalse(shows(search.getWindow().getDecorView(), "红富士苹果"));
    }

    @Test
    public void goodsSearchListsNewestFirstAndTheCheapestFirstOnThePriceTab() throws Exception {
        Activity search = open(GoodSearchActivity.class, new Intent());
        type(search, "桃");
        assertTrue(waitFor(search, "黄桃"));
        // The default order puts the goods listed most recently first.
        assertEquals(java.util.Arrays.asList("烟台大樱桃", "黄桃"), goodsShown(search.getWindow().getDecorView(), new java.util.ArrayList<>()));
        search.findViewById(R.id.priceLL).performClick();
        // Runs a fixed 100 rounds, about 1 s of real time and 5 s of looper time, because the
        // price order shows no new text that could be waited for.
        for (int i = 0; i < 100; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertEquals(java.util.Arrays.asList("黄桃", "烟台大樱桃"), goodsShown(search.getWindow().getDecorView(), new java.util.ArrayList<>()));
    }

    @Test
    public void keywordThatMatchesNothingShowsTheEmptyView() throws Exception {
        AllSearchActivity results = searchFromTheHub(hub(), "西瓜");
        assertTrue(waitFor(results, "没有搜索到相关内容"));
    }

    @Test
    public void clearingTheKeywordOfATypedSearchTakesItsResultsAway() throws Exception {
        Activity users = open(UserSearchActivity.class, new Intent());
        type(users, "李果");
        assertTrue(waitFor(users, "李果"));
        users.findViewById(R.id.deleteIV).performClick();
        assertTrue(waitFor(users, "没有搜索到相关内容"));
        // Searches only inside contentFL, so that any text left in the search box cannot count as
        // a result.
        assertFalse(shows(((ViewGroup) users.findViewById(R.id.contentFL)), "李果"));
    }

    @Test
    public void emptyKeywordOpensTheResultsWithoutSearching() throws Exception {
        // A keyword of spaces only still opens the results screen, but that screen shows an empty
        // box and adds nothing to contentFL.
        AllSearchActivity results = searchFromTheHub(hub(), "   ");
        settle();
        assertEquals("", ((EditText) results.findViewById(R.id.searchET)).getText().toString());
        assertEquals(0, ((ViewGroup) results.findViewById(R.id.contentFL)).getChildCount());
    }
}
