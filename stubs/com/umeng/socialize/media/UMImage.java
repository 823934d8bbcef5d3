// Stand-in for the Umeng share SDK (not served by any registry): an image to share; nothing is
// sent anywhere, so the image itself is not kept, see README.
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

public class UMImage {

    /**
     * None of the constructors keeps the image, unlike Umeng.
     */
    public UMImage(Context context, int resId) {
    }

    public UMImage(Context context, String url) {
    }

    public UMImage(Context context, Bitmap bitmap) {
    }
}
