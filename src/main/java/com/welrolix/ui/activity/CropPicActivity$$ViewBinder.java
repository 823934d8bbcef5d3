/*
 * Binds the crop screen's cancel and crop buttons and its ClipImageLayout to a CropPicActivity;
 * both buttons go to its onClick(View), which tells them apart by id.
 */
package com.welrolix.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welrolix.R;

public class CropPicActivity$$ViewBinder<T extends CropPicActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted description when an id is missing, so all three
        // ids must be in the layout; the debouncing listener drops fast repeat taps.
        view = finder.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'onClick'");
        target.cancel = finder.castView(view, R.id.cancel, "field 'cancel'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.crop, "field 'crop' and method 'onClick'");
        target.crop = finder.castView(view, R.id.crop, "field 'crop'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.clip_layout, "field 'clipLayout'");
        target.clipLayout = finder.castView(view, R.id.clip_layout, "field 'clipLayout'");
    }

    @Override
    public void unbind(T target) {
        // unbind clears all three fields, and the activity must not touch them afterwards.
        target.cancel = null;
        target.crop = null;
        target.clipLayout = null;
    }
}
