/*
 * Opens ReplyCommentActivity for the current anboId once the user passes the login check, passing
 * type 4 and the id as extras.
 */
package com.welrolix.ui.activity;

import android.content.Intent;
import android.view.View;

import com.welrolix.util.LoginChecker;

/**
 * Opens the reply screen for the item shown in AnBoDetailActivity.
 */
class OpenReplyClickListener implements View.OnClickListener {
    final AnBoDetailActivity activity;

    OpenReplyClickListener(AnBoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // When ensureLoggedIn returns false, the click does nothing further here.
        if (LoginChecker.ensureLoggedIn()) {
            Intent intent = new Intent(activity, ReplyCommentActivity.class);
            intent.putExtra("type", 4);
            intent.putExtra("type_id", activity.anboId);
            activity.startActivity(intent);
            // Passing 0 for both animations switches screens with no transition.
            activity.overridePendingTransition(0, 0);
        }
    }
}
