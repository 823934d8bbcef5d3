/*
 * Wires an AllNoteListItemView to its inflated layout. bind looks up each required child by id in
 * the source, casts it to the field's widget type and stores it on the target. For avatar and name
 * it also attaches a click listener built from this binder and the target. unbind nulls every
 * field that bind set, so the target no longer holds the child views.
 */
package com.welrolix.ui.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welrolix.R;

public class AllNoteListItemView$$ViewBinder<T extends AllNoteListItemView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.image = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.image, "field 'image'"), R.id.image, "field 'image'");
        target.title = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'");
        // The avatar view is kept in a local so the listener goes on the same view that was cast
        // and stored. The description names both the field and the method, so a failed lookup
        // mentions both.
        View view = (View) finder.findRequiredView(source, R.id.avatar, "field 'avatar' and method 'onClick'");
        target.avatar = (ImageView) finder.castView(view, R.id.avatar, "field 'avatar'");
        view.setOnClickListener(new AllNoteAvatarClickListener(this, target));
        view = (View) finder.findRequiredView(source, R.id.name, "field 'name' and method 'onClick'");
        target.name = (TextView) finder.castView(view, R.id.name, "field 'name'");
        view.setOnClickListener(new AllNoteNameClickListener(this, target));
        target.date = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.date, "field 'date'"), R.id.date, "field 'date'");
        target.watchNum = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.watch_num, "field 'watchNum'"), R.id.watch_num, "field 'watchNum'");
        target.role = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.role, "field 'role'"), R.id.role, "field 'role'");
        // emptyView is stored as a plain View, so it needs only the lookup and no cast.
        target.emptyView = (View) finder.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
    }

    @Override
    public void unbind(T target) {
        target.image = null;
        target.title = null;
        target.avatar = null;
        target.name = null;
        target.date = null;
        target.watchNum = null;
        target.role = null;
        target.emptyView = null;
    }
}
