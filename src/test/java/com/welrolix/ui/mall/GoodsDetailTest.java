/*
 * Drives three mall screens against a freshly reset backend with a logged-in account: the goods
 * detail pager, the goods web page reached from the shop home, and the goods reviews list. The web
 * page's buttons are not clicked as views. press reads the page's HTML, cuts out the message its
 * onclick would send, and calls the page's NativeApi bridge directly. Each test then checks which
 * activity the bridge or click started and with what extras, using the recorded starts that
 * MallScreens.nextStarted pops one at a time.
 */
package com.welrolix.ui.mall;

import static com.welrolix.ui.mall.MallScreens.shows;
import static com.welrolix.ui.mall.MallScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import backend.BackendServer;
import com.solravia.android.entity.EntityCache;
import com.welrolix.R;
import com.welrolix.model2.AccountApi;
import com.welrolix.model2.SaleItem;
import com.welrolix.ui.OpenScreens;
import com.welrolix.ui.activity.ConfirmOrderActivity;
import com.welrolix.ui.activity.GoodCommentActivity;
import com.welrolix.ui.activity.GoodDetailActivity;
import com.welrolix.ui.activity.MainActivity;
import com.welrolix.ui.activity.ShopCarActivity;
import com.welrolix.ui.activity.ShopDetailsActivity;
import com.welrolix.ui.activity.WebActivity;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import org.json.JSONTokener;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The goods detail's pages and the goods reviews. */
@RunWith(RobolectricTestRunner.class)
public class GoodsDetailTest {
    @Rule
    public final OpenScreens screens = new OpenScreens();

    @Before
    public void freshServer() throws Exception {
        // The steps run in order: the server starts and its tables are reset, the entity cache is
        // emptied so entities kept by an earlier test are not reused, and the login comes last so
        // it is made against the reset server.
        BackendServer.start();
        BackendServer.reset();
        EntityCache.clear();
        new AccountApi().login("13800000001", "123456");
    }

    @Test
    public void goodsDetailOpensOnItsFirstPageAndItsTabsTurnThePages() throws Exception {
        // The detail screen is told which goods to show only through the goods_id extra, here
        // goods 1.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodDetailActivity.class).putExtra("goods_id", "1");
        Activity detail = Robolectric.buildActivity(GoodDetailActivity.class, intent).setup().get();
        // There is no text to wait for here, so the looper is settled for its fixed 60 rounds
        // before the pager is read.
        MallScreens.settle();
        ViewPager pages = (ViewPager) detail.findViewById(R.id.container);
        // The pager has three pages and opens on the first, index 0.
        assertEquals(3, pages.getAdapter().getCount());
        assertEquals(0, pages.getCurrentItem());
        detail.findViewById(R.id.pgs_list_layout).performClick();
        // The tab click turns the pager at once: index 2 is asserted before the looper has run
        // anything.
        assertEquals(2, pages.getCurrentItem());
        // The looper runs between the two tab clicks so the work the first click posted has run
        // before the second click is made.
        MallScreens.idle();
        detail.findViewById(R.id.good_info_layout).performClick();
        MallScreens.idle();
        assertEquals(1, pages.getCurrentItem());
    }

