/*
 * Binds the fragment's recyle_view field from the inflated layout, failing with the field name if
 * that view is absent. Unbinding sets the field back to null.
 */
package com.welrolix.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.welrolix.R;

@SuppressWarnings("unchecked")
public class AnBoDetailFragment$$ViewBinder<T extends com.welrolix.ui.fragment.AnBoDetailFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.recyle_view, "field 'recyleView'");
        target.recyleView = finder.castView(view, R.id.recyle_view, "field 'recyleView'");
    }

    @Override
    public void unbind(T target) {
        target.recyleView = null;
    }
}
