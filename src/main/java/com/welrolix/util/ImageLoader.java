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
        // A null or empty url shows the launcher icon, circle-cropped.
        if (TextUtils.isEmpty(url)) {
            com.b.a.m.c(context).a(R.drawable.ic_launcher).
                    a(new CircleCropTransformation(context)).g().a(imageView);
        } else {
            // url is a relative path appended to the fixed upload host.
            com.b.a.m.c(context).a("http://upload.example/" + url).
                    a(new CircleCropTransformation(context)).
                    d(R.drawable.icon_detalult_circle_avatar).
                    j(R.drawable.icon_detalult_circle_avatar).g().a(imageView);
        }
    }

    /**
     * 加载圆形图片
     */
    public static void loadCircleImage(Context context, String url, ImageView imageView) {
        if (TextUtils.isEmpty(url)) {
            com.b.a.m.c(context).a(R.drawable.ic_launcher).
                    a(new CircleCropTransformation(context)).g().a(imageView);
        } else {
            com.b.a.m.c(context).a(url).
                    a(new CircleCropTransformation(context)).
                    d(R.drawable.icon_detalult_circle_avatar).
                    j(R.drawable.icon_detalult_circle_avatar).g().a(imageView);
        }
    }

    /**
     * 加载相对路径的图片带圆角
     */
    public static void loadRoundedImage(Context context, String url, ImageView imageView) {
        if (TextUtils.isEmpty(url)) {
            // An empty url shows the launcher icon without rounding.
            com.b.a.m.c(context).a(R.drawable.ic_launcher).a(imageView);
        } else {
            // Constructing this resets the shared static radius of every
            // RoundedCornersTransformation to 4 dp.
            com.b.a.m.c(context).a("http://upload.example/" + url)
                    .a(new RoundedCornersTransformation(context, 4)).g().a(imageView);
        }
    }
}
