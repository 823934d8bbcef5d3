/*
 * Records a video with the camera and returns it as a media store uri. The camera is opened in
 * onResume, shown in camera_container and released in onPause. The record button toggles
 * recording. startRecording hands the unlocked camera to a MediaRecorder that writes a timestamped
 * mp4 file. A button tap or the max-duration callback goes through finishRecording, which stops
 * the recorder, checks the file and asks MediaScannerConnection to scan it. ScanListener then hops
 * back to the UI thread to return the uri. The recording flag is the state these paths share, so
 * stop runs only once per recording.
 */
package com.hyphenate.chatui.ui;

import android.content.Intent;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.view.View;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.FrameLayout;

import com.welrolix.R;
import com.welrolix.ui.activity.BaseActivity;
import com.welrolix.util.ToastUtil;

import java.io.File;

/**
 * Records a video with the camera (at most "max_time" seconds, 30 by default). The video is added
 * to the media store and returned as the content uri in the result extra "uri".
 */
public class RecorderVideoActivity extends BaseActivity {
    /**
     * This value is in seconds; it is multiplied by 1000 for setMaxDuration, which takes
     * milliseconds.
     */
    private static final int DEFAULT_MAX_TIME = 30;

    private Camera camera;
    private MediaRecorder recorder;
    private File videoFile;
    private Button recordButton;
    private Chronometer chronometer;
    /**
     * True only between a successful recorder.start() and stopRecording. onPause, the button and
     * MaxDurationListener all check it.
     */
    private boolean recording;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.em_recorder_activity);
        recordButton = (Button) findViewById(R.id.recorder_start);
        chronometer = (Chronometer) findViewById(R.id.chronometer);
        recordButton.setOnClickListener(new RecordClickListener());
        findViewById(R.id.back).setOnClickListener(new BackClickListener());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onPause always releases the camera, so a fresh camera is opened on every resume.
        if (camera == null) {
            try {
                camera = Camera.open();
            } catch (RuntimeException e) {
                camera = null;
            }
            if (camera == null) {
                ToastUtil.getInstance().showShort(R.string.camera_open_failed);
                finish();
                return;
            }
            // This turns the preview for portrait; setOrientationHint(90) later tags the recorded
            // file to match it.
            camera.setDisplayOrientation(90);
            FrameLayout container = (FrameLayout) findViewById(R.id.camera_container);
            // Clearing the container first stops a preview of the released camera from staying
            // under the new one.
            container.removeAllViews();
            container.addView(new CameraPreview(this, camera));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // A recording interrupted by leaving is thrown away: the file is deleted and no result is
        // set.
        if (recording) {
            stopRecording();
            videoFile.delete();
        }
        // Releasing the camera frees it for other apps while this screen is paused; onResume opens
        // it again.
        releaseCamera();
    }

    private void startRecording() {
        File dir = getExternalFilesDir(Environment.DIRECTORY_MOVIES);
        // getExternalFilesDir returns null when external storage is unavailable, so the file then
        // goes to internal storage. The timestamp gives each recording its own name.
        videoFile = new File(dir != null ? dir : getFilesDir(), "video_" + System.currentTimeMillis() + ".mp4");
        recorder = new MediaRecorder();
        // The camera must be unlocked before setCamera so MediaRecorder can drive it;
        // releaseRecorder locks it again afterwards.
        camera.unlock();
        recorder.setCamera(camera);
        // MediaRecorder needs the sources, then the output format, then the encoders, in this
        // order. Setting them out of order throws IllegalStateException.
        recorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
        recorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        recorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
        recorder.setOrientationHint(90);
        // For example, a max_time of 15 gives 15000 ms, and the default gives 30000 ms.
        recorder.setMaxDuration(getIntent().getIntExtra("max_time", DEFAULT_MAX_TIME) * 1000);
        recorder.setOnInfoListener(new MaxDurationListener());
        recorder.setOutputFile(videoFile.getAbsolutePath());
        try {
            recorder.prepare();
            recorder.start();
        } catch (Exception e) {
            // On a failed prepare or start, the recorder is released and the camera relocked.
            // recording stays false, so the button still reads start.
            releaseRecorder();
            ToastUtil.getInstance().showShort(R.string.recording_failed);
            return;
        }
        recording = true;
        recordButton.setText(R.string.recording_stop);
        // The chronometer restarts from zero at each new recording.
        chronometer.setBase(SystemClock.elapsedRealtime());
        chronometer.start();
    }

    private void stopRecording() {
        // The flag is cleared first, so the listener and the button see the stopped state even
        // while stop is still running.
        recording = false;
        chronometer.stop();
        recordButton.setText(R.string.recording_start);
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            // Stopped before any frame was recorded: the file holds no video.
            videoFile.delete();
        }
        // Releasing the recorder also relocks the camera, so another recording can start without
        // reopening it.
        releaseRecorder();
    }

    /** Stops and hands the video back once the media store has taken it. */
    private void finishRecording() {
        stopRecording();
        // stopRecording deletes the file when stop failed, so a missing file means nothing usable
        // was recorded.
        if (!videoFile.exists()) {
            ToastUtil.getInstance().showShort(R.string.recording_failed);
            return;
        }
        // The result is sent from ScanListener, not here; the activity stays open until the scan
        // completes.
        MediaScannerConnection.scanFile(this, new String[]{videoFile.getAbsolutePath()},
                new String[]{"video/mp4"}, new ScanListener());
    }

    private void releaseRecorder() {
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
        // In onPause, stopRecording runs before releaseCamera, so the camera is still there to
        // lock.
        if (camera != null) {
            camera.lock();
        }
    }

    private void releaseCamera() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    private final class RecordClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // When the camera failed to open, a tap does nothing instead of starting a recording.
            if (recording) {
                finishRecording();
            } else if (camera != null) {
                startRecording();
            }
        }
    }

    private final class BackClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            finish();
        }
    }

    private final class MaxDurationListener implements MediaRecorder.OnInfoListener {
        @Override
        public void onInfo(MediaRecorder mr, int what, int extra) {
            // Other info codes are ignored. The recording check makes a callback that arrives
            // after a manual stop do nothing.
            if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED && recording) {
                finishRecording();
            }
        }
    }

    private final class ScanListener implements MediaScannerConnection.OnScanCompletedListener {
        @Override
        public void onScanCompleted(String path, Uri uri) {
            // The scan callback can arrive off the UI thread, so setting the result and finishing
            // are posted back to it.
            runOnUiThread(new ReturnVideoRunnable(uri));
        }
    }

    private final class ReturnVideoRunnable implements Runnable {
        private final Uri uri;

        ReturnVideoRunnable(Uri uri) {
            this.uri = uri;
        }

        @Override
        public void run() {
            // A null uri means the media store did not take the file. The activity stays open so
            // the user can record again.
            if (uri == null) {
                ToastUtil.getInstance().showShort(R.string.recording_failed);
                return;
            }
            setResult(RESULT_OK, new Intent().putExtra("uri", uri));
            finish();
        }
    }
}
