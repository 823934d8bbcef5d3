package com.welrolix.ui.activity;

import static com.welrolix.ui.activity.StartChainTest.nextStarted;
import static com.welrolix.ui.activity.StartChainTest.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import backend.BackendServer;
import com.solravia.android.entity.EntityCache;
import com.welrolix.R;
import com.welrolix.model2.AccountApi;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SellerJobsTest {

    @Before
    public void freshServer() {
        BackendServer.start();
        BackendServer.reset();
        EntityCache.clear();
    }

    @Test
    public void meTabOpensAShopThroughTheFormAndShowsSuccess() throws Exception {
        new AccountApi().login("13800000003", "abcdef");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        main.findViewById(R.id.btn_me).performClick();
        settle();
        main.findViewById(R.id.shop_layout).performClick();
        Intent open = nextStarted(main);
        assertEquals(OpenShopActivity.class.getName(), open.getComponent().getClassName());
        Activity form = Robolectric.buildActivity(OpenShopActivity.class, open).setup().get();
        ((EditText) form.findViewById(R.id.shopNameET)).setText("王禾菜园");
        ((EditText) form.findViewById(R.id.shopDetailsET)).setText("湖州的时令蔬菜");
        form.findViewById(R.id.completeTV).performClick();
        Intent success = nextStarted(form);
        assertEquals(OpenShopSuccessActivity.class.getName(), success.getComponent().getClassName());
        Activity done = Robolectric.buildActivity(OpenShopSuccessActivity.class, success).setup().get();
        assertNotNull(done.findViewById(R.id.backToMainTV));
        assertEquals("王禾菜园", BackendServer.table("shops").getJSONObject(2).getString("shop_name"));
    }
}
