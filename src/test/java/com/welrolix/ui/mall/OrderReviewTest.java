/*
 * Walks a received order from my orders through confirming receipt, writing a review and
 * submitting it. It then checks both the backend's reviews table and the order's new state. The
 * list is reopened after each action, so every check reads rows reloaded from the server rather
 * than the stale screen. find and order are package-visible, and the other mall tests reuse find.
 */
package com.welrolix.ui.mall;

import static com.welrolix.ui.mall.MallScreens.shows;
import static com.welrolix.ui.mall.MallScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import backend.BackendServer;
import com.solravia.android.entity.EntityCache;
import com.welrolix.R;
import com.welrolix.model2.AccountApi;
import com.welrolix.ui.OpenScreens;
import com.welrolix.ui.activity.MyAllOrderActivity;
import com.welrolix.ui.activity.MyOrdersActivity;
import com.welrolix.ui.activity.OrderEvaluateActivity;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Reviewing a received order's goods from my orders. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h5000dp")
public class OrderReviewTest {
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
     * The all-orders screen opens with no intent. Its buyer entry starts MyOrdersActivity, which
     * is opened from the recorded intent and waited on until the cherry order is listed.
     */
    private Activity myOrders() throws Exception {
        Activity all = screens.open(MyAllOrderActivity.class, null);
        all.findViewById(R.id.buyer_layout).performClick();
        Activity orders = screens.open(MyOrdersActivity.class, MallScreens.nextStarted(all));
        assertTrue(waitFor(orders, "烟台大樱桃"));
        return orders;
    }

    static View order(Activity orders, String text) {
        // The first ListView in the screen's tree is taken as the orders list.
        ListView list = (ListView) find(orders.getWindow().getDecorView(), ListView.class);
        View row = MallScreens.rowShowing(list, text);
        // The assertion fails with the missing text as its message when no row on screen shows it.
        assertNotNull(text, row);
        return row;
    }

    static View find(View view, Class<?> type) {
        // The view itself is checked before its children, so a root of the wanted type returns
        // itself; null means no match in the tree.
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
    public void receivedOrderIsReviewedAndItsReviewJoinsTheGoodsReviews() throws Exception {
        Activity orders = myOrders();
        // Receipt is confirmed first. The review button is then looked up on the same order's row
        // in a freshly loaded list.
        order(orders, "烟台大樱桃").findViewById(R.id.haveSendedConfirmPayedTV).performClick();
        MallScreens.settle();
        orders = myOrders();
        order(orders, "烟台大樱桃").findViewById(R.id.waitForEvaluateTV).performClick();
        Intent next = MallScreens.nextStarted(orders);
        assertEquals(OrderEvaluateActivity.class.getName(), next.getComponent().getClassName());
        Activity review = screens.open(OrderEvaluateActivity.class, next);
        // The review screen is settled before its text field is looked up.
        MallScreens.settle();
        EditText text = (EditText) review.findViewById(R.id.orderGoodEvaluateET);
        assertNotNull(text);
        text.setText("樱桃新鲜");
        review.findViewById(R.id.evaluateTV).performClick();
        MallScreens.settle();
        // A successful submit finishes the review screen.
        assertTrue(review.isFinishing());

        JSONArray reviews = BackendServer.table("goods_evaluates");
        // The new review is taken to be the table's last row; it must name goods 3 and carry the
        // typed text.
        JSONObject added = reviews.getJSONObject(reviews.length() - 1);
        assertEquals("3", added.getString("goods_id"));
        assertEquals("樱桃新鲜", added.getString("content"));
        orders = myOrders();
        // After the review, the order's row shows the completed state.
        assertTrue(shows(order(orders, "烟台大樱桃"), "已完成"));
    }
}
