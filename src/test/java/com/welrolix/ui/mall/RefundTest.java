/*
 * Opens a paid order's details from my orders, then walks the refund flow: the refund button,
 * picking the goods, and filling the refund form. The backend's orders and refunds tables are then
 * checked. One test asks a refund and cancels it, and the other enters an amount above the paid
 * total and expects the form to refuse it. orderDetails waits for a button label, which shows the
 * state the details screen has loaded.
 */
package com.welrolix.ui.mall;

import static com.welrolix.ui.mall.MallScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import backend.BackendServer;
import com.solravia.android.entity.EntityCache;
import com.welrolix.R;
import com.welrolix.model2.AccountApi;
import com.welrolix.ui.OpenScreens;
import com.welrolix.ui.activity.AskRefundActivity;
import com.welrolix.ui.activity.MyAllOrderActivity;
import com.welrolix.ui.activity.MyOrdersActivity;
import com.welrolix.ui.activity.OrderDetailsActivity;
import com.welrolix.ui.activity.PickRefundGoodActivity;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** A paid order's details from my orders, and asking a refund of its goods. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h5000dp")
public class RefundTest {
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
     * rowShowing returns a child of the list, and the list's first visible position is added to
     * the child's index to get its adapter position. With the first visible position at 0 and the
     * row at child 2, position is 2.
     */
    private static void tapRow(ListView list, String text) {
        int child = list.indexOfChild(MallScreens.rowShowing(list, text));
        int position = list.getFirstVisiblePosition() + child;
        // performItemClick calls the list's item listener with the row, position and id a real tap
        // would give.
        list.performItemClick(list.getChildAt(child), position, list.getItemIdAtPosition(position));
    }

    /**
     * The path runs from all orders through the buyer entry to my orders, then a tap on the goods'
     * row starts the order details. Waiting for button tells the caller which refund state the
     * details screen has loaded.
     */
    private Activity orderDetails(String goods, String button) throws Exception {
        Activity all = screens.open(MyAllOrderActivity.class, null);
        all.findViewById(R.id.buyer_layout).performClick();
        Activity orders = screens.open(MyOrdersActivity.class, MallScreens.nextStarted(all));
        assertTrue(waitFor(orders, goods));
        tapRow((ListView) OrderReviewTest.find(orders.getWindow().getDecorView(), ListView.class), goods);
        Intent next = MallScreens.nextStarted(orders);
        assertEquals(OrderDetailsActivity.class.getName(), next.getComponent().getClassName());
        Activity details = screens.open(OrderDetailsActivity.class, next);
        assertTrue(waitFor(details, button));
        return details;
    }

    /** From the order's details: the refund's goods picked, then the refund form. */
    private Activity refundForm(Activity details, String goods) throws Exception {
        // The refund button starts the goods picker, which must list the goods before its row is
        // tapped.
        details.findViewById(R.id.refundTV).performClick();
        Intent next = MallScreens.nextStarted(details);
        assertEquals(PickRefundGoodActivity.class.getName(), next.getComponent().getClassName());
        Activity pick = screens.open(PickRefundGoodActivity.class, next);
        assertTrue(waitFor(pick, goods));
        tapRow((ListView) pick.findViewById(R.id.goodsLV), goods);
        pick.findViewById(R.id.confirmTV).performClick();
        next = MallScreens.nextStarted(pick);
        assertEquals(AskRefundActivity.class.getName(), next.getComponent().getClassName());
        // Confirming the pick starts the refund form and finishes the picker.
        assertTrue(pick.isFinishing());
        Activity form = screens.open(AskRefundActivity.class, next);
        assertTrue(waitFor(form, goods));
        return form;
    }

    @Test
    public void refundOfAPaidOrderIsAskedThenCancelled() throws Exception {
        // The amount, 39.9, is within what was paid, so the form accepts it.
        Activity form = refundForm(orderDetails("红富士苹果", "申请退款"), "红富士苹果");
        ((EditText) form.findViewById(R.id.refundAmountET)).setText("39.9");
        ((EditText) form.findViewById(R.id.refundReasonET)).setText("不想要了");
        // rightFL is the control that submits the refund form.
        form.findViewById(R.id.rightFL).performClick();
        MallScreens.settle();
        assertTrue(form.isFinishing());
        // The first orders row is read as the refunded order. Its status must become 10, and the
        // first refund row must name goods 1.
        JSONObject order = BackendServer.table("orders").getJSONObject(0);
        assertEquals(10, order.getInt("order_status"));
        assertEquals("1", BackendServer.table("refunds").getJSONObject(0).getString("goods_id"));

        // The details are reopened from the list, and the same refundTV now carries the cancel
        // label waited for here.
        Activity details = orderDetails("红富士苹果", "取消退款");
        details.findViewById(R.id.refundTV).performClick();
        MallScreens.settle();
        // Cancelling returns the order's status to 1.
        assertEquals(1, BackendServer.table("orders").getJSONObject(0).getInt("order_status"));
    }

    @Test
    public void refundAboveWhatWasPaidIsRefused() throws Exception {
        // With 50 entered, the form refuses the submit where 39.9 was accepted.
        Activity form = refundForm(orderDetails("红富士苹果", "申请退款"), "红富士苹果");
        ((EditText) form.findViewById(R.id.refundAmountET)).setText("50");
        ((EditText) form.findViewById(R.id.refundReasonET)).setText("不想要了");
        form.findViewById(R.id.rightFL).performClick();
        MallScreens.settle();
        assertEquals("退款金额不能超过实付金额", ShadowToast.getTextOfLatestToast());
        // The refused form stays open, and the order's status stays at 1.
        assertFalse(form.isFinishing());
        assertEquals(1, BackendServer.table("orders").getJSONObject(0).getInt("order_status"));
    }
}
