/*
 * Decodes one image into the shared ImageCache on an executor thread and reports the outcome to a
 * DecodeListener. A counter guarded by the DecodeTask class lock tracks running tasks, and a task
 * that raises it above two waits on the class object until a finishing task notifies. Any
 * exception from ImageCache.load becomes onDecodeFailure, so setListener must be called before the
 * task runs for either callback to fire.
 */
package com.solravia.android.extends_ui.image;

import com.solravia.core.executor.Task;

/** 解码任务（将IMG文件尝试解析为bitmap，并视情况缓存至内存中） */
class DecodeTask extends Task {
    /**
     * Shared by every instance, it counts tasks inside run, waiting ones included, so with three
     * started the third one waits.
     */
    private static int activeCount = 0;

    private DecodeListener listener;
    private String url;
    private int width;
    private int height;
    private boolean gifAnimated;

    DecodeTask(String url, int width, int height, boolean gifAnimated) {
        this.url = url;
        this.width = width;
        this.height = height;
        this.gifAnimated = gifAnimated;
    }

    @Override
    public void run() {
        synchronized (DecodeTask.class) {
            activeCount++;
            if (activeCount > 2) {// 图片解析是一个CPU密集型过程，多条线程同时解析像素会消耗掉大量的CPU资源，这里对执行的线程数量进行一个总控制
                try { DecodeTask.class.wait(); } catch (InterruptedException e) { e.printStackTrace(); }
            }
        }
        try {
            ImageCache.getInstance().load(url, width, height, gifAnimated);
            if (listener != null) {
                listener.onDecodeSuccess(this);
            }
        } catch (Exception ex) {
            if (listener != null) {
                listener.onDecodeFailure(this);
            }
        } finally {
            // The count is decremented and one waiter is woken whether decoding succeeded or failed,
            // because this runs in the finally block.
            synchronized (DecodeTask.class) {
                activeCount--;
                DecodeTask.class.notify();
            }
        }
    }

    /** 设置回调监听器 */
    void setListener(DecodeListener listener) {
        this.listener = listener;
    }

    interface DecodeListener {
        void onDecodeSuccess(DecodeTask task);
        void onDecodeFailure(DecodeTask task);
    }
}
