package com.hyphenate.chatui.widget.photoview;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;

/**
 * Wrapper around View.postOnAnimation, which is only available from API 16.
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
class SDK16 {

	/**
	 * Callers must check Build.VERSION.SDK_INT is at least 16 first, since older platforms lack
	 * this method.
	 */
	public static void postOnAnimation(View view, Runnable runnable){
		view.postOnAnimation(runnable);
	}
}
