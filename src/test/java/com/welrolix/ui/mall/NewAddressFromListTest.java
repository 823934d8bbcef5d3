package com.welrolix.ui.mall;

import static com.welrolix.ui.mall.MallScreens.nextStarted;
import static com.welrolix.ui.mall.MallScreens.settle;
import static com.welrolix.ui.mall.MallScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import backend.BackendServer;
import com.solravia.android.entity.EntityCache;
import com.welrolix.R;
import com.welrolix.model2.AccountApi;
import com.welrolix.ui.activity.AddReceiveGoodAddressActivity;
import com.welrolix.ui.activity.MyReceiveGoodAddressActivity;
import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The address list's new-address button opens the empty form, whose save adds an address. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h3000dp")
public class NewAddressFromListTest {

    @Before
    public void freshServer() throws Exception {
        BackendServer.start();
        BackendServer.reset();
        EntityCache.clear();
        new AccountApi().login("13800000001", "123456");
    }

    @Test
    public void newAddressButtonOpensTheAddFormWhoseSaveAddsTheAddress() throws Exception {
        Activity list = Robolectric.buildActivity(MyReceiveGoodAddressActivity.class).setup().get();
        assertTrue(waitFor(list, "湖州"));
        list.findViewById(R.id.btn_new_address).performClick();
        Intent next = nextStarted(list);
        assertEquals(AddReceiveGoodAddressActivity.class.getName(), next.getComponent().getClassName());

        Activity form = Robolectric.buildActivity(AddReceiveGoodAddressActivity.class, next).setup().get();
        assertTrue(waitFor(form, "添加收货地址"));
        settle();
        ((EditText) form.findViewById(R.id.consigneeNameET)).setText("王五");
        ((EditText) form.findViewById(R.id.consigneeMobileET)).setText("13900000000");
        ((EditText) form.findViewById(R.id.addressDetailET)).setText("解放路8号");
        form.findViewById(R.id.rightFL).performClick();
        settle();

        JSONArray addresses = BackendServer.table("addresses");
        boolean added = false;
        for (int i = 0; i < addresses.length(); i++) {
            added |= "王五".equals(addresses.getJSONObject(i).optString("name"))
                    && "解放路8号".equals(addresses.getJSONObject(i).optString("address"));
        }
        assertTrue(added);
        form.finish();
    }
}
