/*
 * Checks AccountApi's login against BackendServer from both sides. A wrong password throws with
 * the server's message and caches no User. The right one returns the user, logs the chat client in
 * under that id, and caches both User and UserInfo. The cached UserInfo id and cookie then feed
 * autoLogin, which succeeds with the stored cookie and throws with any other value. Each test
 * starts from a restarted, reset server and an empty EntityCache, so nothing is logged in.
 */
package com.welrolix.infrastructure.http.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import backend.BackendServer;
import com.hyphenate.chat.EMClient;
import com.solravia.android.entity.EntityCache;
import com.welrolix.infrastructure.local.entity.UserInfo;
import com.welrolix.model2.AccountApi;
import com.welrolix.model2.User;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AccountLoginTest {

    @Before
    public void freshServer() {
        // The server is started before it is reset. Clearing EntityCache removes any session an
        // earlier test stored, so the null check after the refused login really shows that the
        // refusal stored nothing.
        BackendServer.start();
        BackendServer.reset();
        EntityCache.clear();
    }

    @Test
    public void loginRefusesWrongPasswordAndStoresTheSessionOfTheRightOne() throws Exception {
        try {
            new AccountApi().login("13800000002", "000000");
            fail();
        } catch (Exception e) {
            assertEquals("手机号或密码错误", e.getMessage());
        }
        // A refused login must leave no cached User, so a later screen would still see the app as
        // logged out.
        assertNull(EntityCache.getSerializable(User.class));

        User user = new AccountApi().login("13800000002", "654321");
        assertEquals("2", user.getUserId());
        assertEquals("2", EMClient.getInstance().getCurrentUser());
        assertEquals("2", EntityCache.<User>getSerializable(User.class).getUserId());

        UserInfo saved = EntityCache.get(UserInfo.class);
        // autoLogin takes the id and the cookie field that the successful login saved. With them
        // it must sign in as the same user without a password.
        User again = new AccountApi().autoLogin(saved.id, saved.anfoucookie);
        assertEquals("2", again.getUserId());
        try {
            // Any cookie other than the stored one is refused, and the message must contain the
            // phrase checked below.
            new AccountApi().autoLogin(saved.id, "stale");
            fail();
        } catch (Exception e) {
            assertTrue(e.getMessage().contains("重新登录"));
        }
    }
}
