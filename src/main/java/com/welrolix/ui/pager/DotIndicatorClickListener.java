/*
 * Passes clicks on dot views to the indicator's dot click listener, along with the dot's index;
 * clicks on other views, or clicks made while no listener is set, are ignored.
 */
package com.welrolix.ui.pager;

import android.view.View;

//监听操作
class DotIndicatorClickListener implements View.OnClickListener {
	final DotPageIndicator indicator;

	DotIndicatorClickListener(DotPageIndicator indicator) {
		this.indicator = indicator;
	}

	@Override
	public void onClick(View v) {
		if (v instanceof DotPageIndicator.DotView && indicator.dotClickListener != null) {
			indicator.dotClickListener.onDotClick(((DotPageIndicator.DotView) v).getIndex());
		}
	}
}
