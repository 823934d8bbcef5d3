/*
 * After a successful submit, shows the task's return value as a toast, which must be a
 * CharSequence, then finishes the current activity.
 */
package com.welrolix.ui.view;

import com.solravia.android.extends_ui.DimenUtils;
import com.solravia.android.extends_ui.activity.ActivityLauncher;
import com.solravia.android.loader.ui.ResultCallback;

class PostTipCallback extends ResultCallback {
    final PostTipView owner;
    PostTipCallback(PostTipView page) {
        owner = page;
    }

    @Override
    public void onSuccess(Object returnValue) {
        DimenUtils.showToast((CharSequence) returnValue);
        ActivityLauncher.finishActivity();
    }
}
