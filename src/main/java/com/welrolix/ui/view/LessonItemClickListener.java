package com.welrolix.ui.view;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.welrolix.model.LessonSearchItem;
import com.welrolix.ui.activity.LessonDetailsActivity;
import com.solravia.android.extends_ui.activity.ActivityLauncher;
import com.solravia.android.extends_ui.controls.ItemListController;

/**
 * Opens the lesson details screen for the tapped row. The row comes from the bound lessons list
 * and must be a LessonSearchItem, or the cast throws.
 */
class LessonItemClickListener implements ItemListController.ItemClickListener {
    final AllSearchView owner;

    LessonItemClickListener(AllSearchView view) {
        this.owner = view;
    }

    @Override
    public void onItemClick(LinearLayout parent, ViewGroup outer, View child, int position) {
        Bundle bundle = new Bundle();
        // The key is just "id", unlike the more specific keys the other listeners use.
        bundle.putString("id", ((LessonSearchItem) owner.data.lessons.get(position)).data.getRoomId());
        ActivityLauncher.startActivity(LessonDetailsActivity.class, -1, bundle);
    }
}
