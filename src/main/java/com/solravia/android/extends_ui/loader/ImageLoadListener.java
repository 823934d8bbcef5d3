/*
 * Glide request listener for size adjustment. On the first load, when adjustment is on, it records
 * the image's intrinsic size under its URL and the view's context, then sets the view height to
 * match.
 */
package com.solravia.android.extends_ui.loader;

import android.widget.ImageView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

class ImageLoadListener implements RequestListener<String, GlideDrawable>{
    final ImageLoaderImpl owner;
    final boolean animate;
    final ImageView target;

    ImageLoadListener(ImageLoaderImpl owner, boolean animate, ImageView target) {
        this.owner = owner;
        this.animate = animate;
        this.target = target;
    }

    @Override
    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
        // Returning false lets Glide handle the failure as usual.
        return false;
    }

    @Override
    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
        if (isFirstResource) {
            if (animate) {
                ImageLoaderImpl.ImageSize size = owner.new ImageSize();
                size.setPath(model);
                size.setWidth(resource.getIntrinsicWidth());
                size.setHeight(resource.getIntrinsicHeight());
                // this.target is the ImageView field; the parameter named target is Glide's
                // Target.
                ImageSizeRegistry.getInstance().addImageSize(this.target.getContext(), size);
                owner.adjustHeight(this.target, model);
            }
        }
        // Returning false also lets Glide set the drawable on the view itself.
        return false;
    }
}
