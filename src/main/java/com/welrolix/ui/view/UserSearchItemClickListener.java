/*
 * Reads view.searchResult when the tap happens rather than keeping a copy, so it follows whatever
 * results UserSearchView holds at that moment; the profile screen gets the item's config user id
 * under "userId".
 */
package com.welrolix.ui.view;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.welrolix.model.LabelItem;
import com.welrolix.ui.activity.UserInfoActivity;
import com.solravia.android.extends_ui.activity.ActivityLauncher;

/**
 * Opens the profile of the tapped search result. The position indexes searchResult.results
 * directly.
 */
class UserSearchItemClickListener implements AdapterView.OnItemClickListener {
    final UserSearchView view;

    UserSearchItemClickListener(UserSearchView userSearchView) {
        this.view = userSearchView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View convertView, int position, long id) {
        Bundle bundle = new Bundle();
        // Every result must be a LabelItem; any other type throws ClassCastException.
        bundle.putString("userId", ((LabelItem) this.view.searchResult.results.get(position)).config.getUserId());
        ActivityLauncher.startActivity(UserInfoActivity.class,-1,bundle);
    }
}
