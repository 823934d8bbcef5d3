/*
 * Runs on its own thread from startStreaming and starts pushing only once a preview has created
 * the streaming manager.
 */
package com.live;

class StreamStarter implements Runnable {

    final LiveStreamManager manager;

    StreamStarter(LiveStreamManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        if (manager.streamingManager != null) {
            manager.streamingManager.startStreaming();
        }
    }
}
