/*
 * Right title button of PostTipActivity: a tap submits the activity's tip form through
 * tipFormView.submit.
 */
package com.welrolix.ui.activity;

import android.view.View;

class PostTipRightButtonListener implements TitleRightButtonActivity.RightButtonListener {
    final PostTipActivity activity;

    PostTipRightButtonListener(PostTipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRightButtonClick(View rightButton) {
        activity.tipFormView.submit();
    }
}
