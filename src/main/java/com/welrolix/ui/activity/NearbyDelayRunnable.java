/*
 * Sleeps three seconds on the thread that runs it, then asks the activity for nearby results; an
 * interrupt skips the request.
 */
package com.welrolix.ui.activity;

class NearbyDelayRunnable implements Runnable {
    final NearbyActivity activity;

    NearbyDelayRunnable(NearbyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(3000);
            activity.requestNearby();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
