/*
 * Base class for showing images of any type T.
 */
package com.welrolix.ui.view;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageDisplayer<T> {
	/**
	 * The default view fills and crops its bounds, keeping the image's aspect ratio.
	 */
	protected ImageView generateImageView(Context context) {
		ImageView imageView = new ImageView(context);
		imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		return imageView;
	}

	/**
	 * Subclasses decide how a T value is loaded into the given view.
	 */
	protected abstract void onDisplayImage(Context context, ImageView imageView, T image);
}
