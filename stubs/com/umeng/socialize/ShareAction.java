// Stand-in for the Umeng share SDK (not served by any registry): nothing is sent anywhere; share()
// reports the share as done (onResult) to the callback, see README.
//
// Test hook: failNextShareForTest(Throwable) is for tests only: the next share() reports that
// error (onError) instead.
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class ShareAction {
    private SHARE_MEDIA platform;
    private UMShareListener callback;
    private static Throwable nextErrorForTest;

    public ShareAction(Activity activity) {
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public ShareAction withTitle(String title) {
        return this;
    }

    public ShareAction withText(String text) {
        return this;
    }

    public ShareAction withTargetUrl(String targetUrl) {
        return this;
    }

    public ShareAction withMedia(UMImage media) {
        return this;
    }

    /**
     * Reports onResult at once on the calling thread with no app opened, and the title, text, link
     * and image are dropped, whereas Umeng reports only after the target app returns.
     */
    public void share() {
        Throwable error = takeNextErrorForTest();
        if (callback != null && error != null) {
            callback.onError(platform, error);
        } else if (callback != null) {
            callback.onResult(platform);
        }
    }

    /** Test hook only: the next share() reports this error once. */
    public static synchronized void failNextShareForTest(Throwable error) {
        nextErrorForTest = error;
    }

    private static synchronized Throwable takeNextErrorForTest() {
        Throwable error = nextErrorForTest;
        nextErrorForTest = null;
        return error;
    }
}
