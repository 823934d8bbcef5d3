/*
 * Tests the size picker that adds goods to the cart, then the cart screen's quantity and delete
 * actions, all against the local BackendServer. The size picker is a view built from an in-memory
 * Goods and mounted inside a cart activity only to give it a window. Every result is checked by
 * opening a new cart screen, which loads the cart from the server again.
 */
package com.welrolix.ui.mall;

import static com.welrolix.ui.mall.MallScreens.rowShowing;
import static com.welrolix.ui.mall.MallScreens.shows;
import static com.welrolix.ui.mall.MallScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import backend.BackendServer;
import com.solravia.android.entity.EntityCache;
import com.solravia.android.extends_ui.DimenUtils;
import com.welrolix.R;
import com.welrolix.model2.AccountApi;
import com.welrolix.model2.Goods;
import com.welrolix.model2.GoodsSummary;
import com.welrolix.model2.Shop;
import com.welrolix.page.GoodsSizeSelectModel;
import com.welrolix.ui.activity.ShopCarActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Pick a size and add it to the cart; the cart's quantities and deleting from it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class CartTest {

    @Before
    public void freshServer() throws Exception {
        BackendServer.start();
        BackendServer.reset();
        EntityCache.clear();
        new AccountApi().login("13800000001", "123456");
    }

    /**
     * An in-memory goods with id "1" and seller shop "1". It has two sizes, with stock 50 at 39.9
     * and stock 3 at 69.9, so nothing is read from the server to build the picker.
     */
    private static Goods apple() {
        Goods goods = new Goods();
        goods.id = "1";
        goods.cover = "红富士苹果";
        goods.seller = new Shop();
        goods.seller.setShopId("1");
        goods.details = new java.util.ArrayList<>();
        goods.details.add(size("1", 50, 39.9));
        goods.details.add(size("2", 3, 69.9));
        return goods;
    }

    /**
     * Each size keeps its own id in goodsId, alongside its stock count and unit price.
     */
    private static GoodsSummary size(String id, int stock, double price) {
        GoodsSummary size = new GoodsSummary();
        size.goodsId = id;
        size.count = stock;
        size.price = price;
        return size;
    }

    /**
     * setup() runs create, start and resume, so the cart begins loading at once. Callers either
     * take the activity or keep the controller to drive its lifecycle later.
     */
    private static ActivityController<ShopCarActivity> openCart() {
        return Robolectric.buildActivity(ShopCarActivity.class).setup();
    }

    @Test
    public void pickedSizeAndQuantityGoIntoTheCart() throws Exception {
        Activity host = openCart().get();
        // The host cart only gives the picker a window. The picker acts on its own model, not on
        // the host.
        View picker = DimenUtils.createView(new GoodsSizeSelectModel(apple()));
        ((FrameLayout) host.findViewById(R.id.contentFL)).addView(picker);
        // One press of plus, and the cart later shows this row with quantity 2.
        picker.findViewById(R.id.plusTV).performClick();
        picker.findViewById(R.id.joinShopCarTV).performClick();
        MallScreens.settle();
        // The toast is the only on-screen sign that the add request came back as a success.
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());

        Activity cart = openCart().get();
        assertTrue(waitFor(cart, "红富士苹果"));
        View row = rowShowing((ViewGroup) cart.findViewById(R.id.shopLV), "红富士苹果");
        assertEquals("2", ((EditText) row.findViewById(R.id.buyNumET)).getText().toString());
    }

    @Test
    public void changedQuantityIsSavedWhenTheCartCloses() throws Exception {
        ActivityController<ShopCarActivity> controller = openCart();
        assertTrue(waitFor(controller.get(), "黄桃"));
        View row = rowShowing((ViewGroup) controller.get().findViewById(R.id.shopLV), "黄桃");
        ((EditText) row.findViewById(R.id.buyNumET)).setText("5");
        MallScreens.idle();
        // Closing the activity through pause, stop and destroy is what should send the changed
        // quantity. The settle then waits for that request, so the reopened cart can show 5.
        controller.pause().stop().destroy();
        MallScreens.settle();

        Activity cart = openCart().get();
        assertTrue(waitFor(cart, "黄桃"));
        row = rowShowing((ViewGroup) cart.findViewById(R.id.shopLV), "黄桃");
        assertEquals("5", ((EditText) row.findViewById(R.id.buyNumET)).getText().toString());
    }

    @Test
    public void selectedGoodsAreDeletedFromTheCart() throws Exception {
        Activity cart = openCart().get();
        assertTrue(waitFor(cart, "烟台大樱桃"));
        // rightFL switches the cart into edit mode. In that mode the buy button deletes the
        // selected rows instead of starting an order.
        cart.findViewById(R.id.rightFL).performClick();
        rowShowing((ViewGroup) cart.findViewById(R.id.shopLV), "烟台大樱桃").findViewById(R.id.containerLL).performClick();
        cart.findViewById(R.id.buyTV).performClick();
        MallScreens.settle();

        Activity again = openCart().get();
        assertTrue(waitFor(again, "黄桃"));
        assertFalse(shows(again.getWindow().getDecorView(), "烟台大樱桃"));
    }
}
