/*
 * Displays images for PgsDetailFragment by treating each item given to onDisplayImage as a URL
 * string and loading it as a user avatar through EaseUserUtils; a non-String item fails the cast
 * with ClassCastException.
 */
package com.welrolix.ui.fragment;

import android.content.Context;
import android.widget.ImageView;

import com.hyphenate.chatui.utils.EaseUserUtils;

class CloseGroupImageAdapter extends com.welrolix.ui.view.ImageDisplayer {
final PgsDetailFragment fragment;

CloseGroupImageAdapter(PgsDetailFragment fragment) {
        this.fragment = fragment;
        }

@Override
protected void onDisplayImage(Context context, ImageView imageView, Object url) {
        displayAvatar(context, imageView, (String) url);
        }

protected void displayAvatar(Context context, ImageView avatarView, String url) {
        EaseUserUtils.setUserAvatarByUrl(context, url, avatarView);
        }
}
