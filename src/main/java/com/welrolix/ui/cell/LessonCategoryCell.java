/*
 * Lesson category tag. bind shows the category name and switches the tag's background and text
 * colour between a selected and an unselected style, based on data.isSelected().
 */
package com.welrolix.ui.cell;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrolix.R;
import com.welrolix.model.ShopCellModel;
import com.solravia.android.extends_ui.ui_inject.Layout;
import com.solravia.android.extends_ui.ui_inject.ViewById;

/**
 * 课程分类Cell
 */
@Layout(id = R.layout.cell_lesson_category)
public class LessonCategoryCell extends BaseCell {
    @ViewById(id = R.id.boderLL) private LinearLayout border;
    @ViewById(id = R.id.textTV) private TextView text;
    private ShopCellModel category;

    public LessonCategoryCell(Context context) {
        super(context);
        init();
    }

    public LessonCategoryCell(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
    }

    @Override
    public void bind(Object object) {
        category = (ShopCellModel) object;

        // Both styles are applied explicitly on every bind, so a recycled tag never keeps the
        // selected look of an earlier category. The background and colour resources are paired,
        // one pair per state.
        if (category.data.isSelected()) {
            border.setBackgroundResource(R.drawable.shap_welrolix_blog_hot_tag_select_true);
            text.setTextColor(getResources().getColor(R.color.welrolix_blog_hot_tag_select_true));
        } else {
            border.setBackgroundResource(R.drawable.shap_welrolix_blog_hot_tag_select_false);
            text.setTextColor(getResources().getColor(R.color.welrolix_blog_hot_tag_select_false));
        }

        text.setText(category.data.getName());
    }
}
