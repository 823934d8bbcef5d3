/*
 * Connects a CropResultPicActivity to its layout. bind finds the views with ids yuantu, crop and
 * clip_layout and casts each one into the matching activity field. It also gives the two text
 * views click listeners, each built from this binder and the target. unbind sets the three fields
 * back to null.
 */
package com.welrolix.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welrolix.R;
import com.welrolix.ui.view.ClipImageLayout;

public class CropResultPicActivity$$ViewBinder<T extends CropResultPicActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.yuantu, "field 'yuantu' and method 'onClick'");
        target.yuantu = finder.castView(view, R.id.yuantu, "field 'yuantu'");
        view.setOnClickListener(new CropResultClickListener1(this,target));
        view = finder.findRequiredView(source, R.id.crop, "field 'crop' and method 'onClick'");
        target.crop = finder.castView(view, R.id.crop, "field 'crop'");
        view.setOnClickListener(new CropResultClickListener2(this,target));
        // clip_layout gets no listener. findRequiredView fails the bind if any of the three ids is
        // missing from the layout.
        target.clipLayout = finder.castView(finder.findRequiredView(source, R.id.clip_layout, "field 'clipLayout'"), R.id.clip_layout, "field 'clipLayout'");
    }

    @Override public void unbind(T target) {
        target.yuantu = null;
        target.crop = null;
        target.clipLayout = null;
    }
}
