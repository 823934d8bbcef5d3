/*
 * Covers the delivery-address editor under Robolectric against the local BackendServer. Four flows
 * are tested: creating an address, editing one, refusing one without a detail line, and picking an
 * address for an order. The list screen and the editor pass control through recorded Intents that
 * each test builds into the next screen. Region spinners are chosen parent first, because each
 * choice loads the next level's items. Results are checked both on screen and in the server's
 * addresses table. The tall h3000dp screen lets every list row be laid out at once.
 */
package com.welrolix.ui.mall;

import static com.welrolix.ui.mall.MallScreens.rowShowing;
import static com.welrolix.ui.mall.MallScreens.shows;
import static com.welrolix.ui.mall.MallScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import backend.BackendServer;
import com.solravia.android.entity.EntityCache;
import com.welrolix.R;
import com.welrolix.model2.AccountApi;
import com.welrolix.ui.OpenScreens;
import com.welrolix.ui.activity.AddReceiveGoodAddressActivity;
import com.welrolix.ui.activity.ConfirmOrderActivity;
import com.welrolix.ui.activity.MyReceiveGoodAddressActivity;
import com.welrolix.ui.activity.ShopCarActivity;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Adding and editing a delivery address with its region picker; picking one for an order. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h3000dp")
public class AddressEditTest {
    /**
     * Every screen in these tests is opened through this rule rather than built directly with
     * Robolectric.
     */
    @Rule
    public final OpenScreens screens = new OpenScreens();

    @Before
    public void freshServer() throws Exception {
        BackendServer.start();
        BackendServer.reset();
        EntityCache.clear();
        new AccountApi().login("13800000001", "123456");
    }

    /**
     * Opens the address list with no Intent. It then waits until text from a seeded address
     * appears, so the rows have loaded from the server before any test looks one up.
     */
    private Activity addresses() throws Exception {
        Activity list = screens.open(MyReceiveGoodAddressActivity.class, null);
        assertTrue(waitFor(list, "湖州"));
        return list;
    }

    /**
     * Serves both adding and editing, depending on which button is passed. It clicks the button,
     * checks that the recorded Intent targets the editor, and opens the editor with that Intent.
     * It then waits for the province text, which shows the region spinners have been filled.
     */
    private Activity editor(Activity list, View button) throws Exception {
        button.performClick();
        Intent next = MallScreens.nextStarted(list);
        assertNotNull(next);
        assertEquals(AddReceiveGoodAddressActivity.class.getName(), next.getComponent().getClassName());
        Activity editor = screens.open(AddReceiveGoodAddressActivity.class, next);
        assertTrue(waitFor(editor, "浙江省"));
        return editor;
    }

    /**
     * The settle after setSelection lets the spinner's selection handler load the next level's
     * choices before the caller picks from them.
     */
    private static void pick(Activity editor, int id, int position) throws Exception {
        ((Spinner) editor.findViewById(id)).setSelection(position);
        MallScreens.settle();
    }

    @Test
    public void newAddressIsSavedWithThePickedRegion() throws Exception {
        Activity list = addresses();
        Activity editor = editor(list, list.findViewById(R.id.btn_new_address));
        ((EditText) editor.findViewById(R.id.consigneeNameET)).setText("王收");
        ((EditText) editor.findViewById(R.id.consigneeMobileET)).setText("13900000009");
        // The city must be picked before the area, because the area spinner's items depend on the
        // chosen city.
        pick(editor, R.id.citySP, 1);      // 浙江省 湖州市
        pick(editor, R.id.areaSP, 1);      // 德清县
        ((EditText) editor.findViewById(R.id.addressDetailET)).setText("武康路3号");
        editor.findViewById(R.id.rightFL).performClick();
        assertTrue(waitFor(list, "王收"));
        // The row must show the region names and detail joined into one string, with no
        // separators.
        assertTrue(shows(rowShowing((ListView) list.findViewById(R.id.addressLV), "王收"), "浙江省湖州市德清县武康路3号"));
        assertTrue(editor.isFinishing());
        // Index 3, the fourth row of the table, is the address this test has just added.
        assertEquals("武康路3号", BackendServer.table("addresses").getJSONObject(3).getString("address"));
        // Opened again, the editor reads the regions it keeps and shows the saved ones.
        View row = rowShowing((ListView) list.findViewById(R.id.addressLV), "王收");
        // Reopening the editor from the new row's edit control checks that the stored region is
        // turned back into spinner positions.
        editor = editor(list, row.findViewById(R.id.editLL));
        assertEquals(1, ((Spinner) editor.findViewById(R.id.areaSP)).getSelectedItemPosition());
    }

