/*
 * Updates the publish text's remaining-character label as the text length changes, against a limit
 * of 500.
 */
package com.welrolix.ui.activity;

import android.view.View;

import com.solravia.android.extends_ui.helper.LengthWatcher;

class PublishDynamicWordCountListener implements LengthWatcher.LengthListener {
    final PublishDynamicActivity activity;

    PublishDynamicWordCountListener(PublishDynamicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLengthChanged(int length) {
        // The label is hidden while more than 50 characters remain. For example, length 460 leaves
        // 40, so the label appears with 40.
        activity.wordCountTV.setVisibility((500 - length) > 50 ? View.INVISIBLE : View.VISIBLE);
        activity.wordCountTV.setText(String.format("剩余%d字", 500 - length));
    }
}
