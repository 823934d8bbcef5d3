/*
 * Connects an AnBoZanListItemView to its row layout. bind finds each required child by id, casts
 * it and stores it on the target. It attaches a separate click listener, built from this binder
 * and the target, to each of avatar, followed and follow. unbind clears the same five fields.
 */
package com.welrolix.ui.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welrolix.R;

public class AnBoZanListItemView$$ViewBinder<T extends AnBoZanListItemView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view = (View) finder.findRequiredView(source, R.id.avatar, "field 'avatar' and method 'onClick'");
        target.avatar = (ImageView) finder.castView(view, R.id.avatar, "field 'avatar'");
        view.setOnClickListener(new ZanItemFirstClickListener(this, target));
        target.role = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.role, "field 'role'"), R.id.role, "field 'role'");
        // The local view is reused for each clickable child, so each listener must be set right
        // after its lookup, before the local is overwritten by the next view.
        view = (View) finder.findRequiredView(source, R.id.followed, "field 'followed' and method 'onClick'");
        target.followed = (TextView) finder.castView(view, R.id.followed, "field 'followed'");
        view.setOnClickListener(new ZanItemSecondClickListener(this, target));
        view = (View) finder.findRequiredView(source, R.id.follow, "field 'follow' and method 'onClick'");
        target.follow = (TextView) finder.castView(view, R.id.follow, "field 'follow'");
        view.setOnClickListener(new ZanItemThirdClickListener(this, target));
        target.userName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.user_name, "field 'userName'"), R.id.user_name, "field 'userName'");
    }

    @Override
    public void unbind(T target) {
        target.avatar = null;
        target.role = null;
        target.followed = null;
        target.follow = null;
        target.userName = null;
    }
}
