/*
 * Shows the request's error image when one was set, then reports completion so the loader can
 * start the next queued request for the URL.
 */
package com.solravia.android.extends_ui.image;

class ShowErrorTask implements Runnable {
    final ImageViewLoadTask task;

    ShowErrorTask(ImageViewLoadTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        if (task.errorResId > 0) {// 大于0说明有错误图片
            task.imageView.setImageResource(task.errorResId);
        }
        if (task.listener != null) {
            task.listener.onTaskComplete(task);// 因为手头已经没事了，就通知把数据清理掉
        }
    }
}
