/*
 * Connects a ColumnRewardListItemView to its row layout. bind finds avatar, user_name, date, price
 * and role by id, casts each one and stores it on the target. It attaches a click listener built
 * from this binder and the target to avatar and user_name. unbind nulls those five fields.
 */
package com.welrolix.ui.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welrolix.R;

public class ColumnRewardListItemView$$ViewBinder<T extends ColumnRewardListItemView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view = (View) finder.findRequiredView(source, R.id.avatar, "field 'avatar' and method 'onClick'");
        target.avatar = (ImageView) finder.castView(view, R.id.avatar, "field 'avatar'");
        view.setOnClickListener(new RewardItemClickOne(this, target));
        view = (View) finder.findRequiredView(source, R.id.user_name, "field 'userName' and method 'onClick'");
        target.userName = (TextView) finder.castView(view, R.id.user_name, "field 'userName'");
        view.setOnClickListener(new RewardItemClickTwo(this, target));
        // The other three children are display-only, so each is looked up and cast without keeping
        // a local.
        target.date = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.date, "field 'date'"), R.id.date, "field 'date'");
        target.price = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.price, "field 'price'"), R.id.price, "field 'price'");
        target.role = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.role, "field 'role'"), R.id.role, "field 'role'");
    }

    @Override
    public void unbind(T target) {
        target.avatar = null;
        target.userName = null;
        target.date = null;
        target.price = null;
        target.role = null;
    }
}