    /** The view that shows text and takes the click (the text itself or a container of it). */
    static View clickable(View view, String text) {
        // Only a shown TextView whose whole text equals text matches; shows, by contrast, accepts
        // any text that contains it.
        if (view instanceof android.widget.TextView && view.isShown() && ((android.widget.TextView) view).getText().toString().equals(text)) {
            // The match climbs its parents until it reaches one with a click listener, so a label
            // inside a clickable row returns the row. It returns the label itself when the label
            // has its own listener.
            while (!view.hasOnClickListeners()) {
                view = (View) view.getParent();
            }
            return view;
        }
        // The search is depth-first in child order and returns the first match; it returns null
        // when no view in the tree matches.
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            View found = clickable(((android.view.ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Presses the page's button whose label starts with text: its onclick sends its message through the bridge. */
    static void press(WebView page, String text) throws Exception {
        String html;
        // The HTML is fetched again from the WebView's last loaded URL with java.net.URL, because
        // the shadow WebView does not render or run the page's script.
        try (InputStream in = new java.net.URL(shadowOf(page).getLastLoadedUrl()).openStream()) {
            html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        // end is where the button's quoted onclick attribute closes and its label begins, so the
        // label only needs to start with text.
        int end = html.indexOf("'>" + text);
        assertTrue(html, end > 0);
        // start lands just after the last send( call before the label. For
        // onclick='window.NativeApi.send("{…}")'>Buy, the substring from start to end - 1 is
        // "{…}", a quoted JavaScript string, with the closing parenthesis left out.
        int start = html.lastIndexOf("window.NativeApi.send(", end) + "window.NativeApi.send(".length();
        // The entities are undone with &amp; last, so an escaped "&amp;lt;" becomes "&lt;" and not
        // "<".
        String quoted = html.substring(start, end - 1).replace("&#39;", "'").replace("&lt;", "<")
                .replace("&gt;", ">").replace("&amp;", "&");
        // The object the page registered under NativeApi is fetched from the shadow, and its
        // public send(String) is found by reflection.
        Object bridge = shadowOf(page).getJavascriptInterface("NativeApi");
        Method send = bridge.getClass().getMethod("send", String.class);
        // send is made accessible because the bridge's class itself need not be public.
        send.setAccessible(true);
        // JSONTokener reads the quoted literal as a JSON string, undoing its escapes; the cast
        // fails if the argument was not a string.
        send.invoke(bridge, (String) new JSONTokener(quoted).nextValue());
    }

    @Test
    public void goodsPageFromTheShopHomeBuysASizeNowAndOpensTheCartAndTheShop() throws Exception {
        Activity main = screens.open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        assertTrue(waitFor(main, "红富士苹果"));
        // clickable finds the row that holds the goods' name and has a listener, and that row is
        // clicked.
        clickable(main.getWindow().getDecorView(), "红富士苹果").performClick();
        Intent next = MallScreens.nextStarted(main);
        assertEquals(WebActivity.class.getName(), next.getComponent().getClassName());
        Activity goodsPage = screens.open(WebActivity.class, next);
        // OrderReviewTest.find returns the first WebView in the goods page's view tree.
        WebView page = (WebView) OrderReviewTest.find(goodsPage.getWindow().getDecorView(), WebView.class);

        // The buy-now button for one size starts order confirmation, carrying the goods as a
        // serialized SaleItem.
        press(page, "立即购买 10斤装");
        Intent order = MallScreens.nextStarted(goodsPage);
        assertEquals(ConfirmOrderActivity.class.getName(), order.getComponent().getClassName());
        SaleItem item = (SaleItem) order.getSerializableExtra("confirmOrderGood");
        // The item must arrive with its seller's currency field set to "2" and a quantity of 1.
        assertEquals("2", item.getSeller().currency);
        assertEquals(1, item.getQuantity());
        Activity confirm = screens.open(ConfirmOrderActivity.class, order);
        assertTrue(waitFor(confirm, "10斤装"));

        // The goods page is never finished, so its bridge still works after the earlier start.
        // Each nextStarted call removes the start it returns, so the presses and the checks must
        // stay in the same order.
        press(page, "购物车");
        assertEquals(ShopCarActivity.class.getName(), MallScreens.nextStarted(goodsPage).getComponent().getClassName());
        press(page, "进店：张农果园");
        Intent shop = MallScreens.nextStarted(goodsPage);
        assertEquals(ShopDetailsActivity.class.getName(), shop.getComponent().getClassName());
        // The shop screen receives the shop id under the key shoid, here shop 1.
        assertEquals("1", shop.getStringExtra("shoid"));
    }

    @Test
    public void reviewsListOnlyThatGoodsReviews() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodCommentActivity.class).putExtra("goodId", "1");
        Activity reviews = Robolectric.buildActivity(GoodCommentActivity.class, intent).setup().get();
        assertTrue(waitFor(reviews, "很甜，包装完好"));
        // Both texts belong to goods 1's reviews; the second is checked without waiting, because
        // by then the first has appeared.
        assertTrue(shows(reviews.getWindow().getDecorView(), "个头均匀"));

        intent = new Intent(RuntimeEnvironment.getApplication(), GoodCommentActivity.class).putExtra("goodId", "2");
        Activity none = Robolectric.buildActivity(GoodCommentActivity.class, intent).setup().get();
        // An absence can't be waited for, so the looper is settled in full before goods 2's list
        // is checked.
        MallScreens.settle();
        assertFalse(shows(none.getWindow().getDecorView(), "个头均匀"));
    }
}
