/*
 * Builds one seller row from item_seller_charts and fills it from a SellerBean with a number, an
 * avatar loaded by URL, a shop name and a notice. Tapping the row opens that seller's shop page
 * through SellerShopClickListener.
 */
package com.welrolix.ui.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrolix.R;
import com.welrolix.ui.bean.SellerBean;
import com.hyphenate.chatui.utils.EaseUserUtils;

public class SellerItemView {
	public SellerItemView(Context context) {
		this.context = context;
		view = LayoutInflater.from(context).inflate(R.layout.item_seller_charts, null);
		numTextView = (TextView) view.findViewById(R.id.num);
		logoImageView = (ImageView) view.findViewById(R.id.logo);
		titleTextView = (TextView) view.findViewById(R.id.title);
		noticeTextView = (TextView) view.findViewById(R.id.notice);
	}

	final Context context;
	private final View view;
	private TextView numTextView;
	private ImageView logoImageView;
	private TextView titleTextView;
	private TextView noticeTextView;

	public void bind(SellerBean sellerBean) {
		numTextView.setText(sellerBean.getNum());
		EaseUserUtils.setUserAvatarByUrl(context, sellerBean.getLogo(), logoImageView);
		titleTextView.setText(sellerBean.getShop_name());
		noticeTextView.setText(sellerBean.getNotice());
		String id = sellerBean.getId();
		// The id is captured as a String at bind time, so the click opens the shop that was bound
		// last; each rebind replaces the listener.
		view.setOnClickListener(new SellerShopClickListener(this, id));
	}

	public View getView() {
		return view;
	}
}
