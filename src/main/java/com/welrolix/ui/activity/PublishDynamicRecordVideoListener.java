/*
 * Starts the video recorder activity for a result, then closes the publish screen's popup.
 */
package com.welrolix.ui.activity;

import android.content.Intent;
import android.view.View;

import com.hyphenate.chatui.ui.RecorderVideoActivity;

class PublishDynamicRecordVideoListener implements View.OnClickListener {
    final PublishDynamicActivity activity;

    PublishDynamicRecordVideoListener(PublishDynamicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, RecorderVideoActivity.class);
        // The recorder receives max_time 10. The recording comes back through the activity's
        // result callback under request code 100.
        intent.putExtra("max_time", 10);
        activity.startActivityForResult(intent, 100);
        // 销毁增加按钮
        if (activity.popWindow != null) {
            activity.popWindow.dismiss();
        }
    }
}
