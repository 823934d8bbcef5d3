/*
 * Debounced click listener used by the generated view binder; each click that passes the debounce
 * is handed, with its view, to the pay bail activity's onClick.
 */
package com.welrolix.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PayBailClickListener1 extends DebouncingOnClickListener {
	final PayBailActivity$$ViewBinder binder;
	final PayBailActivity activity;

	PayBailClickListener1(PayBailActivity$$ViewBinder binder, PayBailActivity activity){
		this.binder = binder;
		this.activity = activity;
	}

	@Override
	public void doClick(View view) {
		activity.onClick(view);
	}
}
