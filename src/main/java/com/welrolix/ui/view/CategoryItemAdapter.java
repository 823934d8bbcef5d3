/*
 * Supplies the item views for a LessonCategoryView's flow layout. The count and each item are read
 * from categoryView.categoryModel.favorites at call time, so that list must be set before the
 * layout asks for anything.
 */
package com.welrolix.ui.view;

import android.view.View;
import android.view.ViewGroup;

import com.solravia.android.extends_ui.DimenUtils;
import com.solravia.android.extends_ui.controls.ViewProvider;

class CategoryItemAdapter implements ViewProvider {
    final LessonCategoryView categoryView;

    CategoryItemAdapter(LessonCategoryView categoryView) { this.categoryView = categoryView; }

    @Override public int getCount() { return categoryView.categoryModel.favorites.size(); }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return DimenUtils.bindView(convertView, categoryView.categoryModel.favorites.get(position));
    }

}
