/*
 * Exercises the school sign-up form against the local backend: the course text must load, the form
 * is submitted, and the outcome is read from whether the screen finishes and from the latest
 * toast. A first sign-up by a logged-in account succeeds, a second one with the same mobile is
 * refused, and a badly formed mobile typed by hand is refused.
 */
package com.welrolix.ui.activity;

import static com.welrolix.ui.activity.LessonJobsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;
import backend.BackendServer;
import com.solravia.android.entity.EntityCache;
import com.welrolix.R;
import com.welrolix.model2.AccountApi;
import java.time.Duration;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SchoolSignUpTest {

    @Before
    public void freshServer() {
        BackendServer.start();
        BackendServer.reset();
        EntityCache.clear();
    }

    /**
     * Clicks confirm and then polls at most 100 times, each round a 10 ms real sleep plus 100 ms
     * of main-looper time, stopping as soon as the screen is finishing. A refused sign-up never
     * finishes, so it always runs all 100 rounds, about one second of real time. The caller
     * decides what the result means.
     */
    static void submit(Activity screen) throws InterruptedException {
        screen.findViewById(R.id.confirmSignUpTV).performClick();
        for (int i = 0; i < 100 && !screen.isFinishing(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    @Test
    public void signingUpWithTheAccountsNameAndMobile() throws Exception {
        new AccountApi().login("13800000001", "123456");
        // The second test does no login, so its name and mobile must be typed; here they are
        // filled in from the logged-in account.
        Activity screen = Robolectric.buildActivity(MeishenSchoolSignUpActivity.class).setup().get();
        assertTrue(waitFor(screen, R.id.contentTV, "三个月的果树栽培与病虫防治课程，结业颁发证书。"));
        assertEquals("13800000001", ((TextView) screen.findViewById(R.id.mobileET)).getText().toString());
        submit(screen);
        assertTrue(screen.isFinishing());
        assertEquals("报名成功", ShadowToast.getTextOfLatestToast());

        // The same mobile cannot sign up twice.
        Activity again = Robolectric.buildActivity(MeishenSchoolSignUpActivity.class).setup().get();
        assertTrue(waitFor(again, R.id.contentTV, "三个月的果树栽培与病虫防治课程，结业颁发证书。"));
        submit(again);
        assertFalse(again.isFinishing());
        assertEquals("该手机号已经报名", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aMalformedMobileIsRefused() throws Exception {
        Activity screen = Robolectric.buildActivity(MeishenSchoolSignUpActivity.class).setup().get();
        assertTrue(waitFor(screen, R.id.contentTV, "三个月的果树栽培与病虫防治课程，结业颁发证书。"));
        ((TextView) screen.findViewById(R.id.nameET)).setText("赵田");
        ((TextView) screen.findViewById(R.id.mobileET)).setText("12345");
        submit(screen);
        assertFalse(screen.isFinishing());
        assertEquals("手机号格式不正确", ShadowToast.getTextOfLatestToast());
    }
}
