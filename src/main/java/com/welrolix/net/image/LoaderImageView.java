/*
 * An ImageView that starts loading an image from a url through a given ImageLoader. It passes
 * itself as the target along with the loading and error resource ids held in its fields. The ids
 * are read when setImageUrl builds the request, so set them first; ids never set stay 0.
 */
package com.welrolix.net.image;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.solravia.android.extends_ui.image.ImageLoader;
import com.solravia.android.extends_ui.image.ImageRequest;

/**
 * 加载网络图片的ImageView：加载中显示默认图片，失败时显示错误图片
 */
public class LoaderImageView extends ImageView {
    private int defaultImageResId;
    private int errorImageResId;

    public LoaderImageView(Context context) {
        super(context);
    }

    public LoaderImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LoaderImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setDefaultImageResId(int defaultImageResId) {
        this.defaultImageResId = defaultImageResId;
    }

    public void setErrorImageResId(int errorImageResId) {
        this.errorImageResId = errorImageResId;
    }

    /**
     * 用给定的图片加载器加载url指向的图片
     */
    public void setImageUrl(String url, ImageLoader imageLoader) {
        // Each call builds a new request, and this class keeps no reference to earlier ones.
        imageLoader.load(new ImageRequest(getContext(), url, this, 1)
                .setLoadingResId(defaultImageResId).setErrorResId(errorImageResId));
    }
}
