/*
 * Click handler for one cross-link header item; it opens the item's scheme string as a view intent
 * from the fragment.
 */
package com.welrolix.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class CrossItemClickListener implements View.OnClickListener {
    final HeaderCrossResponseListener listener;
    final String scheme;

    CrossItemClickListener(HeaderCrossResponseListener listener, String scheme) {
        this.listener = listener;
        this.scheme = scheme;
    }

    @Override
    public void onClick(View v) {
        Uri uri = Uri.parse(scheme);
        // Only URIs whose scheme is "anfoukeji" are launched; any other scheme, or a string with
        // none, is ignored.
        if ("anfoukeji".equals(uri.getScheme())) {
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            listener.fragment.startActivity(intent);
        }
    }
}
