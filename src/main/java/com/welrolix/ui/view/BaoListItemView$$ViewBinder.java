/*
 * Connects a BaoListItemView to its row layout. bind finds the avatar, user_name, role and select
 * children by id, casts them and stores them on the target. It attaches a click listener built
 * from this binder and the target to avatar and user_name. unbind nulls all four fields.
 */
package com.welrolix.ui.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welrolix.R;

public class BaoListItemView$$ViewBinder<T extends BaoListItemView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view = (View) finder.findRequiredView(source, R.id.avatar, "field 'avatar' and method 'onClick'");
        target.avatar = (ImageView) finder.castView(view, R.id.avatar, "field 'avatar'");
        view.setOnClickListener(new BaoAvatarClickListener(this, target));
        view = (View) finder.findRequiredView(source, R.id.user_name, "field 'userName' and method 'onClick'");
        target.userName = (TextView) finder.castView(view, R.id.user_name, "field 'userName'");
        view.setOnClickListener(new BaoNameClickListener(this, target));
        target.role = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.role, "field 'role'"), R.id.role, "field 'role'");
        // select gets no listener here, and the item view's onClick handles only avatar and
        // user_name.
        target.select = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.select, "field 'select'"), R.id.select, "field 'select'");
    }

    @Override
    public void unbind(T target) {
        target.avatar = null;
        target.userName = null;
        target.role = null;
        target.select = null;
    }
}
