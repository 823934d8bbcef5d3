/*
 * A WebView that holds a caller-set needFocus flag; every read of the flag through isNeedFocus
 * also posts a ResetWebViewFlagTask for this view.
 */
package com.welrolix.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class ExtendedWebView extends WebView {
	public ExtendedWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ExtendedWebView(Context context) { 
		super(context);
	}

	boolean needFocus;

	public boolean isNeedFocus() {
		// The task goes on this view's message queue and runs about 20 ms later, after the current
		// value has already been returned.
		this.postDelayed(new ResetWebViewFlagTask(this), 20); // 这个时间尽量短
		return needFocus;
	}

	public void setIsNeedFocus(boolean flag) {
		needFocus = flag;
	}
}
