/*
 * Glide target for Moments shares. Once the image has loaded, it fills
 * ShareManager.weixinCircleAction, built earlier by shareToWeixinCircle, with the title (used as
 * both title and text), the image and the target URL.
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
 * 图片加载完成后设置朋友圈分享内容，过大的图片先缩小一半
 */
class WeixinCircleBitmapShareTarget extends SimpleTarget<Bitmap> {
    final ShareManager manager;
    final Activity activity;
    final String title;
    final String targetUrl;

    WeixinCircleBitmapShareTarget(ShareManager manager, Activity activity, String title, String targetUrl) {
        this.manager = manager;
        this.activity = activity;
        this.title = title;
        this.targetUrl = targetUrl;
    }

    @Override
    public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
        UMImage image;
        // Uses the same size rule as the Weixin target, halving images above 1024 * 1000 bytes.
        // For example, a 720x1280 ARGB_8888 bitmap is 2880 * 1280 = 3,686,400 bytes and becomes
        // 360x640 at 921,600 bytes, a quarter of the original.
        if (bitmap.getRowBytes() * bitmap.getHeight() > 1024 * 1000) {

            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            Matrix matrix = new Matrix();
            matrix.postScale(0.5f, 0.5f);

            // createBitmap with filtering copies the whole source through the matrix into a new
            // bitmap.
            Bitmap resizedBitmap = Bitmap.createBitmap(
                    bitmap, 0, 0, width, height, matrix, true);
            image = new UMImage(activity, resizedBitmap);
            manager.weixinCircleAction.withTitle(title)
                    .withText(title)
                    .withMedia(image)
                    .withTargetUrl(targetUrl);
        } else {
            image = new UMImage(activity, bitmap);
            manager.weixinCircleAction.withTitle(title)
                    .withText(title)
                    .withMedia(image)
                    .withTargetUrl(targetUrl);
        }

    }

    @Override
    public void onLoadFailed(Exception e, Drawable errorDrawable) {
        // On failure the launcher icon stands in, so the action still gets its text, link and an
        // image.
        super.onLoadFailed(e, errorDrawable);
        UMImage image = new UMImage(activity, R.drawable.ic_launcher);
        manager.weixinCircleAction.withTitle(title)
                .withText(title)
                .withMedia(image)
                .withTargetUrl(targetUrl);
    }
}
