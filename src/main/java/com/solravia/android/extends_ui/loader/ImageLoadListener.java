package com.solravia.android.extends_ui.loader;

import android.widget.ImageView;

import com.b.a.d.d.c.b_2;
import com.b.a.h.b.m;

/**
 * this.target is the ImageView. The callback parameter named target is a different object.
 */
class ImageLoadListener implements com.b.a.h.f_2<String, b_2>{
    final ImageLoaderImpl owner;
    final boolean animate;
    final ImageView target;

    ImageLoadListener(ImageLoaderImpl owner, boolean animate, ImageView target) {
        this.owner = owner;
        this.animate = animate;
        this.target = target;
    }

    @Override
    public boolean a(Exception e, String model, m<b_2> target, boolean isFirstResource) {
        return false;
    }

    @Override
    public boolean a(b_2 resource, String model, m<b_2> target, boolean isFromMemoryCache, boolean isFirstResource) {
        // The size is recorded only for the first resource and only when animate was requested.
        // The height is then adjusted at once.
        if (isFirstResource) {
            if (animate) {
                // ImageSize is an inner class and needs the owner instance.
                ImageLoaderImpl.ImageSize size = owner.new ImageSize();
                size.setPath(model);
                size.setWidth(resource.getIntrinsicWidth());
                size.setHeight(resource.getIntrinsicHeight());
                ImageSizeRegistry.getInstance().addImageSize(this.target.getContext(), size);
                owner.adjustHeight(this.target, model);
            }
        }
        return false;
    }
}
