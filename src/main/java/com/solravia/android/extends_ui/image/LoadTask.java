/*
 * Background Task that asks ImageCache to download one path and then reports to an optional
 * callback. Any exception from the download becomes onFailure, and the callback is told nothing
 * unless it was set before run.
 */
package com.solravia.android.extends_ui.image;

import com.solravia.core.executor.Task;

class LoadTask extends Task {
    private LoadCallback callback;
    private String path;

    LoadTask(String path) {
        this.path = path;
    }

    @Override
    public void run() {
        try {
            ImageCache.getInstance().download(path);
            // onSuccess runs only after download returns normally, on the thread executing the
            // task.
            if (callback != null) {
                callback.onSuccess(this);
            }
        } catch (Exception e) {
            if (callback != null) {
                callback.onFailure(this);
            }
        }
    }

    void setCallback(LoadCallback callback) {
        this.callback = callback;
    }

    interface LoadCallback {
        void onSuccess(LoadTask task);
        void onFailure(LoadTask task);
    }
}
