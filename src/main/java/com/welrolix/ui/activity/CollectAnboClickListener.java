/*
 * Sends a debounced tap on the "安博" tab to MyCollectActivity.onClick, the handler shared by every
 * collect tab. DebouncingOnClickListener ignores a tap that comes before the main thread has run
 * again.
 */
package com.welrolix.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * “安博”标签的点击交给MyCollectActivity.onClick
 */
class CollectAnboClickListener extends DebouncingOnClickListener {
    final MyCollectActivity$$ViewBinder binder;
    final MyCollectActivity activity;

    CollectAnboClickListener(MyCollectActivity$$ViewBinder binder, MyCollectActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }
}
