/*
 * Shows a camera preview on a SurfaceView sized to the preview's aspect ratio, using a Camera
 * supplied by the caller. The surface callbacks connect the camera to the holder and start the
 * preview once the surface exists. Each touch-down triggers autofocus, and a second touch within
 * 200 ms toggles zoom between 0 and about half the maximum, smoothly if the camera supports it,
 * otherwise through a ZoomRunnable posted to the view's handler.
 */
package com.hyphenate.chatui.ui;

import android.content.Context;
import android.hardware.Camera;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import java.io.IOException;
import java.lang.ref.WeakReference;

public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {
	private static final String TAG	= "CameraPreview";
	private Camera mCamera;

	public CameraPreview(Context context, Camera camera) {
		super(context);
		mCamera = camera;

		SurfaceHolder holder = getHolder();
		holder.addCallback(this);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		Camera.Parameters parameters = mCamera.getParameters();
		Camera.Size previewSize = parameters.getPreviewSize();
		// Preview sizes are landscape, so for 1280x720 the ratio is 0.5625 and a width of 1080
		// measures to a height of 1920.
		float ratio = 1f * previewSize.height / previewSize.width;

		int width = View.MeasureSpec.getSize(widthMeasureSpec);
		int height = (int) (width / ratio);
		super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
	}
	@Override
	public boolean onTouchEvent(MotionEvent event) {

		switch(event.getAction()){
		case MotionEvent.ACTION_DOWN:
			// Two downs within DOUBLE_CLICK_INTERVAL count as a double tap and toggle zoom.
			if (mCamera.getParameters().isZoomSupported() && event.getDownTime() - mLastTouchDownTime <= DOUBLE_CLICK_INTERVAL) {
				zoomPreview();
			}
			mLastTouchDownTime = event.getDownTime();

			event.getX();
			event.getY();
			autoFocus();
		}
		return super.onTouchEvent(event);
	}

	private void zoomPreview() {
		Camera.Parameters parameters = mCamera.getParameters();
		int curZoom = parameters.getZoom();
		int maxZoom = parameters.getMaxZoom();
		// Half the maximum rounded, e.g. maxZoom 30 gives 15.5, cast to 15.
		int zoomValue = (int) (maxZoom / 2f + 0.5); 
		// Toggles: from zoom 0 it goes to the half value, from any other zoom back to 0.
		zoomValue = curZoom == 0 ? zoomValue : 0;

		if (parameters.isSmoothZoomSupported()) {
			// Stopping first lets a new smooth zoom replace one still running.
			mCamera.stopSmoothZoom();
			mCamera.startSmoothZoom(zoomValue);
		} else {
			Handler handler = getHandler();
			// getHandler is null while the view is not attached, so no zoom happens then.
			if (handler != null) { 
				// Drops a zoom that is still pending so only the newest target runs.
				handler.removeCallbacks(mZoomRunnable);
				handler.post(mZoomRunnable = new ZoomRunnable(zoomValue, curZoom, mCamera));
			}
		}
	}

	public void autoFocus() {
		mCamera.cancelAutoFocus();
		mCamera.autoFocus(null);

	}

	/**
	 * Steps the zoom one level at a time from currentZoom to destZoom inside a single run.
	 */
	private static class ZoomRunnable implements Runnable {
		int destZoom, currentZoom;
		WeakReference<Camera> cameraWeakRef;

		public ZoomRunnable(int destZoom, int currentZoom, Camera camera) {
			this.destZoom = destZoom;
			this.currentZoom = currentZoom;
			this.cameraWeakRef = new WeakReference<Camera>(camera);
		}

		@Override
		public void run() {
			// A weak reference, so a pending runnable does not keep the camera reachable.
			Camera camera = cameraWeakRef.get();
			if (camera != null) {
				boolean flag = destZoom > currentZoom ? true : false;
				int j = currentZoom;
				// Walks up or down by one including both ends; if the two values are equal, the
				// zoom is set once.
				for (int i = j; flag ? i <= destZoom : i >= destZoom; i += flag ? 1 : -1) {
					Camera.Parameters parameters = camera.getParameters();
					parameters.setZoom(i);
					camera.setParameters(parameters);
				}
			}
		}
	}

	private long mLastTouchDownTime;
	private ZoomRunnable mZoomRunnable;
	private static final long DOUBLE_CLICK_INTERVAL = 200;

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		Log.d(TAG, "surfaceCreated");
		try {
			mCamera.setPreviewDisplay(holder);
			mCamera.startPreview();
		} catch (IOException e) {
			Log.d(TAG, "Error setting camera preview: " + e.getMessage());
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// Unregisters this view so the holder stops calling back after the surface is gone.
		holder.removeCallback(this);
		Log.d(TAG, "surfaceDestroyed");
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
		Log.d(TAG, "surfaceChanged w: " + w + "---h: " + h);

	}
}
