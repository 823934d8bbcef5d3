/*
 * Loads a network image by relative path with fixed default and error images, and sizes itself to
 * the bitmap's aspect ratio when exactly one layout dimension is wrap_content. setImageUrl builds
 * the full URL and passes it with the shared ImageLoader to LoaderImageView. setImageBitmap
 * adjusts the free dimension before displaying.
 */
package com.welrolix.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.welrolix.R;
import com.solravia.android.extends_ui.image.ImageLoader;
import com.welrolix.net.image.LoaderImageView;

/**
 * @Description 远程的网络图片，自适应大小
 */
public class RemoteImageView extends LoaderImageView {

    public RemoteImageView(Context context) {
        super(context);
    }

    public RemoteImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RemoteImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * The fallback images are set before the load starts so they are in place from the beginning;
     * imgUrl is a path appended to the fixed media host.
     */
    public void setImageUrl(String imgUrl) {
        setDefaultImageResId(R.drawable.default__middle_pic);
        setErrorImageResId(R.drawable.ic_tou);
        super.setImageUrl("http://upload.media.example/" + imgUrl, ImageLoader.getInstance());
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        if (bm == null) {
            super.setImageBitmap(bm);
        } else {
            ViewGroup.LayoutParams params = getLayoutParams();
            if (params == null) {
                super.setImageBitmap(bm);
            } else {
                // When both or neither dimension is wrap_content, the bitmap is shown without
                // touching the parameters.
                boolean changeWidth = params.width == ViewGroup.LayoutParams.WRAP_CONTENT;
                boolean changeHeight = params.height == ViewGroup.LayoutParams.WRAP_CONTENT;
                if (changeWidth && changeHeight) {
                    super.setImageBitmap(bm);
                } else {
                    if (changeWidth && getHeight() > 0) {
                        // Width follows height to keep the ratio, e.g. height 300 with an 800x600
                        // bitmap gives 300*800/600 = 400. The size check skips this before the
                        // view has been laid out.
                        params.width = getHeight() * bm.getWidth() / bm.getHeight();
                    } else if (changeHeight && getWidth() > 0) {
                        // Height follows width, e.g. width 600 with an 800x600 bitmap gives
                        // 600*600/800 = 450.
                        params.height = getWidth() * bm.getHeight() / bm.getWidth();
                    }
                    super.setImageBitmap(bm);
                }
            }
        }
    }
}
