/*
 * Sends the user to the login screen when the comment box gains focus and there is no cached User,
 * or its user id is empty. It then drops the focus so nothing can be typed. Logged-in users and
 * focus loss are ignored.
 */
package com.welrolix.ui.view;

import android.text.TextUtils;
import android.view.View;

import com.welrolix.model2.User;
import com.welrolix.ui.activity.UsernamePasswordLoginActivity;

class CommentFocusListener implements View.OnFocusChangeListener {
    final LessonDetailsView owner;

    CommentFocusListener(LessonDetailsView owner) {
        this.owner = owner;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        User user = com.solravia.android.entity.EntityCache.getSerializable(User.class);
        if (user == null || TextUtils.isEmpty(user.getUserId())) {
            if (hasFocus) {
                com.solravia.android.extends_ui.activity.ActivityLauncher.startActivity(UsernamePasswordLoginActivity.class);
                v.clearFocus();
            }
        }
    }
}
