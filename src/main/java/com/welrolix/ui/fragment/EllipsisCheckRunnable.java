package com.welrolix.ui.fragment;

import android.text.Layout;
import android.view.View;

/**
 * Decides whether the expand control is shown once the content text has a layout.
 */
class EllipsisCheckRunnable implements Runnable {
	
	final CommentDetailResponseListener holder;

	EllipsisCheckRunnable(CommentDetailResponseListener holder) {
		this.holder = holder;
	}

	@Override
	public void run() {
		Layout layout = holder.fragment.content.getLayout();
		// With no layout yet, the control keeps its current visibility.
		if (layout != null) {
			// For example, 6 lines shows the control, and so do 3 lines whose last one is
			// ellipsized.
			int lines = layout.getLineCount();
			// Show the expand control when the text is cut off or longer than four lines.
			boolean isEllipsize = lines > 0 && layout.getEllipsisCount(lines - 1) > 0 || lines > 4;
			if (isEllipsize) {
				holder.fragment.checkAllContainer.setVisibility(View.VISIBLE);
			} else {
				holder.fragment.checkAllContainer.setVisibility(View.GONE);
			}
		}
	}
}
