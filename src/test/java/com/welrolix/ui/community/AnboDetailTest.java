/*
 * Robolectric tests for a community post's detail screen: liking and collecting it, the reward
 * popup and pay screen, a failed share to a group, and whether the reward amount sent matches the
 * one shown. Screens are built directly with Robolectric.buildActivity on a reset BackendServer
 * after a fresh login. The helpers settle, findText, shows and fromFindTab come from
 * CommunityFeedTest. openFromFeed reaches the detail screen the way a user would, by clicking the
 * post's row in the feed. The reward helpers drive the popup's random amount picker and read back
 * the "money" extra sent to the pay screen.
 */
package com.welrolix.ui.community;

import static com.welrolix.ui.community.CommunityFeedTest.findText;
import static com.welrolix.ui.community.CommunityFeedTest.fromFindTab;
import static com.welrolix.ui.community.CommunityFeedTest.settle;
import static com.welrolix.ui.community.CommunityFeedTest.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import backend.BackendServer;
import com.solravia.android.entity.EntityCache;
import com.welrolix.R;
import com.welrolix.model2.AccountApi;
import com.welrolix.ui.activity.AnBoDetailActivity;
import com.welrolix.ui.activity.AnBoShangActivity;
import com.welrolix.ui.activity.CommunityActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** A post in detail. */
@RunWith(RobolectricTestRunner.class)
public class AnboDetailTest {

    @Before
    public void freshServer() throws Exception {
        BackendServer.start();
        BackendServer.reset();
        EntityCache.clear();
        new AccountApi().login("13800000001", "123456");
    }

    /** The feed's row holding text, clicked: the screen it starts. */
    static Intent openFromFeed(String text) throws Exception {
        // The community screen is started with the intent that fromFindTab builds for the
        // find_community tab.
        Activity community = Robolectric.buildActivity(CommunityActivity.class, fromFindTab(R.id.find_community)).setup().get();
        settle();
        View view = findText(community.getWindow().getDecorView(), text);
        // The matched text view may not handle clicks itself, so the loop climbs its parents until
        // one has a click listener. If the text view already has one, it is clicked directly.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        // Returns null if the click started no screen.
        return shadowOf(community).getNextStartedActivity();
    }

    @Test
    public void postFromTheFeedIsLikedCollectedAndItsRewardStaysUnpaid() throws Exception {
        Intent next = openFromFeed("黄桃熟了，欢迎来园里采摘");
        assertEquals(AnBoDetailActivity.class.getName(), next.getComponent().getClassName());
        AnBoDetailActivity detail = Robolectric.buildActivity(AnBoDetailActivity.class, next).setup().get();
        settle();
        assertTrue(shows(detail, "黄桃熟了，欢迎来园里采摘"));
        detail.findViewById(R.id.anbo_zan).performClick();
        settle();
        // The post starts with no likes in the reset data, so one like makes the count "1".
        assertEquals("1", ((TextView) detail.findViewById(R.id.anbo_zan_num)).getText().toString());
        detail.findViewById(R.id.anbo_collect).performClick();
        settle();
        assertTrue(detail.collected);
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());

        detail.findViewById(R.id.shang_layout).performClick();
        settle();
        android.widget.PopupWindow popup = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.dashang).performClick();
        next = shadowOf(detail).getNextStartedActivity();
        assertEquals(AnBoShangActivity.class.getName(), next.getComponent().getClassName());
        AnBoShangActivity shang = Robolectric.buildActivity(AnBoShangActivity.class, next).setup().get();
        // After this settle the pay screen must be finishing with RESULT_CANCELED.
        shang.findViewById(R.id.confirm_pay).performClick();
        settle();
        // The billing stand-in answers unpaid: the pay screen closes with no payment made.
        assertTrue(shang.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(shang).getResultCode());
    }

    @Test
    public void aPostSentToAGroupThatFailsReportsFailure() throws Exception {
        // Post 2 is opened directly by id rather than through the feed.
        AnBoDetailActivity detail = Robolectric.buildActivity(AnBoDetailActivity.class, new Intent().putExtra("anbo_id", "2")).setup().get();
        settle();
        detail.getActionBar().getCustomView().findViewById(R.id.right_image).performClick();
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.share_owner).performClick();
        Intent picker = shadowOf(detail).getNextStartedActivityForResult().intent;
        com.hyphenate.chatui.utils.SerializableMap chosen = new com.hyphenate.chatui.utils.SerializableMap();
        // The chat service knows no such group of the user's.
        chosen.getMap().put("g1", 2);
        shadowOf(detail).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("datas", chosen));
        settle();
        // findText returns null when no view shows the text, so a non-null result means the
        // failure text is on the latest dialog.
        assertTrue(findText(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "分享失败") != null);
    }

    /** The reward popup: the amount sent to the pay screen is the one its price label shows. */
    @Test
    public void theRewardSentIsTheAmountShown() throws Exception {
        AnBoDetailActivity detail = Robolectric.buildActivity(AnBoDetailActivity.class, new Intent().putExtra("anbo_id", "2")).setup().get();
        settle();
        detail.findViewById(R.id.shang_layout).performClick();
        settle();
        View popup = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        TextView price = (TextView) popup.findViewById(R.id.price);
        // The popup opens showing "1".
        assertEquals("1", price.getText().toString());
        // Another amount at random, then closed and opened again: the popup starts over at the first one.
        pickAnotherThanTheFirst(popup, price);
        popup.findViewById(R.id.cancel).performClick();
        detail.findViewById(R.id.shang_layout).performClick();
        settle();
        // The popup's content view is looked up once and kept, so price is the label of the
        // reopened popup too. The amount sent must equal that label after the reopen.
        assertEquals(price.getText().toString(), rewardSent(detail, popup));

        // Another amount at random, then to the custom field and back: the first one again.
        detail.findViewById(R.id.shang_layout).performClick();
        settle();
        pickAnotherThanTheFirst(popup, price);
        // Switching to the custom field and back to the round amounts.
        popup.findViewById(R.id.custom_price_action).performClick();
        popup.findViewById(R.id.round_price_action).performClick();
        assertEquals(price.getText().toString(), rewardSent(detail, popup));
    }

    /**
     * Each click on the round-price area picks another amount at random, possibly "1" again. So
     * the loop retries up to 200 times until the label changes, and the assertion fails the test
     * if it never does.
     */
    private static void pickAnotherThanTheFirst(View popup, TextView price) {
        for (int i = 0; i < 200 && "1".equals(price.getText().toString()); i++) {
            popup.findViewById(R.id.round_price_layout).performClick();
        }
        assertTrue(!"1".equals(price.getText().toString()));
    }

    /**
     * Clicking dashang starts the pay screen. The amount it is given is read from the started
     * intent's "money" extra, for the caller to compare with the label.
     */
    private static String rewardSent(Activity detail, View popup) {
        popup.findViewById(R.id.dashang).performClick();
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(AnBoShangActivity.class.getName(), next.getComponent().getClassName());
        return next.getStringExtra("money");
    }
}
