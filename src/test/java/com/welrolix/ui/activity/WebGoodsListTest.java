package com.welrolix.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import backend.BackendServer;
import com.solravia.android.entity.EntityCache;
import com.welrolix.model2.AccountApi;
import com.welrolix.util.ServerUrls;
import java.time.Duration;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** A web page's cognateGoodsList message opens the goods a post recommends, laid out in their grid. */
@RunWith(RobolectricTestRunner.class)
public class WebGoodsListTest {

    @Before
    public void freshServer() throws Exception {
        BackendServer.start();
        BackendServer.reset();
        EntityCache.clear();
        new AccountApi().login("13800000001", "123456");
    }

    @Test
    public void goodsMessageOfAPostPageOpensThePostsGoods() throws Exception {
        Intent page = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class)
                .putExtra("web_url", ServerUrls.baseUrl + "/Assert/App/www/anbo.html?anbo_id=1");
        ActivityController<WebActivity> web = Robolectric.buildActivity(WebActivity.class, page).setup();
        WebView view = findWebView(web.get().getWindow().getDecorView());
        WebActivity.JsBridge bridge = (WebActivity.JsBridge) shadowOf(view).getJavascriptInterface("NativeApi");
        bridge.send("{\"method\":\"cognateGoodsList\",\"params\":{\"anbo_id\":\"1\"}}");
        Intent next = StartChainTest.nextStarted(web.get());
        assertEquals(CognateGoodsListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("anbo_id"));

        Activity goods = Robolectric.buildActivity(CognateGoodsListActivity.class, next).setup().get();
        View root = goods.getWindow().getDecorView();
        for (int i = 0; i < 300 && !StartChainTest.showsText(root, "红富士苹果"); i++) {
            Thread.sleep(10);
            root.requestLayout();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertTrue(StartChainTest.showsText(root, "红富士苹果"));
        web.pause().stop().destroy();
    }

    private static WebView findWebView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                WebView found = findWebView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
