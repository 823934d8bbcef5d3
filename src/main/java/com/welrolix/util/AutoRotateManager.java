/*
 * Drives the screen orientation of one activity from accelerometer readings. A single process-wide
 * instance owns two listeners on the accelerometer. AccelerometerListener turns each reading into
 * a tilt angle from 0 to 359, or -1 when the device lies too flat, and posts it as message 888 to
 * a RotationHandler. That handler requests landscape or portrait and updates the shared portrait
 * flag. start must receive an activity before any rotation or toggleOrientation, because both use
 * the stored activity. toggleOrientation forces the opposite orientation and switches to
 * PortraitSensorListener, which restores automatic rotation only once the device is actually held
 * in the forced orientation.
 */
package com.welrolix.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;

public class AutoRotateManager {

    private static final String TAG = AutoRotateManager.class.getSimpleName();

    private SensorManager sensorManager;
    private Sensor accelerometer;
    private AccelerometerListener accelListener;

    private SensorManager orientationSensorManager;
    private Sensor orientationSensor;
    private PortraitSensorListener orientationListener;

    /**
     * Shared by toggleOrientation, RotationHandler and PortraitSensorListener; it records the last
     * orientation requested, starting as portrait, not the current sensor angle.
     */
    boolean portrait = true;

    private static volatile AutoRotateManager instance;
    /**
     * Created during field initialization, before the constructor body runs, so it exists when the
     * accelerometer listener is built with it; a Handler built this way binds to the Looper of the
     * thread that first calls getInstance.
     */
    private Handler handler = new RotationHandler(this);

    Activity activity;


    /**
     * Both managers and sensors come from the same service and sensor type; separate fields let
     * the two listeners be registered and unregistered independently.
     */
    private AutoRotateManager(Context context) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        accelListener = new AccelerometerListener(handler);

        orientationSensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        orientationSensor = orientationSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        orientationListener = new PortraitSensorListener();
    }

    /**
     * Double-checked locking on the volatile field; only the context from the very first call is
     * used, and later contexts are ignored.
     */
    public static AutoRotateManager getInstance(Context context) {
        if (instance == null) {
            synchronized (AutoRotateManager.class) {
                if (instance == null) {
                    instance = new AutoRotateManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * Sets the activity that orientation requests apply to and starts automatic rotation; calling
     * again replaces the activity and registers the same listener again.
     */
    public void start(Activity activity) {
        this.activity = activity;
        sensorManager.registerListener(accelListener, accelerometer, SensorManager.SENSOR_DELAY_UI);
    }

    /**
     * Unregisters whichever listener is active; the stored activity and the portrait flag are
     * kept.
     */
    public void stop() {
        sensorManager.unregisterListener(accelListener);
        orientationSensorManager.unregisterListener(orientationListener);
    }

    /**
     * Automatic rotation is paused first so that new readings cannot switch straight back while
     * the device is still held the other way.
     */
    public void toggleOrientation() {
        sensorManager.unregisterListener(accelListener);
        orientationSensorManager.registerListener(orientationListener, orientationSensor, SensorManager.SENSOR_DELAY_UI);
        if (portrait) { // 强制横屏
            portrait = false;
            this.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else { // 强制竖屏
            portrait = true;
            this.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    public boolean isPortrait() {
        return portrait;
    }

    public class AccelerometerListener implements SensorEventListener {

        public static final int INVALID_ANGLE = -1;
        private static final int STATE_IDLE = 0;
        private static final int STATE_ACTIVE = 1;
        private static final int STATE_LOCKED = 2;
        private Handler handler;

        public AccelerometerListener(Handler handler) {
            this.handler = handler;
        }

        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }

        /**
         * Example: a device held on its side reports roughly (9.8, 0, 0); negated, x is -9.8 and y
         * is 0, atan2(0, -9.8) is 180 degrees, 90 - 180 = -90 wraps to 270, which the handler
         * treats as landscape.
         */
        public void onSensorChanged(SensorEvent event) {
            int orientation = INVALID_ANGLE;
            float[] values = event.values;
            float x = -values[0];
            float y = -values[1];
            float z = -values[2];
            float magnitude = x * x + y * y;
            // Keeps a reading only when twice the horizontal gravity is at least the vertical
            // part, meaning the screen is tilted at least about 26.6 degrees from flat; otherwise
            // the angle stays -1, which matches no band.
            if (magnitude * 4 >= z * z) {
                // 180/π converts the radians returned by atan2 into degrees.
                float oneEightyOverPi = 57.29577957855f;
                float angle = oneEightyOverPi * (float) Math.atan2(-y, x);
                // atan2 yields -180..180, so 90 minus the rounded angle lies in -90..270; the
                // loops wrap that range into 0..359.
                orientation = 90 - Math.round(angle);
                while (orientation >= 360) {
                    orientation -= 360;
                }
                while (orientation < 0) {
                    orientation += 360;
                }
            }

            // Every reading is posted, including -1, with the angle in arg1.
            if (handler != null) {
                handler.obtainMessage(888, orientation, 0)
                        .sendToTarget();
            }
        }
    }

    public class PortraitSensorListener implements SensorEventListener {

        public static final int INVALID_ANGLE = -1;
        private static final int STATE_IDLE = 0;
        private static final int STATE_ACTIVE = 1;
        private static final int STATE_LOCKED = 2;

        public PortraitSensorListener() {
        }

        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }

        /**
         * Computes the same angle as AccelerometerListener, but instead of rotating it waits until
         * the physical angle agrees with the forced orientation. Example: after a forced switch to
         * landscape (portrait false), a reading of 270 registers the accelerometer listener again
         * and removes this one.
         */
        public void onSensorChanged(SensorEvent event) {
            int orientation = INVALID_ANGLE;
            float[] values = event.values;
            float x = -values[0];
            float y = -values[1];
            float z = -values[2];
            float magnitude = x * x + y * y;
            if (magnitude * 4 >= z * z) {
                float oneEightyOverPi = 57.29577957855f;
                float angle = oneEightyOverPi * (float) Math.atan2(-y, x);
                orientation = 90 - Math.round(angle);
                while (orientation >= 360) {
                    orientation -= 360;
                }

                while (orientation < 0) {
                    orientation += 360;
                }
            }

            // Angles of exactly 0, 225 or 315, angles from 45 to 225, and -1 match neither branch,
            // so this listener stays registered.
            if (orientation > 225 && orientation < 315) { // 强制横屏
                if (!portrait) {
                    sensorManager.registerListener(accelListener, accelerometer, SensorManager.SENSOR_DELAY_UI);
                    orientationSensorManager.unregisterListener(orientationListener);
                }
            } else if ((orientation > 315 && orientation < 360) || (orientation > 0 && orientation < 45)) { // 强制竖屏
                if (portrait) {
                    sensorManager.registerListener(accelListener, accelerometer, SensorManager.SENSOR_DELAY_UI);
                    orientationSensorManager.unregisterListener(orientationListener);
                }
            }
        }
    }
}
