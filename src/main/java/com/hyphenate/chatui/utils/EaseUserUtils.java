/*
 * Static helpers that look users up by name through HuanXinHelper and fill avatar or name views.
 * setUserAvatar and setUserNick both resolve through getUserInfo.
 */
package com.hyphenate.chatui.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.hyphenate.chatui.HuanXinHelper;
import com.hyphenate.chatui.domain.EaseUser;
import com.welrolix.R;

/**
 * Shows chat users: their avatar and shown name looked up by user name.
 */
public class EaseUserUtils {

    /** The user with this user name: the logged-in user, a contact, a group member met in a chat, or a bare user. */
    public static EaseUser getUserInfo(String username) {
        return HuanXinHelper.getInstance().getUserInfo(username);
    }

    /** Loads the avatar at url into imageView; the default head while loading, on failure and for an empty url. */
    public static void setUserAvatarByUrl(Context context, String url, ImageView imageView) {
        // A null view is ignored, so callers can pass views that their layout may lack.
        if (imageView == null) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            // Clearing cancels any earlier Glide request for this view. Otherwise, in a reused
            // list row, an older load could later replace the default head.
            Glide.clear(imageView);
            imageView.setImageResource(R.drawable.ic_default_tou);
            return;
        }
        // with(context) ties the request to that context's lifecycle.
        Glide.with(context).load(url)
                .placeholder(R.drawable.ic_default_tou)
                .error(R.drawable.ic_default_tou)
                .into(imageView);
    }

    /** Loads the avatar of the user with this user name. */
    public static void setUserAvatar(Context context, String username, ImageView imageView) {
        // The avatar is read straight from the lookup result, so getUserInfo must not return null.
        setUserAvatarByUrl(context, getUserInfo(username).getAvatar(), imageView);
    }

    /** Shows the shown name of the user with this user name. */
    public static void setUserNick(String username, TextView textView) {
        // The null check comes before the lookup, so no user is looked up when there is no view to
        // fill.
        if (textView != null) {
            textView.setText(getUserInfo(username).getShow_name());
        }
    }
}
