/*
 * Glide target that attaches the loaded image, and the text with the account suffix, to
 * ShareManager.sinaAction; shareToSina must already have built that action.
 */
package com.welrolix;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.umeng.socialize.media.UMImage;

/**
 * 图片加载完成后设置新浪微博分享内容，过大的图片先缩小一半
 */
class SinaBitmapShareTarget extends SimpleTarget<Bitmap> {
    final ShareManager manager;
    final Activity activity;
    final String text;

    SinaBitmapShareTarget(ShareManager manager, Activity activity, String text) {
        this.manager = manager;
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> animation) {
        UMImage image;
        // Compares the bitmap's byte size with 1024 * 1000. For example, an 800x600 ARGB_8888
        // bitmap has 3200-byte rows and 3200 * 600 = 1,920,000 bytes, so it is halved in each
        // direction to 400x300, about 480,000 bytes.
        if (bitmap.getRowBytes() * bitmap.getHeight() > 1024 * 1000) {

            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            Matrix matrix = new Matrix();
            matrix.postScale(0.5f, 0.5f);

            Bitmap resizedBitmap = Bitmap.createBitmap(
                    bitmap, 0, 0, width, height, matrix, true);
            image = new UMImage(activity, resizedBitmap);
            manager.sinaAction.withText(text + "，@示例账号")
                    .withMedia(image);
        } else {
            image = new UMImage(activity, bitmap);
            manager.sinaAction.withText(text + "，@示例账号")
                    .withMedia(image);
        }
    }

    @Override
    public void onLoadFailed(Exception e, Drawable errorDrawable) {
        // A failed load still fills the action, with the launcher icon and the same text, so the
        // share keeps an image.
        super.onLoadFailed(e, errorDrawable);
        UMImage image = new UMImage(activity, R.drawable.ic_launcher);
        manager.sinaAction.withText(text + "，@示例账号")
                .withMedia(image);
    }
}
