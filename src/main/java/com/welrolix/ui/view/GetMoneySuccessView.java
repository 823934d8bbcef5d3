/*
 * Puts the title of the ContentPage passed to setData into its single text view; the page is kept
 * in data, but nothing else here reads it.
 */
package com.welrolix.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.welrolix.R;
import com.welrolix.page.ContentPage;
import com.solravia.android.extends_ui.ui_inject.Layout;
import com.solravia.android.extends_ui.ui_inject.ViewById;

@Layout(id = R.layout.view_addbankcard_getmoney_success)
public class GetMoneySuccessView extends BaseView {
	@ViewById(id = R.id.textTV) private TextView textView;
	private ContentPage data;

	public GetMoneySuccessView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public GetMoneySuccessView(Context context) {
		super(context);
	}

	@Override
	public void setData(Object object) {
		// Any object that is not a ContentPage throws ClassCastException, and a null page throws
		// on the next line.
		this.data = (ContentPage) object;
		textView.setText(data.title);
	}
}
