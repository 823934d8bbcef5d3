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

/** Issue 15, job 1: the all-type search hub, its results, and the typed searches it and the shop home open. */
@RunWith(RobolectricTestRunner.class)
public class SearchJobsTest {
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
        for (int i = opened.size() - 1; i >= 0; i--) {
            opened.get(i).pause().stop().destroy();
        }
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        opened.add(controller);
        return controller.setup().get();
    }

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

    static boolean waitFor(Activity activity, String text) throws InterruptedException {
        View root = activity.getWindow().getDecorView();
        for (int i = 0; i < 300 && !shows(root, text); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        return shows(root, text);
    }

    private static void type(Activity search, String keyword) {
        ((EditText) search.findViewById(R.id.searchET)).setText(keyword);
    }

    /** Types keyword into the hub's box and presses the keyboard's search key: the results screen it starts. */
    private AllSearchActivity searchFromTheHub(AllSearchTypeActivity hub, String keyword) throws Exception {
        EditText box = (EditText) hub.findViewById(R.id.searchET);
        box.setText(keyword);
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
        assertTrue(shows(root, "今年苹果丰收"));
        assertFalse(shows(root, "黄桃"));
        // No user, note or shop holds the keyword: those sections are hidden, headers included.
        assertFalse(results.findViewById(R.id.userLL).isShown());
        assertFalse(results.findViewById(R.id.noteLL).isShown());
        assertFalse(results.findViewById(R.id.shopLL).isShown());
    }
}
