/*
 * View inflated from its layout that shows no data. setData only casts and stores a
 * BankCardListPage, so passing any other type throws ClassCastException.
 */
package com.welrolix.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import com.welrolix.R;
import com.welrolix.page.BankCardListPage;
import com.solravia.android.extends_ui.ui_inject.Layout;

@Layout(id = R.layout.view_my_orders_empty)
public class MyOrdersEmptyView extends BaseView {
	private BankCardListPage data;

	public MyOrdersEmptyView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyOrdersEmptyView(Context context) {
		super(context);
	}

	@Override
	public void setData(Object object) {
		this.data = (BankCardListPage)object;
	}
}
