/*
 * Displays images for PgsDetailFragment: each item given to onDisplayImage is cast to a URL string
 * and loaded as a user avatar through EaseUserUtils, and a non-String item throws
 * ClassCastException.
 */
package com.welrolix.ui.fragment;

import android.content.Context;
import android.widget.ImageView;

import com.hyphenate.chatui.utils.EaseUserUtils;

class GroupImageAdapter extends com.welrolix.ui.view.ImageDisplayer {
final PgsDetailFragment fragment;

GroupImageAdapter(PgsDetailFragment fragment) {
        this.fragment = fragment;
        }

@Override /* ImageDisplayer */ protected void onDisplayImage(Context context, ImageView imageView, Object url) {
        displayAvatar(context, imageView, (String) url);
        }

protected void displayAvatar(Context context, ImageView avatarView, String url) {
        EaseUserUtils.setUserAvatarByUrl(context, url, avatarView);
        }
}
