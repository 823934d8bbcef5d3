/*
 * Inflates view_searchempty through the Layout annotation and keeps the page object handed to
 * setData.
 */
package com.welrolix.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import com.welrolix.R;
import com.solravia.android.extends_ui.ui_inject.Layout;

@Layout(id = R.layout.view_searchempty)
public class EmptySearchView extends BaseView {
	private com.welrolix.page.PasswordTipPage data;

	public EmptySearchView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public EmptySearchView(Context context) {
		super(context);
	}

	@Override
    public void setData(Object object) {
		// The cast throws ClassCastException unless the caller passes a PasswordTipPage.
		data = (com.welrolix.page.PasswordTipPage) object;
    }
}
