// Stand-in for the Qiniu PLDroid streaming SDK (not served by any registry): no camera, encoder or
// network push. After prepare(), resume() reports PREPARING then READY to the state listener,
// startStreaming() reports STREAMING, switchCamera() reports CAMERA_SWITCHED with the new camera
// id; pause() stops. See README.
package com.qiniu.pili.droid.streaming;

import android.content.Context;
import android.opengl.GLSurfaceView;

import com.qiniu.pili.droid.streaming.widget.AspectFrameLayout;

public class MediaStreamingManager {
    private volatile StreamingStateChangedListener listener;
    private volatile boolean prepared;
    private volatile boolean ready;
    private volatile int cameraId;

    public MediaStreamingManager(Context context, AspectFrameLayout preview, GLSurfaceView surface, AVCodecType codecType) {
    }

    public void setNativeLoggingEnabled(boolean enabled) {
    }

    public boolean prepare(CameraStreamingSetting setting, StreamingProfile profile) {
        cameraId = setting != null ? setting.cameraId : 0;
        prepared = true;
        return true;
    }

    public void setStreamingStateListener(StreamingStateChangedListener listener) {
        this.listener = listener;
    }

    public boolean resume() {
        if (!prepared) {
            return false;
        }
        report(StreamingState.PREPARING, null);
        ready = true;
        report(StreamingState.READY, null);
        return true;
    }

    public void pause() {
        ready = false;
    }

    public boolean startStreaming() {
        if (!ready) {
            return false;
        }
        report(StreamingState.STREAMING, null);
        return true;
    }

    public boolean switchCamera() {
        cameraId = cameraId == 0 ? 1 : 0;
        report(StreamingState.CAMERA_SWITCHED, Integer.valueOf(cameraId));
        return true;
    }

    /**
     * Gives back whether resume() has run since the last pause(), but no flash is switched as the
     * SDK does.
     */
    public boolean turnLightOn() {
        return ready;
    }

    public boolean turnLightOff() {
        return ready;
    }

    private void report(StreamingState state, Object extra) {
        StreamingStateChangedListener l = listener;
        if (l != null) {
            l.onStateChanged(state, extra);
        }
    }
}
