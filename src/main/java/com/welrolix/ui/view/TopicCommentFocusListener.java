/*
 * Reads the cached User from EntityCache on every focus change instead of holding it, so a login
 * finished on the opened screen counts from the next focus onward.
 */
package com.welrolix.ui.view;

import android.text.TextUtils;
import android.view.View;

import com.welrolix.model2.User;
import com.welrolix.ui.activity.UsernamePasswordLoginActivity;
import com.solravia.android.entity.EntityCache;
import com.solravia.android.extends_ui.activity.ActivityLauncher;

class TopicCommentFocusListener implements View.OnFocusChangeListener {
    final TopicCommentView owner;
    TopicCommentFocusListener(TopicCommentView owner) {this.owner = owner;}

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        User user = EntityCache.getSerializable(User.class);
        // Only gaining focus with no cached user, or an empty user id, opens login. Clearing focus
        // lets the next tap run the check again.
        if ((user == null || TextUtils.isEmpty(user.getUserId())) && hasFocus) {
            // The login screen starts without extras, and nothing here waits for its result.
            ActivityLauncher.startActivity(UsernamePasswordLoginActivity.class);
            v.clearFocus();
        }
    }
}
