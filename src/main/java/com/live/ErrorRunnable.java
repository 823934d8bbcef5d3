/*
 * Posted on the main thread for IOERROR; calls onError on the owning manager's errorListener.
 */
package com.live;

class ErrorRunnable implements Runnable {

    final LiveStreamManager.StreamingStateListener listener;

    ErrorRunnable(LiveStreamManager.StreamingStateListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.manager.errorListener.onError();
    }
}
