/*
 * Posted on the main thread for CAMERA_SWITCHED; passes the state's extra object, cast to Integer,
 * to the manager's cameraSwitchListener.
 */
package com.live;

class CameraSwitchedRunnable implements Runnable {

    final LiveStreamManager.StreamingStateListener owner;
    final Object value;

    CameraSwitchedRunnable(LiveStreamManager.StreamingStateListener owner, Object value) {
        this.owner = owner;
        this.value = value;
    }

    @Override
    public void run() {
        owner.manager.cameraSwitchListener.onCameraSwitched((Integer)value);
    }
}
