/*
 * Adds the cached logged-in user's id to the fragment arguments as user_id and leaves all listing
 * to UserPgsFragment.
 */
package com.welrolix.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.welrolix.model2.User;
import com.solravia.android.entity.EntityCache;

/**
 * 我的活动列表：登录用户某一类（参数type）的认证活动，用户id取当前登录用户
 */
public class ActivityListFragment extends UserPgsFragment {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        User user = EntityCache.getSerializable(User.class);
        // A user_id passed in explicitly is kept. With no arguments bundle or no cached User,
        // nothing is added.
        if (args != null && !args.containsKey("user_id") && user != null) {
            args.putString("user_id", user.getUserId());
        }
    }
}
