package com.welrolix.ui.activity;

import static com.welrolix.ui.activity.StartChainTest.nextStarted;
import static com.welrolix.ui.activity.StartChainTest.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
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

/** The account jobs (issue 7) run through their screens against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    @Before
    public void freshServer() {
        BackendServer.start();
        BackendServer.reset();
        EntityCache.clear();
        EMClient.getInstance().logout(true);
    }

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

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static String sentCode(final String mobile) throws Exception {
        waitFor(() -> BackendServer.lastCode(mobile) != null);
        return BackendServer.lastCode(mobile);
    }

    static void waitForToast(final String text) throws Exception {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void loggedOutMeTabOpensLoginWhosePasswordLoginStoresTheSession() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        main.findViewById(R.id.btn_me).performClick();
        Intent next = nextStarted(main);
        assertEquals(UsernamePasswordLoginActivity.class.getName(), next.getComponent().getClassName());

        final UsernamePasswordLoginActivity login = open(UsernamePasswordLoginActivity.class, next);
        type(login, R.id.usernameET, "13800000001");
        type(login, R.id.passwordET, "123456");
        login.findViewById(R.id.loginTV).performClick();
        waitFor(login::isFinishing);
        assertEquals("1", EntityCache.get(UserInfo.class).id);
        assertEquals("1", EMClient.getInstance().getCurrentUser());
    }

    @Test
    public void wrongPasswordKeepsTheLoginScreen() throws Exception {
        UsernamePasswordLoginActivity login = open(UsernamePasswordLoginActivity.class, null);
        type(login, R.id.usernameET, "13800000001");
        type(login, R.id.passwordET, "000000");
        login.findViewById(R.id.loginTV).performClick();
        waitForToast("手机号或密码错误");
        assertFalse(login.isFinishing());
        assertFalse(EntityCache.exists(UserInfo.class));
    }

    @Test
    public void smsLoginWhileTheChatIsStillLoggedInStoresTheSession() throws Exception {
        EMClient.getInstance().login("1", "1", null);
        MobileVerifyLoginActivity sms = open(MobileVerifyLoginActivity.class, null);
        type(sms, R.id.mobileET, "13800000001");
        sms.findViewById(R.id.getVerifyCodeTV).performClick();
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
        assertEquals("13900000009", new AccountApi().login("13900000009", "abc12345").getAvatar());
    }
}
