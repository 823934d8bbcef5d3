/*
 * Sets up a camera preview and live push through the streaming SDK and turns its state callbacks
 * into listener calls on the main thread. init must run once per process before
 * startPreviewWithSettings, which builds a MediaStreamingManager from the given profile and camera
 * setting and stores it; startPreview only supplies default settings for it. switchCamera and
 * startStreaming then act on that stored manager from worker threads, while StreamingStateListener
 * posts a small runnable to mainHandler for each handled state that has a registered listener. The
 * four listener fields are read by those runnables when they run.
 */
package com.live;

import android.app.Application;
import android.content.Context;
import android.hardware.Camera;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;

import com.qiniu.pili.droid.streaming.AVCodecType;
import com.qiniu.pili.droid.streaming.CameraStreamingSetting;
import com.qiniu.pili.droid.streaming.MediaStreamingManager;
import com.qiniu.pili.droid.streaming.StreamingEnv;
import com.qiniu.pili.droid.streaming.StreamingProfile;
import com.qiniu.pili.droid.streaming.StreamingState;
import com.qiniu.pili.droid.streaming.StreamingStateChangedListener;
import com.qiniu.pili.droid.streaming.widget.AspectFrameLayout;

import org.json.JSONObject;

/**
 * Wraps Qiniu's StreamingProfile, CameraStreamingSetting and MediaStreamingManager.
 * init() must be called once before any preview is started.
 */
public final class LiveStreamManager {

    /**
     * Set by init and checked by startPreviewWithSettings; being static, one init covers every
     * instance.
     */
    private static boolean initialized;

    /**
     * Bound to the main looper in the static block, so every posted callback runs on the UI thread
     * whichever thread reported the state.
     */
    private static Handler mainHandler;

    StartCallback startCallback;
    CameraSwitchListener cameraSwitchListener;
    StateListener stateListener;
    ErrorListener errorListener;

    /**
     * Assigned at the end of startPreviewWithSettings and null until then; StreamStarter skips
     * streaming while it is null.
     */
    MediaStreamingManager streamingManager;

    static {
        mainHandler = new Handler(Looper.getMainLooper());
    }

    public interface StartCallback {
        void onCameraSwitching();
    }

    public interface CameraSwitchListener {
        void onCameraSwitched(int id);
    }

    public interface StateListener {
        void onReady();

        void onPreparing();
    }

    public interface ErrorListener {
        void onError();
    }

    /**
     * StreamingEnv.init has to come before any MediaStreamingManager is created; the flag is set
     * only after it returns, so an exception there leaves initialized false.
     */
    public static void init(Application app) {
        StreamingEnv.init(app);
        initialized = true;
    }

    /**
     * Prepares a full-screen preview with default profile and camera settings.
     *
     * @param activity           context for the streaming manager
     * @param previewAspectFrame view to show the camera preview
     * @param glSurfaceView      surface for the preview
     * @param stream             stream description in JSON
     */
    public void startPreview(Context activity, AspectFrameLayout previewAspectFrame, GLSurfaceView glSurfaceView, JSONObject stream) {
        // Defaults: the profile favours quality in rate control, and the camera starts on the back
        // lens with continuous focus and a medium 16:9 preview size.
        StreamingProfile profile = new StreamingProfile();
        profile.setVideoQuality(20);
        profile.setAudioQuality(11);
        profile.setEncodingSizeLevel(1);
        profile.setEncoderRCMode(StreamingProfile.EncoderRCModes.QUALITY_PRIORITY);
        CameraStreamingSetting setting = new CameraStreamingSetting();
        setting.setCameraId(Camera.CameraInfo.CAMERA_FACING_BACK)
                .setContinuousFocusModeEnabled(true)
                .setCameraPrvSizeLevel(CameraStreamingSetting.PREVIEW_SIZE_LEVEL.MEDIUM)
                .setCameraPrvSizeRatio(CameraStreamingSetting.PREVIEW_SIZE_RATIO.RATIO_16_9);
        // fullScreen is passed as true, so the preview frame gets SHOW_MODE.FULL.
        startPreviewWithSettings(activity, previewAspectFrame, true, glSurfaceView, stream, profile, setting);
    }

