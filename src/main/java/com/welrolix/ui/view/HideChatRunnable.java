/*
 * Posted by LiveView.onSizeChanged to hide that view's chat input row on the main thread.
 */
package com.welrolix.ui.view;

import android.view.View;

class HideChatRunnable implements Runnable {
    final LiveView liveView;

    HideChatRunnable(LiveView view) {
        liveView = view;
    }

    @Override
    public void run() {
        liveView.chatLayout.setVisibility(View.GONE);
    }
}
