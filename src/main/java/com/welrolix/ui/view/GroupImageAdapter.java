/*
 * Fills the cells of a group row's NineGridImageView. Each URL string is loaded into its cell
 * through EaseUserUtils.setUserAvatarByUrl, and the cells themselves come from the ImageDisplayer
 * default.
 */
package com.welrolix.ui.view;

import android.content.Context;
import android.widget.ImageView;

import com.hyphenate.chatui.utils.EaseUserUtils;

// 群组图片适配器
class GroupImageAdapter extends ImageDisplayer<String> {
    final GroupItemView owner;

    GroupImageAdapter(GroupItemView owner) {
        this.owner = owner;
    }
    @Override
    protected void onDisplayImage(Context context, ImageView imageView, String s) {
        loadAvatar(context, imageView, s);
    }
    /**
     * Overriding this changes how every cell loads, since onDisplayImage routes each URL through
     * it.
     */
    protected void loadAvatar(Context context, ImageView imageView, String avatar) {
        EaseUserUtils.setUserAvatarByUrl(context, avatar, imageView);
    }
    @Override
    protected ImageView generateImageView(Context context) {
        return super.generateImageView(context);
    }
}
