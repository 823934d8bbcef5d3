/*
 * Walks from the "me" tab of the main screen to the current account's own posts and deletes one.
 * The list must show only this account's posts, so a post seeded under another account must stay
 * absent. Deleting goes through a confirm dialog, and the test then checks both the toast and that
 * the post has gone from the list.
 */
package com.welrolix.ui.community;

import static com.welrolix.ui.community.CommunityFeedTest.settle;
import static com.welrolix.ui.community.CommunityFeedTest.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import backend.BackendServer;
import com.solravia.android.entity.EntityCache;
import com.welrolix.R;
import com.welrolix.model2.AccountApi;
import com.welrolix.ui.activity.MainActivity;
import com.welrolix.ui.activity.MyAnboActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** My posts, and deleting one. */
@RunWith(RobolectricTestRunner.class)
public class MyAnboTest {

    @Before
    public void freshServer() throws Exception {
        BackendServer.start();
        BackendServer.reset();
        EntityCache.clear();
        new AccountApi().login("13800000001", "123456");
    }

    @Test
    public void myPostsFromTheMeTabAndADeletedOneLeavesTheList() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        // The me tab must be selected and settled before the row that opens my posts exists.
        main.findViewById(R.id.btn_me).performClick();
        settle();
        main.findViewById(R.id.anbo_layout).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(MyAnboActivity.class.getName(), next.getComponent().getClassName());
        Activity mine = Robolectric.buildActivity(MyAnboActivity.class, next).setup().get();
        settle();
        assertTrue(shows(mine, "今天给苹果套袋，果面更光洁"));
        // shows waits its full time before returning false, so this check is slow but makes sure
        // the text never appears.
        assertFalse(shows(mine, "黄桃熟了，欢迎来园里采摘"));

        // The delete button found first in the activity's tree belongs to the only post listed,
        // the one checked just above.
        mine.findViewById(R.id.delete).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // Deleting happens only when the confirm button in the dialog is pressed. Pressing delete
        // only opens the dialog.
        confirm.findViewById(R.id.loading_dialog_confirm).performClick();
        settle();
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // After the server confirms the delete, the post's row must have gone from the list.
        assertFalse(shows(mine, "今天给苹果套袋，果面更光洁"));
    }
}
