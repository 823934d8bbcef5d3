/*
 * Checks that a card added from an empty pick list then shows up in that list. Logged in as seeded
 * user 3, the test opens PickBankCardActivity, follows its add view to AddBankCardActivity, fills
 * holder, number and phone, and submits. It then waits until the still-open pick screen lists the
 * bank name. Screens opened through open() are recorded and destroyed in @After.
 * SellerJobsTest.drainEarlierTests runs between starting and resetting the server.
 */
package com.welrolix.ui.activity;

import static com.welrolix.ui.activity.SellerJobsTest.settleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import backend.BackendServer;
import com.solravia.android.entity.EntityCache;
import com.welrolix.R;
import com.welrolix.model2.AccountApi;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Picking a card for a withdrawal with no card yet: one added from there joins the pick list. */
@RunWith(RobolectricTestRunner.class)
public class BankCardPickTest {

    /** Screens this test opened: destroyed at its end (they listen on the default bus). */
    private final java.util.List<ActivityController<?>> opened = new java.util.ArrayList<>();

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    @Before
    public void freshServer() throws Exception {
        BackendServer.start();
        SellerJobsTest.drainEarlierTests();
        BackendServer.reset();
        EntityCache.clear();
        // Logs in through AccountApi so the screens open with a session already stored.
        new AccountApi().login("13800000003", "abcdef");
    }

    @After
    public void leaveTheBus() {
        for (ActivityController<?> controller : opened) {
            controller.pause().stop().destroy();
        }
        // One more idle lets work posted during teardown run before the next test starts.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void aCardAddedFromTheEmptyPickListIsListed() throws Exception {
        PickBankCardActivity pick = open(PickBankCardActivity.class, null);
        // The add view exists only once the pick screen has come up, so it is awaited before
        // clicking.
        settleUntil(() -> pick.findViewById(R.id.addBankCardTV) != null);
        pick.findViewById(R.id.addBankCardTV).performClick();
        Intent addIntent = StartChainTest.nextStarted(pick);
        assertEquals(AddBankCardActivity.class.getName(), addIntent.getComponent().getClassName());
        AddBankCardActivity add = open(AddBankCardActivity.class, addIntent);
        ((EditText) add.findViewById(R.id.peopleET)).setText("王禾");
        ((EditText) add.findViewById(R.id.cardNumberET)).setText("6217001234567890123");
        ((EditText) add.findViewById(R.id.phoneET)).setText("13800000003");
        add.findViewById(R.id.nextStepTV).performClick();
        // The pick screen is never rebuilt, so the new card has to reach it while it stays open;
        // the check reads its original decor view.
        View root = pick.getWindow().getDecorView();
        settleUntil(() -> ProfileJobsTest.findList(root) != null && ProfileJobsTest.listShows(root, "中国建设银行"));
        assertTrue(ProfileJobsTest.listShows(root, "中国建设银行"));
    }
}
