package com.welrolix.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import com.welrolix.R;
import com.welrolix.page.ReceiveAddressEmptyPage;
import com.solravia.android.extends_ui.ui_inject.Layout;

@Layout(id = R.layout.view_my_receive_good_address_empty)
public class MyReceiveGoodAddressEmptyView extends BaseView {
	private ReceiveAddressEmptyPage page;

	public MyReceiveGoodAddressEmptyView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyReceiveGoodAddressEmptyView(Context context) {
		super(context);
	}

	@Override
	public void setData(Object object) {
		// Expects an ReceiveAddressEmptyPage; any other object throws ClassCastException. The page is
		// stored but not shown.
		this.page = (ReceiveAddressEmptyPage)object;
	}
}