    @Test
    public void editedAddressShowsItsNewRegionAndDetail() throws Exception {
        Activity list = addresses();
        View row = rowShowing((ListView) list.findViewById(R.id.addressLV), "湖州");
        Activity editor = editor(list, row.findViewById(R.id.editLL));
        assertEquals("果园路8号", ((EditText) editor.findViewById(R.id.addressDetailET)).getText().toString());
        // An existing address opens with its city already selected at position 1 and its detail
        // filled in.
        assertEquals(1, ((Spinner) editor.findViewById(R.id.citySP)).getSelectedItemPosition());
        pick(editor, R.id.areaSP, 1);      // 德清县
        ((EditText) editor.findViewById(R.id.addressDetailET)).setText("果园路9号");
        editor.findViewById(R.id.rightFL).performClick();
        assertTrue(waitFor(list, "德清县"));
        // The old district must be gone from the whole window, not just from one row.
        assertFalse(shows(list.getWindow().getDecorView(), "吴兴区"));
        // Index 1 of the addresses table is the seeded address that was edited through its row.
        assertEquals("果园路9号", BackendServer.table("addresses").getJSONObject(1).getString("address"));
    }

    @Test
    public void addressWithoutDetailIsRefused() throws Exception {
        Activity list = addresses();
        Activity editor = editor(list, list.findViewById(R.id.btn_new_address));
        ((EditText) editor.findViewById(R.id.consigneeNameET)).setText("王收");
        ((EditText) editor.findViewById(R.id.consigneeMobileET)).setText("13900000009");
        // Name and mobile are filled but no detail, so saving is refused with a toast and the
        // editor stays open.
        editor.findViewById(R.id.rightFL).performClick();
        MallScreens.settle();
        assertEquals("请填写详细地址", ShadowToast.getTextOfLatestToast());
        assertFalse(editor.isFinishing());
    }

    @Test
    public void addressPickedForAnOrderReplacesTheDefaultOne() throws Exception {
        // The cart's select-all and buy steps lead to the confirm screen, which first shows the
        // default address. Opening the list from there turns it into a picker that returns a
        // result.
        Activity cart = screens.open(ShopCarActivity.class, null);
        assertTrue(waitFor(cart, "烟台大樱桃"));
        cart.findViewById(R.id.selectAllLL).performClick();
        cart.findViewById(R.id.buyTV).performClick();
        Activity confirm = screens.open(ConfirmOrderActivity.class, MallScreens.nextStarted(cart));
        assertTrue(waitFor(confirm, "文三路1号"));

        confirm.findViewById(R.id.addReceiveGoodAddressFL).performClick();
        Intent pick = MallScreens.nextStarted(confirm);
        assertEquals(MyReceiveGoodAddressActivity.class.getName(), pick.getComponent().getClassName());
        Activity list = screens.open(MyReceiveGoodAddressActivity.class, pick);
        assertTrue(waitFor(list, "湖州"));
        ListView rows = (ListView) list.findViewById(R.id.addressLV);
        // On this tall screen all rows are laid out from position 0, so a row's child index equals
        // its item position in performItemClick.
        int position = rows.indexOfChild(rowShowing(rows, "湖州"));
        rows.performItemClick(rows.getChildAt(position), position, position);
        assertTrue(list.isFinishing());

        // Robolectric does not deliver results by itself. The list's recorded result Intent is
        // handed to the confirm screen, paired with the Intent that started the list.
        shadowOf(confirm).receiveResult(pick, Activity.RESULT_OK, shadowOf(list).getResultIntent());
        assertTrue(waitFor(confirm, "果园路8号"));
        assertFalse(shows(confirm.getWindow().getDecorView(), "文三路1号"));
    }
}
