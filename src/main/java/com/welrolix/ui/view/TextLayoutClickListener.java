/*
 * Handles a tap on a text row's text block by opening the word editor with the existing text under
 * "content" and request code 104. This is the same launch as the pencil button. Afterwards it
 * calls onItemRefresh with the owner's current position.
 */
package com.welrolix.ui.view;

import android.os.Bundle;
import android.view.View;

import com.welrolix.ui.activity.ActivityAddNoteAddOrModifyWordActivity;
import com.welrolix.ui.bean.ResultDetailItemBean;

class TextLayoutClickListener implements View.OnClickListener {
    final ResultDetailItemView owner;
    final ResultDetailItemBean item;
    TextLayoutClickListener(ResultDetailItemView owner, ResultDetailItemBean item) {
        super();
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putString("content", item.getText());
        com.solravia.android.extends_ui.activity.ActivityLauncher.startActivity(ActivityAddNoteAddOrModifyWordActivity.class, 104, bundle);
        owner.listener.onItemRefresh(owner.currentPosition);
    }
}
