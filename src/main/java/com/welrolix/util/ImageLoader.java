/*
 * Static helpers that load an image into an ImageView through Glide. Each uses the launcher icon
 * when the url is empty and a remote address otherwise. Two helpers crop to a circle with
 * CircleCropTransformation and show the default round avatar while loading and on error. The third
 * rounds the corners by 4 dp and sets no placeholder. Fade animation is turned off everywhere
 * except the empty-url branch of loadRoundedImage.
 */
package com.welrolix.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.welrolix.R;

/**
 * 图片加载封装
 */
public class ImageLoader {

    /**
     * 加载相对路径的圆形图片
     */
    public static void loadPrefixedCircleImage(Context context, String url, ImageView imageView) {
        // TextUtils.isEmpty treats null and "" alike; both load the local launcher icon, still
        // cropped to a circle.
        if (TextUtils.isEmpty(url)) {
            com.bumptech.glide.Glide.with(context).load(R.drawable.ic_launcher).
                    transform(new CircleCropTransformation(context)).dontAnimate().into(imageView);
        } else {
            // The value is a relative path, appended to a fixed upload prefix with no separator
            // added.
            com.bumptech.glide.Glide.with(context).load("http://upload.example/" + url).
                    transform(new CircleCropTransformation(context)).
                    placeholder(R.drawable.icon_detalult_circle_avatar).
                    error(R.drawable.icon_detalult_circle_avatar).dontAnimate().into(imageView);
        }
    }

    /**
     * 加载圆形图片
     */
    public static void loadCircleImage(Context context, String url, ImageView imageView) {
        if (TextUtils.isEmpty(url)) {
            com.bumptech.glide.Glide.with(context).load(R.drawable.ic_launcher).
                    transform(new CircleCropTransformation(context)).dontAnimate().into(imageView);
        } else {
            com.bumptech.glide.Glide.with(context).load(url).
                    transform(new CircleCropTransformation(context)).
                    placeholder(R.drawable.icon_detalult_circle_avatar).
                    error(R.drawable.icon_detalult_circle_avatar).dontAnimate().into(imageView);
        }
    }

    /**
     * 加载相对路径的图片带圆角
     */
    public static void loadRoundedImage(Context context, String url, ImageView imageView) {
        if (TextUtils.isEmpty(url)) {
            com.bumptech.glide.Glide.with(context).load(R.drawable.ic_launcher).into(imageView);
        } else {
            com.bumptech.glide.Glide.with(context).load("http://upload.example/" + url)
                    .transform(new RoundedCornersTransformation(context, 4)).dontAnimate().into(imageView);
        }
    }
}
