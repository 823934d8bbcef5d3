/*
 * Binds the six child views of a GetMoneyDetailItemView: each id is looked up in the source as a
 * required view, cast to its field's widget type and stored on the target, and unbind later nulls
 * the same six fields.
 */
package com.welrolix.ui.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welrolix.R;

public class GetMoneyDetailItemView$$ViewBinder<T extends GetMoneyDetailItemView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // The quoted field string only names the field in the error ButterKnife raises when an id
        // is missing or has the wrong type.
        View view;
        view = (View) finder.findRequiredView(source, R.id.image, "field 'image'");
        target.image = (ImageView) finder.castView(view, R.id.image, "field 'image'");
        view = (View) finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = (TextView) finder.castView(view, R.id.title, "field 'title'");
        view = (View) finder.findRequiredView(source, R.id.buy_name, "field 'buyName'");
        target.buyName = (TextView) finder.castView(view, R.id.buy_name, "field 'buyName'");
        view = (View) finder.findRequiredView(source, R.id.buy_num, "field 'buyNum'");
        target.buyNum = (TextView) finder.castView(view, R.id.buy_num, "field 'buyNum'");
        view = (View) finder.findRequiredView(source, R.id.buy_time, "field 'buyTime'");
        target.buyTime = (TextView) finder.castView(view, R.id.buy_time, "field 'buyTime'");
        view = (View) finder.findRequiredView(source, R.id.price, "field 'price'");
        target.price = (TextView) finder.castView(view, R.id.price, "field 'price'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields drops the row's references to its views after unbinding.
        target.image = null;
        target.title = null;
        target.buyName = null;
        target.buyNum = null;
        target.buyTime = null;
        target.price = null;
    }
}
