/*
 * Handles taps on the right-side image set by setRightImage. A non-empty scheme, fixed when the
 * listener is made, is opened as a URI with ACTION_VIEW, while an empty scheme, which a missing
 * click_scheme gives, finishes the web page.
 */
package com.welrolix.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

class RightImageClickListener2 implements View.OnClickListener {
    final JsMessageTask jsTask;
    final String scheme;

    RightImageClickListener2(JsMessageTask jsTask, String scheme) {
        this.jsTask = jsTask;
        this.scheme = scheme;
    }

    @Override
    public void onClick(View v) {
        if (!TextUtils.isEmpty(scheme)) {
            Uri uri = Uri.parse(scheme);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            jsTask.webActivity.activity.startActivity(intent);
        } else {
            jsTask.webActivity.activity.finish();
        }
    }
}
