/*
 * Completes a successful blog publish: posts a PublishSuccessEvent on EventBus, opens a
 * custom-scheme URI with ACTION_VIEW from the current activity, then finishes that activity.
 */
package com.welrolix.ui.view;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.solravia.android.extends_ui.activity.ActivityLauncher;
import com.solravia.android.loader.ui.ResultCallback;
import com.solravia.android.ulfybus.EventBus;

final class PublishSuccessCallback extends ResultCallback {
    private final PublishBlogView owner;PublishSuccessCallback(PublishBlogView owner) {this.owner = owner;}
    @Override public void onSuccess(Object data) {
        EventBus.getDefault().post(new PublishBlogView.PublishSuccessEvent());
        Activity c = ActivityLauncher.getCurrentActivity();
        Uri uri = Uri.parse("anfoukeji://toCommunity");
        c.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        // Finished only after startActivity, so the new screen is launched from a live activity.
        c.finish();
    }
}
