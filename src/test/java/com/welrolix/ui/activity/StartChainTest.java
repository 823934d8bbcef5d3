/*
 * Tests the app's start-up path: the first-run guide leading to main, the splash screen logging a
 * cached user back in, switching the main tabs, and the conflict dialog when the same account logs
 * in elsewhere. Each test resets the backend and the entity cache. The helpers settle, showsText
 * and nextStarted poll the main looper so that results posted from background work are applied
 * before asserting. Other test classes reuse these helpers.
 */
package com.welrolix.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chatui.HuanXinHelper;
import com.welrolix.model2.AccountApi;
import com.welrolix.ui.fragment.ShopHomeFragment;
import java.time.Duration;
import backend.BackendServer;
import com.solravia.android.entity.EntityCache;
import com.welrolix.R;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import android.app.AlertDialog;
import android.content.DialogInterface;
import com.hyphenate.EMCallBack;
import com.welrolix.model2.User;

@RunWith(RobolectricTestRunner.class)
public class StartChainTest {

    @Before
    public void freshServer() {
        BackendServer.start();
        BackendServer.reset();
        EntityCache.clear();
    }

    /**
     * Sleeps and idles 100 times, about a second in all: the sleep gives background threads time
     * to post results, and the idle runs them on the main looper.
     */
    static void settle() throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void firstRunShowsTheGuideWhoseStartButtonOpensMain() throws Exception {
        LeadActivity lead = Robolectric.buildActivity(LeadActivity.class).setup().get();
        ((ViewPager) lead.findViewById(R.id.viewPageVP)).setCurrentItem(2, false);
        settle();
        View start = lead.findViewById(R.id.startTV);
        assertNotNull(start);
        start.performClick();
        Intent next = shadowOf(lead).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        Activity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        settle();
        assertNotNull(main.findViewById(R.id.btn_home));
    }

    static boolean showsText(View view, String text) {
        // isShown also requires every ancestor to be visible, so a matching text on a hidden view
        // does not count.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) {
            return true;
        }
        // Searches children depth-first and stops at the first visible match.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (showsText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Tries up to 300 times; each pass sleeps 10 ms and advances the main looper clock by 50 ms,
     * so delayed posts such as a splash pause can fire, giving up to 15 s of looper time before it
     * returns null.
     */
    static Intent nextStarted(Activity activity) throws InterruptedException {
        for (int i = 0; i < 300; i++) {
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        return null;
    }

    @Test
    public void cachedUserIsLoggedInAgainAndMainShowsTheSeededGoods() throws Exception {
        new AccountApi().login("13800000001", "123456");
        // Logging the chat client out leaves the splash screen to log the chat user back in, which
        // the check on the current user "1" confirms.
        EMClient.getInstance().logout(true);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = nextStarted(splash);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", EMClient.getInstance().getCurrentUser());

        Activity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        View root = main.getWindow().getDecorView();
        // Polls up to 300 times until the seeded goods appear anywhere in the visible window.
        for (int i = 0; i < 300 && !showsText(root, "红富士苹果"); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(showsText(root, "红富士苹果"));
        assertTrue(showsText(root, "黄桃"));
        // MainActivity synced the friends from the server into the chat layer's contacts.
        assertEquals("老李", HuanXinHelper.getInstance().getContactList().get("2").getShow_name());
        assertTrue(HuanXinHelper.getInstance().getContactList().containsKey("3"));
    }

    @Test
    public void eachOfTheFourTabsOpens() throws Exception {
        new AccountApi().login("13800000001", "123456");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        // The tab order ends on home, so the fragment left visible must be the shop home fragment.
        int[] tabs = {R.id.btn_community, R.id.btn_message, R.id.btn_me, R.id.btn_home};
        for (int tab : tabs) {
            main.findViewById(tab).performClick();
            settle();
            assertTrue(main.findViewById(tab).isSelected());
        }
        Fragment shown = null;
        // Keeps the last visible fragment found in the fragment manager.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment.isVisible()) {
                shown = fragment;
            }
        }
        assertTrue(shown instanceof ShopHomeFragment);
    }

    /** The same account logging in on another device ends the session here with the conflict dialog. */
    @Test
    public void aLoginOfTheSameUserOnAnotherDeviceShowsTheConflictDialog() throws Exception {
        new AccountApi().login("13800000001", "123456");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        settle();
        final String[] elsewhere = new String[1];
        // A second client logs in as user "1", passing the cached User's getCompany value as the
        // password argument.
        EMClient.otherDevice().login("1", EntityCache.getSerializable(User.class).getCompany(), new EMCallBack() {
            @Override public void onSuccess() { elsewhere[0] = "ok"; }
            @Override public void onError(int code, String error) { elsewhere[0] = error; }
            @Override public void onProgress(int progress, String status) { }
        });
        // This is checked right after the call, so the callback must have run before login
        // returned.
        assertEquals("ok", elsewhere[0]);
        // The conflict arrives as a MainActivity intent carrying the conflict flag, read from the
        // application shadow.
        Intent conflict = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), conflict.getComponent().getClassName());
        assertTrue(conflict.getBooleanExtra("conflict", false));
        // Delivers the intent to the screen already running, which is where the dialog must
        // appear.
        controller.newIntent(conflict);
        settle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("同一帐号已在其他设备登录", shadowOf(dialog).getMessage().toString());
        // The chat session here has ended by the time the dialog shows.
        assertEquals(null, EMClient.getInstance().getCurrentUser());
        // Confirming the dialog must send the user to the password login screen.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals(UsernamePasswordLoginActivity.class.getName(),
                shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
        controller.destroy();
    }
}
