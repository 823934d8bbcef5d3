/*
 * Binds the takedown-notice screen's views into the target activity's fields and gives the reason
 * text, the reason icon and the detail link each a click listener; unbind clears every field. bind
 * must run before the activity uses these fields, and a missing id makes binding fail at once.
 */
package com.welrolix.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.welrolix.R;

public class HasDownedGoodsActivity$$ViewBinder<T extends com.welrolix.ui.activity.HasDownedGoodsActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each clickable view gets its own listener class, built from this binder and the target;
        // the activity declares a single onClick for these three ids.
        view = finder.findRequiredView(source, R.id.reason, "field 'reason' and method 'onClick'");
        target.reason = finder.castView(view, R.id.reason, "field 'reason'");
        view.setOnClickListener(new HasDownedGoodsClickListener(this,target));
        view = finder.findRequiredView(source, R.id.icon_reason, "field 'iconReason' and method 'onClick'");
        target.iconReason = finder.castView(view, R.id.icon_reason, "field 'iconReason'");
        view.setOnClickListener(new HasDownedGoodsSecondClickListener(this,target));
        view = finder.findRequiredView(source, R.id.pic_layout, "field 'picLayout'");
        target.picLayout = finder.castView(view, R.id.pic_layout, "field 'picLayout'");
        view = finder.findRequiredView(source, R.id.to_detail, "field 'toDetail' and method 'onClick'");
        target.toDetail = finder.castView(view, R.id.to_detail, "field 'toDetail'");
        view.setOnClickListener(new HasDownedGoodsThirdClickListener(this,target));
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = finder.castView(view, R.id.title, "field 'title'");
    }

    /**
     * Only the fields are cleared; the listeners stay on their views.
     */
    @Override public void unbind(T target) {
        target.reason = null;
        target.iconReason = null;
        target.picLayout = null;
        target.toDetail = null;
        target.title = null;
    }
}
