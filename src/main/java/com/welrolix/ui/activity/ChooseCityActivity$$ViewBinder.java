/*
 * Wires ChooseCityActivity's four view fields to the views with matching ids in the source, and
 * unbind sets the same four fields back to null. Only the current-city view also gets a click
 * listener, a ChooseCityClickListener built from this binder and the target. The description
 * strings passed to findRequiredView and castView name the field, so a missing or wrongly typed
 * view can be identified.
 */
package com.welrolix.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welrolix.R;
import com.welrolix.ui.view.NoScrollListView;

public class ChooseCityActivity$$ViewBinder<T extends ChooseCityActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.current_city, "field 'currentCity' and method 'onClick'");
        target.currentCity = finder.castView(view, R.id.current_city, "field 'currentCity'");
        // Only this view is clickable; the other three are bound as fields only.
        view.setOnClickListener(new ChooseCityClickListener(this,target));
        target.hot_layout = finder.castView(finder.findRequiredView(source, R.id.layout, "field 'hot_layout'"), R.id.layout, "field 'hot_layout'");
        target.lvCity = finder.castView(finder.findRequiredView(source, R.id.lv_city, "field 'lvCity'"), R.id.lv_city, "field 'lvCity'");
        target.scrollView = finder.castView(finder.findRequiredView(source, R.id.scroll_view, "field 'scrollView'"), R.id.scroll_view, "field 'scrollView'");
    }

    @Override public void unbind(T target) {
        target.currentCity = null;
        target.hot_layout = null;
        target.lvCity = null;
        target.scrollView = null;
    }
}
