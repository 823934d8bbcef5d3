/*
 * ImageDisplayer for group grid cells: each cell's value is an avatar URL string, which
 * EaseUserUtils.setUserAvatarByUrl loads into the cell using the context passed to onDisplayImage.
 */
package com.welrolix.ui.view;

import android.content.Context;
import android.widget.ImageView;

import com.hyphenate.chatui.utils.EaseUserUtils;

/**
 * 群组九宫格头像：每格按成员头像地址加载
 */
public class GroupImageGridAdapter extends ImageDisplayer<String> {
    final Context context;

    public GroupImageGridAdapter(Context context) {
        this.context = context;
    }

    @Override
    protected void onDisplayImage(Context context, ImageView imageView, String avatar) {
        EaseUserUtils.setUserAvatarByUrl(context, avatar, imageView);
    }
}
