/*
 * Opens LessonDetailsActivity for a tapped search result, and passes the room id of the tapped
 * entry under the "id" key.
 */
package com.welrolix.ui.view;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.welrolix.model.LessonSearchItem;
import com.welrolix.ui.activity.LessonDetailsActivity;
import com.solravia.android.extends_ui.activity.ActivityLauncher;

class LessonSearchItemClickListener implements AdapterView.OnItemClickListener {
    final LessonSearchView owner;

    LessonSearchItemClickListener(LessonSearchView owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Bundle bundle = new Bundle();
        // The position indexes the owner's data.items, which is the list the adapter was built on.
        // Every entry is cast to LessonSearchItem.
        bundle.putString("id", ((LessonSearchItem) owner.data.items.get(position)).data.getRoomId());
        ActivityLauncher.startActivity(LessonDetailsActivity.class, -1, bundle);
    }
}
