/*
 * Binds the nine views of a report list item to the target's fields, failing with the quoted field
 * name if an id is missing, and nulls them all on unbind.
 */
package com.welrolix.ui.view;

import android.view.View;

import butterknife.ButterKnife;

import com.welrolix.R;

public class PgsReportListItemView$$ViewBinder<T extends PgsReportListItemView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair finds the view by id, then castView checks it against the field's declared type
    // before assignment.
    view = finder.findRequiredView(source, R.id.icon, "field 'icon'");
    target.icon = finder.castView(view, R.id.icon, "field 'icon'");
    view = finder.findRequiredView(source, R.id.type_name_tv, "field 'typeNameTv'");
    target.typeNameTv = finder.castView(view, R.id.type_name_tv, "field 'typeNameTv'");
    view = finder.findRequiredView(source, R.id.line1, "field 'line1'");
    // line1 is declared as plain View, so no cast is needed.
    target.line1 = view;
    view = finder.findRequiredView(source, R.id.shop_name, "field 'shopName'");
    target.shopName = finder.castView(view, R.id.shop_name, "field 'shopName'");
    view = finder.findRequiredView(source, R.id.address, "field 'address'");
    target.address = finder.castView(view, R.id.address, "field 'address'");
    view = finder.findRequiredView(source, R.id.product_name, "field 'productName'");
    target.productName = finder.castView(view, R.id.product_name, "field 'productName'");
    view = finder.findRequiredView(source, R.id.pgs_time, "field 'pgsTime'");
    target.pgsTime = finder.castView(view, R.id.pgs_time, "field 'pgsTime'");
    view = finder.findRequiredView(source, R.id.bottom_layout, "field 'bottomLayout'");
    // bottomLayout is cast to LinearLayout, so a layout that declares another type here fails at
    // bind time.
    target.bottomLayout = finder.castView(view, R.id.bottom_layout, "field 'bottomLayout'");
    view = finder.findRequiredView(source, R.id.is_pass_icon, "field 'isPassIcon'");
    target.isPassIcon = finder.castView(view, R.id.is_pass_icon, "field 'isPassIcon'");
  }

  @Override public void unbind(T target) {
    // Clears every bound field so the target keeps no views after it is released.
    target.icon = null;
    target.typeNameTv = null;
    target.line1 = null;
    target.shopName = null;
    target.address = null;
    target.productName = null;
    target.pgsTime = null;
    target.bottomLayout = null;
    target.isPassIcon = null;
  }
}
