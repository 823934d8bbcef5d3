/*
 * Lets the user pick a lesson category from a FlowLayout of favorites and returns the pick to the
 * calling screen. Each constructor builds the FlowAdapter with this view as click listener.
 * setData then stores the FavoritePage and attaches a CategoryItemAdapter that reads its
 * favorites. A tap marks the category at that position in the model's request as selected and
 * finishes with it under "lessonCategory".
 */
package com.welrolix.ui.view;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;

import com.welrolix.R;
import com.welrolix.page.FavoritePage;
import com.solravia.android.extends_ui.activity.ActivityLauncher;
import com.solravia.android.extends_ui.controls.FlowAdapter;
import com.solravia.android.extends_ui.controls.FlowLayout;
import com.solravia.android.extends_ui.ui_inject.Layout;
import com.solravia.android.extends_ui.ui_inject.ViewById;

@Layout(id = R.layout.view_lesson_category)
public class LessonCategoryView extends BaseView implements FlowAdapter.OnItemClickListener {
    @ViewById(id = R.id.hotTagFL)
    private FlowLayout hotTagFlowLayout;
    FavoritePage categoryModel;
    private FlowAdapter flowAdapter;

    public LessonCategoryView(Context context) {
        super(context);
        initAdapter();
    }

    public LessonCategoryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAdapter();
    }

    /**
     * Runs in both constructors, so the adapter exists before setData attaches its view provider.
     */
    private void initAdapter() {
        flowAdapter = new FlowAdapter(hotTagFlowLayout);
        flowAdapter.setOnItemClickListener(this);
    }

    @Override
    public void setData(Object data) {
        categoryModel = (FavoritePage) data;
        flowAdapter.setViewProvider(new CategoryItemAdapter(this));
    }

    @Override
    public void onItemClick(FlowLayout flowLayout, View view, int position) {
        // The tapped position is looked up in request's categories, while the tags come from
        // favorites. The two lists must keep the same order and length.
        categoryModel.request.getCategory(position).setSelected(true);
        Bundle bundle = new Bundle();
        bundle.putSerializable("lessonCategory", categoryModel.request.getCategory(position));
        ActivityLauncher.finishWithResult(bundle);
    }

}
