/*
 * Opens the result detail screen for a tapped row of the notes section in AllSearchView.
 */
package com.welrolix.ui.view;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.welrolix.model.CommentItemCellModel;
import com.welrolix.ui.activity.ResultDetailActivity;
import com.solravia.android.extends_ui.activity.ActivityLauncher;
import com.solravia.android.extends_ui.controls.ItemListController;

class ResultItemClickListener implements ItemListController.ItemClickListener {
    final AllSearchView owner;

    ResultItemClickListener(AllSearchView view) {
        this.owner = view;
    }

    @Override
    public void onItemClick(LinearLayout parent, ViewGroup outer, View child, int position) {
        Bundle bundle = new Bundle();
        // The tapped position indexes owner.data.notes, whose rows must be CommentItemCellModel;
        // the id from their data is passed under result_id.
        bundle.putString("result_id", ((CommentItemCellModel) owner.data.notes.get(position)).data.getId());
        ActivityLauncher.startActivity(ResultDetailActivity.class, -1, bundle);
    }
}
