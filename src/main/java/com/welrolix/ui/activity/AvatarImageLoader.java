/*
 * Image displayer that treats each item as an avatar URL and hands it, with the target ImageView,
 * to EaseUserUtils for loading. Creating the image views is left to the base class.
 */
package com.welrolix.ui.activity;

import android.content.Context;
import android.widget.ImageView;

import com.welrolix.ui.view.ImageDisplayer;
import com.hyphenate.chatui.utils.EaseUserUtils;

class AvatarImageLoader extends ImageDisplayer {

    final GroupInfoActivity activity;

    AvatarImageLoader(GroupInfoActivity activity) {this.activity = activity;}

    @Override
    protected void onDisplayImage(final Context context, final ImageView imageView,
                                  final Object item) {
        // Each item must be a String, or this cast throws ClassCastException.
        loadAvatar(context, imageView, (String) item);
    }

    protected void loadAvatar(Context context, ImageView imageView, String avatarUrl) {
        EaseUserUtils.setUserAvatarByUrl(context, avatarUrl, imageView);
    }

    @Override
    protected ImageView generateImageView(final Context context) {
        return super.generateImageView(context);
    }
}
