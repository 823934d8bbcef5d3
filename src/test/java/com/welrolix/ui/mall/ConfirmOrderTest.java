/*
 * Tests confirming a cart order and paying for it, plus the shop coupons offered for a one-shop
 * order. RsaSigner reads its private key from a static field, which the test fills with a freshly
 * generated key and clears after each test. The fake billing answers that the payment was not
 * made. The test therefore checks the failure toast, the address stored on the new order, and that
 * the ordered goods left the cart.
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
import backend.BackendServer;
import com.solravia.android.entity.EntityCache;
import com.welrolix.R;
import com.welrolix.model2.AccountApi;
import android.view.ViewGroup;
import com.welrolix.ui.activity.CanUseCouponActivity;
import com.welrolix.ui.activity.ConfirmOrderActivity;
import com.welrolix.ui.activity.ShopCarActivity;
import com.welrolix.infrastructure.crypto.RsaSigner;
import java.security.KeyPairGenerator;
import org.json.JSONArray;
import java.util.Base64;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Confirm an order from the cart and pay; billing answers unpaid, so the order stays unpaid. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class ConfirmOrderTest {

    @Before
    public void freshServer() throws Exception {
        BackendServer.start();
        BackendServer.reset();
        EntityCache.clear();
        new AccountApi().login("13800000001", "123456");
    }

    /**
     * The key is static, so it would carry into later tests in the same JVM unless cleared here.
     */
    @After
    public void noMerchantKey() {
        RsaSigner.privateKey = null;
    }

    /**
     * Selects every cart row and presses buy, then opens the confirm screen from the recorded
     * Intent.
     */
    private static Activity confirmFromCart() throws Exception {
        Activity cart = Robolectric.buildActivity(ShopCarActivity.class).setup().get();
        assertTrue(waitFor(cart, "烟台大樱桃"));
        cart.findViewById(R.id.selectAllLL).performClick();
        cart.findViewById(R.id.buyTV).performClick();
        Intent next = MallScreens.nextStarted(cart);
        assertNotNull(next);
        assertEquals(ConfirmOrderActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(ConfirmOrderActivity.class, next).setup().get();
    }

    @Test
    public void confirmedCartOrderShowsTheDefaultAddressAndTotalAndStaysUnpaid() throws Exception {
        // The merchant's signing key is configuration: the test sets one of its own.
        KeyPairGenerator keys = KeyPairGenerator.getInstance("RSA");
        keys.initialize(1024);
        // getEncoded on an RSA private key gives PKCS#8 bytes, stored base64-encoded as the
        // signer's key string.
        RsaSigner.privateKey = Base64.getEncoder().encodeToString(keys.generateKeyPair().getPrivate().getEncoded());
        Activity confirm = confirmFromCart();
        assertTrue(waitFor(confirm, "文三路1号"));
        // 黄桃 2 x 25.0 + 烟台大樱桃 88.0 + freight 10
        assertTrue(shows(confirm.getWindow().getDecorView(), "148"));
        // The payment method must be chosen before pay is pressed.
        confirm.findViewById(R.id.zhifubaoLL).performClick();
        confirm.findViewById(R.id.payTV).performClick();
        MallScreens.settle();
        // This toast shows that billing answered unpaid.
        assertEquals("用户取消", ShadowToast.getTextOfLatestToast());
        JSONArray orders = BackendServer.table("orders");
        // The last row of the orders table is the newest order. Its address is the default
        // address's region and detail joined with no separators.
        assertEquals("浙江省杭州市西湖区文三路1号", orders.getJSONObject(orders.length() - 1).getString("address"));

        // The ordered goods left the cart.
        Activity cart = Robolectric.buildActivity(ShopCarActivity.class).setup().get();
        MallScreens.settle();
        assertFalse(shows(cart.getWindow().getDecorView(), "烟台大樱桃"));
    }

    @Test
    public void oneShopOrderOffersOnlyTheCouponsItReaches() throws Exception {
        Activity cart = Robolectric.buildActivity(ShopCarActivity.class).setup().get();
        assertTrue(waitFor(cart, "黄桃"));
        // Only one row is selected, so the order comes from a single shop and the shop coupon row
        // is shown.
        MallScreens.rowShowing((ViewGroup) cart.findViewById(R.id.shopLV), "黄桃").findViewById(R.id.containerLL).performClick();
        cart.findViewById(R.id.buyTV).performClick();
        Activity confirm = Robolectric.buildActivity(ConfirmOrderActivity.class, MallScreens.nextStarted(cart)).setup().get();
        assertTrue(waitFor(confirm, "店铺优惠券"));
        confirm.findViewById(R.id.shopCouponLL).performClick();
        Intent next = MallScreens.nextStarted(confirm);
        assertEquals(CanUseCouponActivity.class.getName(), next.getComponent().getClassName());
        // For a cart order, the coupon row opens CanUseCouponActivity rather than the buy-now
        // picker.
        Activity coupons = Robolectric.buildActivity(CanUseCouponActivity.class, next).setup().get();
        // 黄桃 2 x 25.0 reaches the 40 threshold, not the 99 one.
        assertTrue(waitFor(coupons, "满40可用"));
        assertFalse(shows(coupons.getWindow().getDecorView(), "满99可用"));
    }
}
