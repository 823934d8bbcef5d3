/*
 * Opens TopicDetailsActivity with the owner's topic item id under key topicId. The topic item is
 * read when the tap happens, so the listener follows whichever item the owner holds at that
 * moment.
 */
package com.welrolix.ui.view;

import android.content.Intent;
import android.view.View;

import com.welrolix.ui.activity.TopicDetailsActivity;

class TopicDetailClickListener implements View.OnClickListener {
final CommunityListTopicItemView owner;

    TopicDetailClickListener(CommunityListTopicItemView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(owner.context, TopicDetailsActivity.class);
        intent.putExtra("topicId", owner.topicItem.getId());
        owner.context.startActivity(intent);
    }
}
