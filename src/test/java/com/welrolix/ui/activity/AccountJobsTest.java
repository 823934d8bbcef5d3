/*
 * Drives each account flow through its screens: password and SMS login, two-step registration,
 * third-party binding, password reset and change, the settings actions, feedback and the update
 * prompt. Each test starts from a restarted, reset BackendServer, an empty EntityCache and a
 * logged-out chat client. It then types into fields, clicks views, and builds each next screen
 * itself from the intent the previous one started. Progress is observed by polling: waitFor idles
 * the main looper until a condition holds, and sentCode reads the code the server recorded for a
 * mobile. nextStarted and settle come from StartChainTest.
 */
package com.welrolix.ui.activity;

import static com.welrolix.ui.activity.StartChainTest.nextStarted;
import static com.welrolix.ui.activity.StartChainTest.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Environment;
import android.widget.ListView;
import android.widget.TextView;
import com.welrolix.model.RefundCellModel;
import com.welrolix.model2.NoticeSetting;
import com.welrolix.model2.User;
import java.io.File;
import java.util.List;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import android.widget.EditText;
import backend.BackendServer;
import com.hyphenate.chat.EMClient;
import com.solravia.android.entity.EntityCache;
import com.welrolix.R;
import com.welrolix.infrastructure.local.entity.UserInfo;
import com.welrolix.model2.AccountApi;
import java.util.concurrent.Callable;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The account jobs run through their screens against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    @Before
    public void freshServer() {
        BackendServer.start();
        BackendServer.reset();
        EntityCache.clear();
        // The chat client from getInstance() is shared by all tests, so its login is cleared here;
        // tests that need it logged in do so themselves.
        EMClient.getInstance().logout(true);
    }

    /**
     * Checks the condition up to 300 times, with a 10 ms sleep and a main-looper idle between
     * checks, about 3 s in all. It then asserts the condition once more, so a timeout fails
     * instead of passing silently. The condition runs on the test thread, so it may read views
     * directly.
     */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 300 && !condition.call(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(condition.call());
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Activities built here are neither recorded nor torn down, unlike those opened through
     * OpenScreens.open.
     */
    static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * The code request runs asynchronously after the click, so this waits until lastCode reports
     * something for the mobile and then returns it.
     */
    static String sentCode(final String mobile) throws Exception {
        waitFor(() -> BackendServer.lastCode(mobile) != null);
        return BackendServer.lastCode(mobile);
    }

    /**
     * Only the latest toast is compared, so once a newer toast has appeared an older one with the
     * same text no longer satisfies the wait.
     */
    static void waitForToast(final String text) throws Exception {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void loggedOutMeTabOpensLoginWhosePasswordLoginStoresTheSession() throws Exception {
        // MainActivity is opened with no session stored. After settling, tapping the me tab must
        // start the password login screen instead of showing the tab.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        main.findViewById(R.id.btn_me).performClick();
        Intent next = nextStarted(main);
        assertEquals(UsernamePasswordLoginActivity.class.getName(), next.getComponent().getClassName());

        final UsernamePasswordLoginActivity login = open(UsernamePasswordLoginActivity.class, next);
        type(login, R.id.usernameET, "13800000001");
        type(login, R.id.passwordET, "123456");
        login.findViewById(R.id.loginTV).performClick();
        // The login screen finishing is the sign that login completed; the session checks below
        // are meaningful only after it.
        waitFor(login::isFinishing);
        // Both the stored UserInfo and the chat client's current user must carry the seeded user's
        // id 1.
        assertEquals("1", EntityCache.get(UserInfo.class).id);
        assertEquals("1", EMClient.getInstance().getCurrentUser());
    }

    @Test
    public void wrongPasswordKeepsTheLoginScreen() throws Exception {
        // A null intent is enough, since a plain password login needs no extras.
        UsernamePasswordLoginActivity login = open(UsernamePasswordLoginActivity.class, null);
        type(login, R.id.usernameET, "13800000001");
        type(login, R.id.passwordET, "000000");
        login.findViewById(R.id.loginTV).performClick();
        // The refusal appears as a toast; the screen stays open and nothing is cached.
        waitForToast("手机号或密码错误");
        assertFalse(login.isFinishing());
        assertFalse(EntityCache.exists(UserInfo.class));
    }

    @Test
    public void smsLoginWhileTheChatIsStillLoggedInStoresTheSession() throws Exception {
        // Logging the chat client in first means the SMS login has to work while a chat session is
        // already active. It must still store the session and move on to MainActivity.
        EMClient.getInstance().login("1", "1", null);
        MobileVerifyLoginActivity sms = open(MobileVerifyLoginActivity.class, null);
        type(sms, R.id.mobileET, "13800000001");
        sms.findViewById(R.id.getVerifyCodeTV).performClick();
        // The code the server generated for this mobile is typed back, so this login can only fail
        // for a reason other than the code.
        type(sms, R.id.verifyCodeET, sentCode("13800000001"));
        sms.findViewById(R.id.verifyLoginTV).performClick();
        Intent next = nextStarted(sms);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", EntityCache.get(UserInfo.class).id);
    }

    @Test
    public void smsLoginWithAWrongCodeIsRefused() throws Exception {
        MobileVerifyLoginActivity sms = open(MobileVerifyLoginActivity.class, null);
        type(sms, R.id.mobileET, "13800000001");
        sms.findViewById(R.id.getVerifyCodeTV).performClick();
        // The code is awaited but not used, so the wrong code is sent only after the server has
        // recorded a real one.
        sentCode("13800000001");
        type(sms, R.id.verifyCodeET, "wrong");
        sms.findViewById(R.id.verifyLoginTV).performClick();
        waitForToast("验证码错误");
        assertFalse(EntityCache.exists(UserInfo.class));
    }

    @Test
    public void registerInTwoStepsFromTheLoginScreen() throws Exception {
        UsernamePasswordLoginActivity login = open(UsernamePasswordLoginActivity.class, null);
        login.findViewById(R.id.registNewUserTV).performClick();
        Intent next = nextStarted(login);
        NewUserRegist1Activity step1 = open(NewUserRegist1Activity.class, next);
        type(step1, R.id.mobileET, "13900000009");
        // In registration, the code request itself starts step two.
        step1.findViewById(R.id.getVerifyCodeTV).performClick();
        next = nextStarted(step1);
        assertEquals(NewUserRegiste2Activity.class.getName(), next.getComponent().getClassName());

        NewUserRegiste2Activity step2 = open(NewUserRegiste2Activity.class, next);
        type(step2, R.id.verifyCodeET, sentCode("13900000009"));
        type(step2, R.id.newPasswordET, "abc12345");
        step2.findViewById(R.id.completeTV).performClick();
        next = nextStarted(step2);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertNotNull(EntityCache.get(UserInfo.class));
        // Logging in with the new password shows the password was saved; the new account's avatar
        // field reads back as its mobile.
        assertEquals("13900000009", new AccountApi().login("13900000009", "abc12345").getAvatar());
    }

    /**
     * Hands the started intent back through a one-element array, so the caller can open the next
     * screen while this helper does the null and class checks.
     */
    static void startedNext(Activity from, Class<?> expected, Intent[] into) throws Exception {
        into[0] = nextStarted(from);
        assertNotNull(into[0]);
        assertEquals(expected.getName(), into[0].getComponent().getClassName());
    }

    @Test
    public void thirdPartyAccountBindsANewMobileThenSignsInByItsToken() throws Exception {
        // RegisterExtra travels to step one as a Serializable extra under thirdRegistInfo. Its
        // type 1 and token are what thirdPartyLogin must match afterwards.
        AccountApi.RegisterExtra extra = new AccountApi.RegisterExtra();
        extra.username = "微信用户";
        extra.type = 1;
        extra.token = "wx-union-1";
        Bundle extras = new Bundle();
        extras.putSerializable("thirdRegistInfo", extra);
        ThirdLoginBindMobile1Activity step1 = open(ThirdLoginBindMobile1Activity.class, new Intent().putExtras(extras));
        type(step1, R.id.mobileET, "13900000010");
        step1.findViewById(R.id.getVerifyCodeTV).performClick();
        Intent[] next = new Intent[1];
        startedNext(step1, ThirdLoginBindMobile2Activity.class, next);

        ThirdLoginBindMobile2Activity step2 = open(ThirdLoginBindMobile2Activity.class, next[0]);
        type(step2, R.id.verifyCodeET, sentCode("13900000010"));
        type(step2, R.id.newPasswordET, "bind1234");
        step2.findViewById(R.id.completeTV).performClick();
        startedNext(step2, MainActivity.class, next);
        assertEquals("13900000010", new AccountApi().login("13900000010", "bind1234").getAvatar());
        // After binding, the same type and token sign in to the account of the bound mobile.
        assertEquals("13900000010", new AccountApi().thirdPartyLogin(1, "wx-union-1").getAvatar());
    }

    @Test
    public void forgotPasswordInTwoStepsFromTheLoginScreen() throws Exception {
        UsernamePasswordLoginActivity login = open(UsernamePasswordLoginActivity.class, null);
        login.findViewById(R.id.forgetPasswordTV).performClick();
        Intent[] next = new Intent[1];
        startedNext(login, ResetPassword1Activity.class, next);
        ResetPassword1Activity step1 = open(ResetPassword1Activity.class, next[0]);
        type(step1, R.id.mobileET, "13800000002");
        step1.findViewById(R.id.getVerifyCodeTV).performClick();
        startedNext(step1, ResetPassword2Activity.class, next);

        ResetPassword2Activity step2 = open(ResetPassword2Activity.class, next[0]);
        type(step2, R.id.verifyCodeET, sentCode("13800000002"));
        type(step2, R.id.newPasswordET, "newpass2");
        step2.findViewById(R.id.completeTV).performClick();
        // A completed reset returns to password login; the check is only that the new password now
        // logs in as user 2.
        startedNext(step2, UsernamePasswordLoginActivity.class, next);
        assertEquals("2", new AccountApi().login("13800000002", "newpass2").getUserId());
    }

    /**
     * Logs in through AccountApi first, so the me tab shows the logged-in view with its settings
     * row instead of starting the login screen. A settle follows each step so the tab's content is
     * in place before it is clicked. Returns a SettingActivity built from the intent the row
     * started.
     */
    static SettingActivity openSettingsFromTheMeTab() throws Exception {
        new AccountApi().login("13800000001", "123456");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        main.findViewById(R.id.btn_me).performClick();
        settle();
        main.findViewById(R.id.setting_layout).performClick();
        Intent[] next = new Intent[1];
        startedNext(main, SettingActivity.class, next);
        return open(SettingActivity.class, next[0]);
    }

    @Test
    public void changePasswordFromSettingsEndsTheSession() throws Exception {
        SettingActivity settings = openSettingsFromTheMeTab();
        settings.findViewById(R.id.setPasswordLL).performClick();
        Intent[] next = new Intent[1];
        startedNext(settings, ModifyUserPasswordActivity.class, next);
        ModifyUserPasswordActivity modify = open(ModifyUserPasswordActivity.class, next[0]);
        type(modify, R.id.mobileET, "13800000001");
        modify.findViewById(R.id.getVerifyCodeTV).performClick();
        type(modify, R.id.verifyCodeET, sentCode("13800000001"));
        type(modify, R.id.newPasswordET, "changed1");
        modify.findViewById(R.id.completeTV).performClick();
        startedNext(modify, UsernamePasswordLoginActivity.class, next);
        // Changing the password ends the session: the stored UserInfo is gone and the app is back
        // at password login, while the new password works.
        assertFalse(EntityCache.exists(UserInfo.class));
        assertEquals("1", new AccountApi().login("13800000001", "changed1").getUserId());
    }

    @Test
    public void setPasswordByTheOldOneThenWrongOldOneIsRefused() throws Exception {
        new AccountApi().login("13800000001", "123456");
        // The session comes from the AccountApi login above. The screen takes the old password,
        // the new one and its confirmation, and after success starts the SMS login screen.
        SetPasswordActivity set = open(SetPasswordActivity.class, null);
        type(set, R.id.passwordET, "123456");
        type(set, R.id.newPasswordET, "setpass1");
        type(set, R.id.confirmPasswordET, "setpass1");
        set.findViewById(R.id.rightFL).performClick();
        Intent[] next = new Intent[1];
        startedNext(set, MobileVerifyLoginActivity.class, next);
        assertEquals("1", new AccountApi().login("13800000001", "setpass1").getUserId());

        SetPasswordActivity again = open(SetPasswordActivity.class, null);
        // The original password is now outdated because the first attempt changed it, so the
        // server refuses this attempt and a toast reports it.
        type(again, R.id.passwordET, "123456");
        type(again, R.id.newPasswordET, "setpass2");
        type(again, R.id.confirmPasswordET, "setpass2");
        again.findViewById(R.id.rightFL).performClick();
        waitForToast("原密码错误");
    }

    @Test
    public void settingsClearCacheThenLogOut() throws Exception {
        SettingActivity settings = openSettingsFromTheMeTab();
        settings.findViewById(R.id.clearCacheLL).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForToast("清理完成");

        settings.findViewById(R.id.logoutLL).performClick();
        Intent[] next = new Intent[1];
        startedNext(settings, UsernamePasswordLoginActivity.class, next);
        // The logout toast is read right after the next screen is found, without waiting, so it
        // has already been shown by the time logout starts that screen.
        assertEquals("退出完成", ShadowToast.getTextOfLatestToast());
        assertFalse(EntityCache.exists(UserInfo.class));
        // isLoggedInBefore turning false shows that logging out also ended the chat session.
        assertFalse(EMClient.getInstance().isLoggedInBefore());
    }

    @Test
    public void newMessageSettingsListTheUsersChoicesAndASwitchChangesOne() throws Exception {
        SettingActivity settings = openSettingsFromTheMeTab();
        settings.findViewById(R.id.newMsgSettingLL).performClick();
        Intent[] next = new Intent[1];
        startedNext(settings, NewMsgSettingActivity.class, next);
        final NewMsgSettingActivity page = open(NewMsgSettingActivity.class, next[0]);
        // Rows are filled after a request, so the wait is for all three rows to be laid out, not
        // just for the list view to exist.
        waitFor(() -> page.findViewById(R.id.itemLV) != null && ((ListView) page.findViewById(R.id.itemLV)).getChildCount() == 3);
        ListView list = (ListView) page.findViewById(R.id.itemLV);
        assertEquals("新消息提醒", ((TextView) list.getChildAt(0).findViewById(R.id.nameTV)).getText().toString());
        // first is the model behind row 0. The switch click changes its data asynchronously, so
        // the wait is on the model rather than on the view.
        final RefundCellModel first = (RefundCellModel) list.getAdapter().getItem(0);
        list.getChildAt(0).findViewById(R.id.switchSB).performClick();
        waitFor(() -> !first.data.isOpen());

        // The settings are read back from the cached User, so the switch must reach the cache and
        // not only the row. Afterwards the first two entries read closed and the third open.
        List<NoticeSetting> saved = EntityCache.getSerializable(User.class).loadUserSettings();
        assertFalse(saved.get(0).isOpen());
        assertFalse(saved.get(1).isOpen());
        assertTrue(saved.get(2).isOpen());
    }

    @Test
    public void aboutShowsTheVersion() throws Exception {
        SettingActivity settings = openSettingsFromTheMeTab();
        settings.findViewById(R.id.aboutWelrolixLL).performClick();
        Intent[] next = new Intent[1];
        startedNext(settings, AboutWelrolixActivity.class, next);
        AboutWelrolixActivity about = open(AboutWelrolixActivity.class, next[0]);
        assertEquals("版本 1.0", ((TextView) about.findViewById(R.id.versionTV)).getText().toString());
    }

    @Test
    public void feedbackIsSubmitted() throws Exception {
        PostTipActivity tip = open(PostTipActivity.class, null);
        type(tip, R.id.contentET, "商品详情页图片加载很慢");
        type(tip, R.id.numberET, "13800000001");
        tip.findViewById(R.id.rightFL).performClick();
        waitForToast("提交完成");
        // A successful submission finishes the feedback screen.
        assertTrue(tip.isFinishing());
    }

    @Test
    public void feedbackRefusesEmptyAndShortContent() throws Exception {
        PostTipActivity tip = open(PostTipActivity.class, null);
        type(tip, R.id.numberET, "13800000001");
        tip.findViewById(R.id.rightFL).performClick();
        // The empty-content check comes first. Once a two-character text is typed, the length rule
        // refuses it instead, and the screen stays open through both refusals.
        waitForToast("提交内容不能为空");
        type(tip, R.id.contentET, "太慢");
        tip.findViewById(R.id.rightFL).performClick();
        waitForToast("内容不得少于5个字");
        assertFalse(tip.isFinishing());
    }

    @Test
    public void olderInstalledVersionIsOfferedTheUpdateWhichDownloadsAndInstalls() throws Exception {
        // Sets the installed versionCode to 0 so any version the server offers counts as newer,
        // which makes the launch show the update dialog. External storage is mounted so the
        // download has somewhere to be written.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).versionCode = 0;
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.umeng_update_id_ok) != null);
        // Confirming starts the download. When it finishes, the app starts an ACTION_VIEW intent
        // for the file and leaves a notification, both checked below.
        ShadowDialog.getLatestDialog().findViewById(R.id.umeng_update_id_ok).performClick();
        Intent[] next = new Intent[1];
        next[0] = nextStarted(main);
        assertNotNull(next[0]);
        assertEquals(Intent.ACTION_VIEW, next[0].getAction());
        // The intent's data path must name a non-empty file, so the download really wrote bytes.
        File apk = new File(next[0].getData().getPath());
        assertTrue(apk.length() > 0);
        assertTrue(shadowOf(main.getSystemService(android.app.NotificationManager.class)).size() > 0);
    }
}
