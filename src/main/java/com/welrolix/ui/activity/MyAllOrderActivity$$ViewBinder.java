/*
 * Binds MyAllOrderActivity's four views for ButterKnife. Each view is looked up by id as required,
 * cast, and stored in the target's package-visible field. The description string names the field
 * for the error raised when the view is missing. The two row layouts also get click listeners, and
 * unbind nulls the same four fields so the activity drops its view references.
 */
package com.welrolix.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.welrolix.R;

public class MyAllOrderActivity$$ViewBinder<T extends MyAllOrderActivity>
		implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.icon_buyer_order, "field 'iconBuyerOrder'");
		target.iconBuyerOrder = finder.castView(view, R.id.icon_buyer_order, "field 'iconBuyerOrder'");
		view = finder.findRequiredView(source, R.id.buyer_layout, "field 'buyerLayout' and method 'onClick'");
		target.buyerLayout = finder.castView(view, R.id.buyer_layout, "field 'buyerLayout'");
		// The listener for the buyer row is built from this binder and the target.
		view.setOnClickListener(new PgsNoteViewHolder(this, target));
		view = finder.findRequiredView(source, R.id.icon_seller_order, "field 'iconSellerOrder'");
		target.iconSellerOrder = finder.castView(view, R.id.icon_seller_order, "field 'iconSellerOrder'");
		view = finder.findRequiredView(source, R.id.seller_layout, "field 'sellerLayout' and method 'onClick'");
		target.sellerLayout = finder.castView(view, R.id.seller_layout, "field 'sellerLayout'");
		// The listener for the seller row is built the same way, from this binder and the target.
		view.setOnClickListener(new GroupImageAdapter(this, target));
	}

	@Override
	public void unbind(T target) {
		target.iconBuyerOrder = null;
		target.buyerLayout = null;
		target.iconSellerOrder = null;
		target.sellerLayout = null;
	}
}
