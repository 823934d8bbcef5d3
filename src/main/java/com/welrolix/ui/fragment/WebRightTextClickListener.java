/*
 * Click handler for the web page's right title-bar text. A non-empty scheme is opened with an
 * ACTION_VIEW intent from the owning fragment, while an empty or null scheme finishes the host
 * activity instead. The scheme is fixed when the listener is built, and each setRightText message
 * creates a new listener with its own scheme.
 */
package com.welrolix.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

class WebRightTextClickListener implements View.OnClickListener {
    final WebJsMessageRunnable parent;
    final String scheme;

    WebRightTextClickListener(WebJsMessageRunnable webJsMessageRunnable, String str) {
        this.parent = webJsMessageRunnable;
        this.scheme = str;
    }

    @Override
    public void onClick(View view) {
        if (!TextUtils.isEmpty(this.scheme)) {
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(this.scheme));
            // Goes through parent.outer.owner, the same fragment that received setRightText.
            this.parent.outer.owner.startActivity(intent);
        } else {
            this.parent.outer.owner.getActivity().finish();
        }
    }
}
