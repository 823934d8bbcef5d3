/*
 * Calls PublishPgsActivity.publish on every click. Unlike the debounced listeners, each tap makes
 * its own call.
 */
package com.welrolix.ui.activity;

import android.view.View;

class PublishPgsSubmitListener implements View.OnClickListener {
    final PublishPgsActivity activity;

    PublishPgsSubmitListener(PublishPgsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.publish();
    }
}
