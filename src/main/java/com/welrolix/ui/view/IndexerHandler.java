/*
 * Handles messages for a FancyIndexer: message 1 marks it fading and not scrolling and forces a
 * redraw, and other messages get Handler's default handling.
 */
package com.welrolix.ui.view;

import android.os.Handler;
import android.os.Message;

class IndexerHandler extends Handler {
    final FancyIndexer indexer;

    IndexerHandler(FancyIndexer indexer) {
        super();
        this.indexer = indexer;
    }

    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            indexer.isFading = true;
            indexer.isScrolling = false;
            indexer.invalidate();
        } else {
            super.handleMessage(msg);
        }
    }
}
