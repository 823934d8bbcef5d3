package com.welrolix.ui.activity;

import android.view.View;

/**
 * Routes a click on its view to the activity's onBackPressed, so it acts like the back key.
 */
class BaseBackClickListener implements View.OnClickListener {
    final BaseActivity activity;

    BaseBackClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.onBackPressed();
    }
}
