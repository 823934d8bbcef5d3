/*
 * Covers the buyer's order list and the actions on its rows: cancelling and deleting an unpaid
 * order, confirming receipt of a sent order, and reminding the seller of a paid one. Screens are
 * built with Robolectric directly, without a rule. Each action is followed by a settle and a fresh
 * myOrders so that the check reads the server's new state. Rows are found by a goods name they
 * show, and their buttons by view id within the row.
 */
package com.welrolix.ui.mall;

import static com.welrolix.ui.mall.MallScreens.shows;
import static com.welrolix.ui.mall.MallScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import backend.BackendServer;
import com.solravia.android.entity.EntityCache;
import com.welrolix.R;
import com.welrolix.model2.AccountApi;
import com.welrolix.ui.activity.MyAllOrderActivity;
import com.welrolix.ui.activity.MyOrdersActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** My orders; cancel, delete, confirm receipt and remind the seller. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h5000dp")
public class OrdersTest {

    @Before
    public void freshServer() throws Exception {
        BackendServer.start();
        BackendServer.reset();
        EntityCache.clear();
        new AccountApi().login("13800000001", "123456");
    }

    private static Activity myOrders() throws Exception {
        // The all-orders screen is built with no intent; its buyer entry is what starts the orders
        // list.
        Activity all = Robolectric.buildActivity(MyAllOrderActivity.class).setup().get();
        all.findViewById(R.id.buyer_layout).performClick();
        // One step runs first so that the click's posted start is recorded before polling begins.
        MallScreens.idle();
        Intent next = MallScreens.nextStarted(all);
        assertNotNull(next);
        // The started intent must target MyOrdersActivity before it is used to build that screen.
        assertEquals(MyOrdersActivity.class.getName(), next.getComponent().getClassName());
        Activity orders = Robolectric.buildActivity(MyOrdersActivity.class, next).setup().get();
        assertTrue(waitFor(orders, "红富士苹果"));
        return orders;
    }

    /** The order cell (a row of the orders list) that shows text. */
    private static View order(Activity orders, String text) {
        // The first ListView in the tree is the orders list, and only the rows it has laid out are
        // searched.
        ListView list = (ListView) find(orders.getWindow().getDecorView(), ListView.class);
        View row = MallScreens.rowShowing(list, text);
        assertNotNull(text, row);
        return row;
    }

    private static View find(View view, Class<?> type) {
        if (type.isInstance(view)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void myOrdersListEveryOrderWithItsState() throws Exception {
        Activity orders = myOrders();
        // Each order's row shows its own state, so the states are checked within rows rather than
        // over the whole screen.
        assertTrue(shows(order(orders, "烟台大樱桃"), "待收货"));
        assertTrue(shows(order(orders, "黄桃"), "待付款"));
    }

    @Test
    public void unpaidOrderIsCancelledThenDeleted() throws Exception {
        Activity orders = myOrders();
        // Cancelling takes the unpaid order to the cancelled state, whose row then offers delete.
        // Deleting removes the goods from the screen entirely.
        order(orders, "黄桃").findViewById(R.id.waitForPayCancelTV).performClick();
        MallScreens.settle();
        orders = myOrders();
        assertTrue(shows(order(orders, "黄桃"), "已取消"));
        order(orders, "黄桃").findViewById(R.id.haveCancelDeleteOrderTV).performClick();
        MallScreens.settle();
        orders = myOrders();
        // Here the whole screen is searched, because a deleted order has no row for order to find.
        assertFalse(shows(orders.getWindow().getDecorView(), "黄桃"));
    }

    @Test
    public void sentOrderIsConfirmedReceived() throws Exception {
        Activity orders = myOrders();
        // Confirming receipt moves the order's row to the awaiting-review state.
        order(orders, "烟台大樱桃").findViewById(R.id.haveSendedConfirmPayedTV).performClick();
        MallScreens.settle();
        orders = myOrders();
        assertTrue(shows(order(orders, "烟台大樱桃"), "待评价"));
    }

    @Test
    public void sellerIsRemindedOfAPaidOrder() throws Exception {
        Activity orders = myOrders();
        order(orders, "红富士苹果").findViewById(R.id.havePayedTipSendTV).performClick();
        MallScreens.settle();
        // The reminder changes nothing on screen; only the latest toast tells of the result.
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
    }
}
