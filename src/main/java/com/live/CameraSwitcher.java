/*
 * Background thread started by switchCamera that calls the SDK's switchCamera every 300 ms until
 * it returns true, then ends.
 */
package com.live;

class CameraSwitcher extends Thread {

    final LiveStreamManager manager;

    CameraSwitcher(LiveStreamManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        while (!manager.streamingManager.switchCamera()) {
            try {
                Thread.sleep(300);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
