/*
 * Posted by switchCamera to run startCallback.onCameraSwitching on the main thread.
 */
package com.live;

class StartNotifier implements Runnable {

    final LiveStreamManager manager;

    StartNotifier(LiveStreamManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        manager.startCallback.onCameraSwitching();
    }
}
