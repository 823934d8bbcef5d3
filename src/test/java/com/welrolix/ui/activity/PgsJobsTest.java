package com.welrolix.ui.activity;

import static com.welrolix.ui.activity.StartChainTest.nextStarted;
import static com.welrolix.ui.activity.StartChainTest.showsText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import backend.BackendServer;
import com.solravia.android.entity.EntityCache;
import com.welrolix.R;
import com.welrolix.model2.AccountApi;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The witnessed farming activities (pgs): the tab, the detail, sign up, notes and moments. */
@RunWith(RobolectricTestRunner.class)
public class PgsJobsTest {

    @Before
    public void freshServer() throws Exception {
        BackendServer.start();
        BackendServer.reset();
        EntityCache.clear();
        new AccountApi().login("13800000001", "123456");
    }

    static void waitFor(Activity activity, String text) throws InterruptedException {
        View root = activity.getWindow().getDecorView();
        for (int i = 0; i < 300 && !showsText(root, text); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static View viewWithText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = viewWithText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The row (a clickable ancestor) that shows text. */
    static View rowOf(Activity activity, String text) {
        View view = viewWithText(activity.getWindow().getDecorView(), text);
        while (view != null && !view.hasOnClickListeners()) {
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        return view;
    }

    static void dump(View v, String in) {
        System.out.println("DUMP" + in + v.getClass().getSimpleName() + " shown=" + v.isShown() + " " + v.getWidth() + "x" + v.getHeight() + (v instanceof TextView ? " '" + ((TextView) v).getText() + "'" : ""));
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), in + "  ");
    }

    static Activity detail(String pgsId) throws InterruptedException {
        Intent intent = new Intent().putExtra("pgs_id", pgsId);
        Activity detail = Robolectric.buildActivity(PgsProcessDetailActivity.class, intent).setup().get();
        StartChainTest.settle();
        return detail;
    }

    @Test
    public void pgsTabListsThePgsAndARowOpensItsDetail() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        StartChainTest.settle();
        main.findViewById(R.id.btn_community).performClick();
        waitFor(main, "见证苹果采摘");
        assertTrue(showsText(main.getWindow().getDecorView(), "见证苹果采摘"));
        // Only the pgs of the user's province (Beijing when no place is known) are listed.
        assertFalse(showsText(main.getWindow().getDecorView(), "见证茶园春采"));
        shadowOf(main).clearNextStartedActivities();
        rowOf(main, "见证苹果采摘").performClick();
        Intent next = nextStarted(main);
        assertEquals(PgsProcessDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("pgs_id"));
    }

    @Test
    public void supportOnTheDetailIsCountedByTheServer() throws Exception {
        Activity detail = detail("1");
        TextView supportNum = (TextView) detail.findViewById(R.id.support_num);
        assertEquals("0", supportNum.getText().toString());
        detail.findViewById(R.id.support_layout).performClick();
        StartChainTest.settle();
        assertEquals("1", supportNum.getText().toString());
        // The count comes back from the server on a fresh detail screen.
        Activity again = detail("1");
        assertEquals("1", ((TextView) again.findViewById(R.id.support_num)).getText().toString());
    }

    @Test
    public void signUpFromTheDetailOpensTheSuccessScreen() throws Exception {
        new AccountApi().login("13800000003", "abcdef");
        Activity detail = detail("1");
        detail.findViewById(R.id.bottom_layout_right_text).performClick();
        Intent sign = nextStarted(detail);
        assertEquals(SignPgsActivity.class.getName(), sign.getComponent().getClassName());
        SignPgsActivity signPgs = Robolectric.buildActivity(SignPgsActivity.class, sign).setup().get();
        StartChainTest.settle();
        assertEquals("见证苹果采摘", signPgs.activityNameTV.getText().toString());
        signPgs.confirmSignUpTV.performClick();
        Intent success = nextStarted(signPgs);
        assertEquals(SignPgsSuccessActivity.class.getName(), success.getComponent().getClassName());
        assertEquals("已报名", ((TextView) detail("1").findViewById(R.id.bottom_layout_right_text)).getText().toString());
    }

    @Test
    public void aDraftNoteIsPublishedAndShownInItsDetail() throws Exception {
        Intent write = new Intent().putExtra("pgs_id", "3");
        Activity title = Robolectric.buildActivity(WriteResultTitleActivity.class, write).setup().get();
        waitFor(title, "茶园第二天");
        rowOf(title, "下一步").performClick();
        Intent edit = nextStarted(title);
        assertEquals(PublishResultActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("2", edit.getStringExtra("result_id"));
        PublishResultActivity publish = Robolectric.buildActivity(PublishResultActivity.class, edit).setup().get();
        StartChainTest.settle();
        publish.publishTV.performClick();
        for (int i = 0; i < 300 && !publish.isFinishing(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(publish.isFinishing());
        Activity note = Robolectric.buildActivity(ResultDetailActivity.class, new Intent().putExtra("result_id", "2")).setup().get();
        waitFor(note, "下午炒茶");
        assertTrue(showsText(note.getWindow().getDecorView(), "茶园第二天"));
        assertTrue(showsText(note.getWindow().getDecorView(), "下午炒茶"));
    }
}
