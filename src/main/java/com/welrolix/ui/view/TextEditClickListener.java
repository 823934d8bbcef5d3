/*
 * Opens the word editor from a text row's pencil button, passing the current text under "content"
 * with request code 104. It then reports the owner's current position to the host. It matches
 * TextLayoutClickListener, so both taps lead into the same edit flow.
 */
package com.welrolix.ui.view;

import android.os.Bundle;
import android.view.View;

import com.welrolix.ui.activity.ActivityAddNoteAddOrModifyWordActivity;
import com.welrolix.ui.bean.ResultDetailItemBean;

class TextEditClickListener implements View.OnClickListener {
    final ResultDetailItemView owner;
    final ResultDetailItemBean item;
    TextEditClickListener(ResultDetailItemView owner, ResultDetailItemBean item) {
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
