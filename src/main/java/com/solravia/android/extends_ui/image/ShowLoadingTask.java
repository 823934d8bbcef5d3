/*
 * Shows the loading placeholder on the task's view when a resource above zero was set; otherwise
 * the view is left unchanged.
 */
package com.solravia.android.extends_ui.image;

class ShowLoadingTask implements Runnable {
    final ImageViewLoadTask task;

    ShowLoadingTask(ImageViewLoadTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        if (task.loadingResId > 0) {
            task.imageView.setImageResource(task.loadingResId);
        }
    }
}
