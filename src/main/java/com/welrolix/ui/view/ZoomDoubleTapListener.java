/*
 * Toggles ZoomImageView between medium and minimum zoom on a double tap. It animates around the
 * tap point with a posted ZoomAnimator and sets isAnimating to ignore further taps until the
 * animation ends.
 */
package com.welrolix.ui.view;

import android.view.GestureDetector;
import android.view.MotionEvent;

class ZoomDoubleTapListener extends GestureDetector.SimpleOnGestureListener {
	final ZoomImageView zoomView;

	ZoomDoubleTapListener(ZoomImageView tiledBitmapView) {
		zoomView = tiledBitmapView;
	}
	
	@Override
	public boolean onDoubleTap(MotionEvent e) {
		if (!zoomView.isAnimating) {
			float focusX = e.getX();
			float focusY = e.getY();
			// Below medium scale it zooms in to mediumScale; otherwise it zooms out to minScale.
			if (zoomView.getScale() < zoomView.mediumScale) {
				zoomView.postDelayed(zoomView.new ZoomAnimator(zoomView.mediumScale, focusX, focusY), 16);
				zoomView.isAnimating = true;
			} else {
				zoomView.postDelayed(zoomView.new ZoomAnimator(zoomView.minScale, focusX, focusY), 16);
				zoomView.isAnimating = true;
			}
		}

		// Always consumed, so ZoomImageView.onTouch returns before its drag and pinch handling.
		return true;
	}
}
