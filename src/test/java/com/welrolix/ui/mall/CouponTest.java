/*
 * Tests the my-coupons screen and redeeming a coupon code against the local BackendServer. The
 * coupon list is split into tabs by state. The redeem screen is opened from the list's title
 * action, and it finishes only when a code is accepted. Redeeming the same code a second time
 * leaves the screen open.
 */
package com.welrolix.ui.mall;

import static com.welrolix.ui.mall.MallScreens.shows;
import static com.welrolix.ui.mall.MallScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import backend.BackendServer;
import com.solravia.android.entity.EntityCache;
import com.welrolix.R;
import com.welrolix.model2.AccountApi;
import com.welrolix.ui.activity.ExchangeCouponActivity;
import com.welrolix.ui.activity.MyCouPonActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Coupon redeeming, and my coupons by state. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class CouponTest {

    @Before
    public void freshServer() throws Exception {
        BackendServer.start();
        BackendServer.reset();
        EntityCache.clear();
        new AccountApi().login("13800000001", "123456");
    }

    @Test
    public void myCouponsListUnusedAndUsedOnTheirTabs() throws Exception {
        Activity coupons = Robolectric.buildActivity(MyCouPonActivity.class).setup().get();
        // The unused tab is shown first. It lists the 99-threshold coupon, and the 199 one is not
        // shown there.
        assertTrue(waitFor(coupons, "满99可用"));
        assertFalse(shows(coupons.getWindow().getDecorView(), "满199可用"));
        // The used tab's coupons load only after switching, so the test waits again.
        coupons.findViewById(R.id.used).performClick();
        assertTrue(waitFor(coupons, "满30可用"));
    }

    private static ExchangeCouponActivity exchangeFromMyCoupons() throws Exception {
        Activity coupons = Robolectric.buildActivity(MyCouPonActivity.class).setup().get();
        // right_text is looked up through the whole decor view rather than the activity's content.
        coupons.getWindow().getDecorView().findViewById(R.id.right_text).performClick();
        Intent next = MallScreens.nextStarted(coupons);
        assertEquals(ExchangeCouponActivity.class.getName(), next.getComponent().getClassName());
        // The redeem screen is built from the Intent the list recorded.
        return Robolectric.buildActivity(ExchangeCouponActivity.class, next).setup().get();
    }

    @Test
    public void redeemedCodeBecomesACouponAndCannotBeRedeemedAgain() throws Exception {
        ExchangeCouponActivity exchange = exchangeFromMyCoupons();
        ((EditText) exchange.findViewById(R.id.et_coupon)).setText("XINHE2027");
        exchange.findViewById(R.id.exchange).performClick();
        MallScreens.settle();
        // The screen finishing is the sign that the code was accepted.
        assertTrue(exchange.isFinishing());

        Activity coupons = Robolectric.buildActivity(MyCouPonActivity.class).setup().get();
        // The accepted code becomes a coupon with a 120 threshold on the unused tab.
        assertTrue(waitFor(coupons, "满120可用"));

        ExchangeCouponActivity again = exchangeFromMyCoupons();
        ((EditText) again.findViewById(R.id.et_coupon)).setText("XINHE2027");
        again.findViewById(R.id.exchange).performClick();
        MallScreens.settle();
        // A code already redeemed is refused, so the screen stays open.
        assertFalse(again.isFinishing());
    }
}
