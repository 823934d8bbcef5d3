/*
 * Posted on the main thread for the PREPARING state; calls onPreparing on the manager's
 * stateListener.
 */
package com.live;

class PreparingRunnable implements Runnable {

    final LiveStreamManager.StreamingStateListener listener;

    PreparingRunnable(LiveStreamManager.StreamingStateListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.manager.stateListener.onPreparing();
    }
}
