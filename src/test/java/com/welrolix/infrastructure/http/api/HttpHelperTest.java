/*
 * Exercises LoginApi and HttpHelper against BackendServer. LoginApi.login returns the server's
 * JSON reply directly, while HttpHelper.getContacts answers through listeners that contacts()
 * waits on. A successful login stores a CookieInfo in EntityCache, and the contacts call that
 * follows succeeds because that cookie goes with it. Without a login, the same call still reaches
 * the reply listener, but with status 1 and the server's message. Every test starts from a
 * restarted, reset server and an empty cache.
 */
package com.welrolix.infrastructure.http.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import backend.BackendServer;
import com.solravia.android.entity.EntityCache;
import com.welrolix.infrastructure.http.entity.LoginSend;
import com.welrolix.infrastructure.local.entity.CookieInfo;
import com.welrolix.net.NetworkError;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HttpHelperTest {
    /**
     * Set by the listeners of the last getContacts call. contacts() clears only reply; error
     * starts null because JUnit builds a new instance for each test.
     */
    private JSONObject reply;
    private NetworkError error;

    @Before
    public void freshServer() {
        BackendServer.start();
        BackendServer.reset();
        EntityCache.clear();
    }

    private static JSONObject login(String mobile, String password) throws Exception {
        LoginSend send = new LoginSend();
        send.mobile = mobile;
        send.password = password;
        return LoginApi.login(send);
    }

    /**
     * Polls up to 500 times, 10 ms apart (about 5 s), idling the main looper each round so
     * callbacks posted there run. It stops early once either listener has fired. A refused request
     * still counts as a reply here, so the caller checks status while error must stay null.
     */
    private void contacts() throws InterruptedException {
        reply = null;
        HttpHelper.getInstance().getContacts(response -> reply = response, e -> error = e);
        for (int i = 0; i < 500 && reply == null && error == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNull(error);
        assertNotNull(reply);
    }

    @Test
    public void loginChecksPasswordAndItsCookieGoesWithTheNextCall() throws Exception {
        JSONObject wrong = login("13800000001", "000000");
        // Status 1 with a message string in value marks a refusal; status 0 with an object in
        // value marks success.
        assertEquals(1, wrong.getInt("status"));
        assertEquals("手机号或密码错误", wrong.getString("value"));
        // A refused login must not store a cookie, or the next call would go out as if logged in.
        assertNull(EntityCache.getSerializable(CookieInfo.class));

        JSONObject right = login("13800000001", "123456");
        assertEquals(0, right.getInt("status"));
        assertEquals("张农", right.getJSONObject("value").getString("username"));
        assertNotNull(EntityCache.getSerializable(CookieInfo.class));

        // The contacts request carries the cookie just stored, which is why it returns the two
        // friends of the logged-in user.
        contacts();
        assertEquals(0, reply.getInt("status"));
        JSONArray friends = reply.getJSONArray("value");
        assertEquals(2, friends.length());
        assertEquals("老李", friends.getJSONObject(0).getString("show_name"));
    }

    @Test
    public void refusedListenerCallCarriesTheServersMessage() throws Exception {
        contacts();
        assertEquals(1, reply.getInt("status"));
        assertEquals("请先登录", reply.getString("value"));
    }
}
