package com.welrolix.ui.activity;

import android.support.v4.view.OnApplyWindowInsetsListener;
import android.support.v4.view.WindowInsetsCompat;
import android.view.View;

/**
 * Window insets listener that returns the insets exactly as given, consuming none and applying no
 * padding or other change to the view.
 */
class BaseInsetsListener implements OnApplyWindowInsetsListener {
    final BaseActivity activity;

    BaseInsetsListener(BaseActivity activity) {
        this.activity = activity;
    }

    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        return insets;
    }
}
