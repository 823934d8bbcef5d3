/*
 * Wires FindFragment's layout: bind looks up five required rows, gives each its own debounced
 * listener that ends in target.onClick, then casts find_message_badge into messageBadge; unbind
 * clears that field.
 */
package com.welrolix.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.welrolix.R;

public class FindFragment$$ViewBinder<T extends FindFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws if the id is absent from source; the string names the binding in
        // that error message.
        view = finder.findRequiredView(source, R.id.find_community, "method 'onClick'");
        view.setOnClickListener(new FindCommunityClickListener(this, target));
        view = finder.findRequiredView(source, R.id.find_message, "method 'onClick'");
        view.setOnClickListener(new FindMessageClickListener(this, target));
        view = finder.findRequiredView(source, R.id.find_group, "method 'onClick'");
        view.setOnClickListener(new FindGroupClickListener(this, target));
        view = finder.findRequiredView(source, R.id.find_public, "method 'onClick'");
        view.setOnClickListener(new FindPublicClickListener(this, target));
        view = finder.findRequiredView(source, R.id.find_nearby, "method 'onClick'");
        view.setOnClickListener(new FindNearbyClickListener(this, target));
        view = finder.findRequiredView(source, R.id.find_message_badge, "field 'messageBadge'");
        // castView converts the found view to the field's type, TextView.
        target.messageBadge = finder.castView(view, R.id.find_message_badge, "field 'messageBadge'");
    }

    @Override
    public void unbind(T target) {
        // Only messageBadge is cleared; the click listeners stay on the views until those views
        // are discarded.
        target.messageBadge = null;
    }
}
