/*
 * Tests the address list's set-default and delete actions under Robolectric against the local
 * BackendServer. Each check rebuilds the list screen, so the order and contents shown come from
 * the server again, not from the first screen's state. The tall h3000dp screen keeps every row
 * laid out as a child of the list.
 */
package com.welrolix.ui.mall;

import static com.welrolix.ui.mall.MallScreens.rowShowing;
import static com.welrolix.ui.mall.MallScreens.shows;
import static com.welrolix.ui.mall.MallScreens.waitFor;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import backend.BackendServer;
import com.solravia.android.entity.EntityCache;
import com.welrolix.R;
import com.welrolix.model2.AccountApi;
import com.welrolix.ui.activity.MyReceiveGoodAddressActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/** Delivery addresses: list, set default, delete. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h3000dp")
public class AddressTest {

    @Before
    public void freshServer() throws Exception {
        BackendServer.start();
        BackendServer.reset();
        EntityCache.clear();
        new AccountApi().login("13800000001", "123456");
    }

    /**
     * Builds the list without an Intent and waits for a seeded address to appear, so rows exist
     * before the tests look them up.
     */
    private static Activity addresses() throws Exception {
        Activity list = Robolectric.buildActivity(MyReceiveGoodAddressActivity.class).setup().get();
        assertTrue(waitFor(list, "湖州"));
        return list;
    }

    /**
     * Fails with the sought text as the message when no row shows it, rather than letting a null
     * row fail later.
     */
    private static View row(Activity list, String text) {
        ViewGroup listView = (ViewGroup) list.findViewById(R.id.addressLV);
        View row = rowShowing(listView, text);
        assertNotNull(text, row);
        return row;
    }

    @Test
    public void chosenAddressBecomesTheDefaultListedFirst() throws Exception {
        Activity list = addresses();
        // Child 0 is the top row, where the default address is listed.
        assertTrue(shows(((ViewGroup) list.findViewById(R.id.addressLV)).getChildAt(0), "杭州"));
        row(list, "湖州").findViewById(R.id.checkLL).performClick();
        MallScreens.settle();
        // A new screen is built so the order is read again after the server has stored the new
        // default.
        list = addresses();
        assertTrue(shows(((ViewGroup) list.findViewById(R.id.addressLV)).getChildAt(0), "湖州"));
    }

    @Test
    public void confirmedDeleteRemovesTheAddress() throws Exception {
        Activity list = addresses();
        row(list, "湖州").findViewById(R.id.deleteLL).performClick();
        // Deleting first asks for confirmation in an AlertDialog. Its positive button is what
        // actually sends the delete.
        AlertDialog alert = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        MallScreens.settle();
        // The list is rebuilt directly, and the test waits for the remaining address before
        // checking that the deleted one is gone.
        list = Robolectric.buildActivity(MyReceiveGoodAddressActivity.class).setup().get();
        assertTrue(waitFor(list, "杭州"));
        assertFalse(shows(list.getWindow().getDecorView(), "湖州"));
    }
}