    public void startPreviewWithSettings(Context activity, AspectFrameLayout previewAspectFrame, boolean fullScreen,
                                         GLSurfaceView glSurfaceView, JSONObject stream, StreamingProfile profile,
                                         CameraStreamingSetting setting) {
        // Fails with IllegalStateException when init has not run, before any view or SDK object is
        // touched.
        if (!initialized) {
            throw new IllegalStateException("you must init application use QiniuLiveManager.init(app) before use");
        }
        // The flag only selects the frame's show mode; the size ratio in the camera setting is
        // used as given.
        if (fullScreen) {
            previewAspectFrame.setShowMode(AspectFrameLayout.SHOW_MODE.FULL);
        } else {
            previewAspectFrame.setShowMode(AspectFrameLayout.SHOW_MODE.REAL);
        }

        // The JSON stream description is wrapped and attached to the caller's profile, so the
        // passed profile is changed before prepare reads it.
        StreamingProfile.Stream streamObj = new StreamingProfile.Stream(stream);
        profile.setStream(streamObj);

        // Software codecs are chosen for both video and audio.
        MediaStreamingManager streamingManager = new MediaStreamingManager(activity, previewAspectFrame, glSurfaceView,
                AVCodecType.SW_VIDEO_WITH_SW_AUDIO_CODEC);
        streamingManager.setNativeLoggingEnabled(false);
        // The field is assigned only after prepare and listener registration, so a throw from
        // prepare leaves the previous streamingManager value unchanged.
        streamingManager.prepare(setting, profile);
        // A new listener per call, tied to this instance through its manager field.
        StreamingStateChangedListener stateChangedListener = new StreamingStateListener();
        streamingManager.setStreamingStateListener(stateChangedListener);
        this.streamingManager = streamingManager;
    }


    /**
     * Notifies startCallback on the main thread, then retries the SDK switch on a separate thread
     * until it succeeds; the finished switch arrives later as the CAMERA_SWITCHED state.
     */
    public void switchCamera() {
        if (startCallback != null) {
            mainHandler.post(new StartNotifier(this));
        }
        CameraSwitcher switcher = new CameraSwitcher(this);
        switcher.start();
    }


    /**
     * Starts streaming on a background thread.
     */
    public void startStreaming() {
        // Each call starts a new thread; StreamStarter does nothing if no preview has been
        // prepared yet.
        new Thread(new StreamStarter(this)).start();
    }


    /**
     * The listener fields can be set at any time; posted runnables read them when they run, not
     * when they are posted.
     */
    public void setStartCallback(StartCallback startCallback) {
        this.startCallback = startCallback;
    }

    public void setCameraSwitchListener(CameraSwitchListener cameraSwitchListener) {
        this.cameraSwitchListener = cameraSwitchListener;
    }

    public void setStateListener(StateListener stateListener) {
        this.stateListener = stateListener;
    }

    public void setErrorListener(ErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    public MediaStreamingManager getStreamingManager() {
        return streamingManager;
    }

    /**
     * The SDK calls this as the streaming state changes; each handled state with a listener is
     * forwarded through mainHandler using one runnable class per state.
     */
    class StreamingStateListener implements StreamingStateChangedListener {

        // Lets the posted runnables reach the owning manager.
        final LiveStreamManager manager = LiveStreamManager.this;

        @Override
        public void onStateChanged(StreamingState streamingState, Object o) {
            // STREAMING, AUDIO_RECORDING_FAIL and every other state produce no callback. IOERROR
            // and DISCONNECTED both end in errorListener.onError, so the listener cannot tell them
            // apart.
            switch (streamingState) {
                case PREPARING:
                    if (stateListener != null) {
                        mainHandler.post(new PreparingRunnable(this));
                    }
                    break;
                case READY:
                    if (stateListener != null) {
                        mainHandler.post(new ReadyRunnable(this));
                    }
                    break;
                case IOERROR:
                    if (errorListener != null) {
                        mainHandler.post(new ErrorRunnable(this));
                    }
                    break;
                case DISCONNECTED:
                    if (errorListener != null) {
                        mainHandler.post(new DisconnectedRunnable(this));
                    }
                    break;
                case CAMERA_SWITCHED:
                    if (cameraSwitchListener != null) {
                        // The extra object is handed on and cast to Integer as the camera id when
                        // the runnable runs.
                        mainHandler.post(new CameraSwitchedRunnable(this, o));
                    }
                    break;
                case STREAMING:
                case AUDIO_RECORDING_FAIL:
                default:
                    break;
            }
        }
    }

}
