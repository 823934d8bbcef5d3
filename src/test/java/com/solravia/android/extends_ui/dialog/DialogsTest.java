/*
 * Checks Dialogs.showAlert against a real Robolectric activity. The first alert's positive button
 * must reach the callback. A second alert must be dismissed, and dropped from DialogManager, once
 * its activity is destroyed.
 */
package com.solravia.android.extends_ui.dialog;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import com.solravia.android.extends_ui.activity.ActivityLauncher;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {

    @Test
    public void alertShowsConfirmsAndIsDismissedWithItsActivity() {
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        // The test feeds lifecycle hooks to ActivityLauncher by hand, before any alert is shown.
        ActivityLauncher.onActivityCreated(controller.get());
        boolean[] confirmed = new boolean[1];
        Dialogs.showAlert("提示", "确定删除吗？", new AlertCallback() {
            @Override
            public void onConfirm(AlertDialog alertDialog) {
                confirmed[0] = true;
            }
        });
        AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(alert.isShowing());
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Drains the main looper so any work the click posted has run before the flag is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(confirmed[0]);

        // A null callback is accepted; this dialog only serves to test cleanup.
        Dialogs.showAlert("提示", "第二次", null);
        AlertDialog second = (AlertDialog) ShadowDialog.getLatestDialog();
        ActivityLauncher.onActivityDestroyed(controller.get());
        controller.destroy();
        assertFalse(second.isShowing());
        assertNull(DialogManager.getInstance().getDialog(Dialogs.ALERT_ID));
    }
}
