/*
 * Debounced click relay for a topic item view: butterknife's DebouncingOnClickListener lets
 * doClick run only for taps that are not too close together, and each one goes to the owner's
 * onClick.
 */
package com.welrolix.ui.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class TopicItemClickListenerOne extends DebouncingOnClickListener {
final CommunityListTopicItemView$$ViewBinder binder;
final CommunityListTopicItemView owner;

    TopicItemClickListenerOne(CommunityListTopicItemView$$ViewBinder binder, CommunityListTopicItemView owner) {
        super();
        this.binder = binder;
        this.owner = owner;
    }

    @Override
    public void doClick(View view) {
        owner.onClick(view);
    }
}
