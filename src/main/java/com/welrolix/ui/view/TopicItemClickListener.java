/*
 * Opens the topic details screen for a tapped list row, passing the marker's id under the topicId
 * key.
 */
package com.welrolix.ui.view;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.welrolix.model.MarkerItem;
import com.welrolix.ui.activity.TopicDetailsActivity;
import com.solravia.android.extends_ui.activity.ActivityLauncher;

class TopicItemClickListener implements AdapterView.OnItemClickListener {
    final TopicListView owner;

    TopicItemClickListener(TopicListView owner) {
        this.owner = owner;
    }

    @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Bundle bundle = new Bundle();
        // Unlike the comment list, position indexes topicData.items directly with no offset, and
        // each entry must be a MarkerItem.
        bundle.putString("topicId", ((MarkerItem) owner.topicData.items.get(position)).marker.getId());
        ActivityLauncher.startActivity(TopicDetailsActivity.class, -1, bundle);
    }
}
