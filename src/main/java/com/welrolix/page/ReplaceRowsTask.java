/*
 * Runnable that swaps a list's contents for new rows in one step.
 */
package com.welrolix.page;

import java.util.List;

/**
 * Puts freshly loaded rows into a list that an adapter shows. Posted to the main thread by the
 * loaders, ahead of their success callback, since the list may change only where the adapter is
 * notified.
 */
class ReplaceRowsTask implements Runnable {
    final List<Object> target;
    final List<Object> rows;

    ReplaceRowsTask(List<Object> target, List<Object> rows) {
        this.target = target;
        this.rows = rows;
    }

    @Override
    public void run() {
        // Clearing comes first, so if target and rows were the same list the result would be
        // empty.
        target.clear();
        target.addAll(rows);
    }
}
