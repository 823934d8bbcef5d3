/*
 * Posted on the main thread for DISCONNECTED; reports it through the manager's errorListener, just
 * as IOERROR is.
 */
package com.live;

class DisconnectedRunnable implements Runnable {

    final LiveStreamManager.StreamingStateListener listener;

    DisconnectedRunnable(LiveStreamManager.StreamingStateListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.manager.errorListener.onError();
    }
}
