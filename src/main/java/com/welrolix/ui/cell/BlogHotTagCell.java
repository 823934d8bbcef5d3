/*
 * Shows one hot blog tag as a bordered label whose look follows the tag's selected flag. bindData
 * sets the border drawable and the text colour as a matching pair for the selected or unselected
 * state, then writes the tag name.
 */
package com.welrolix.ui.cell;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrolix.R;
import com.welrolix.model.PayloadItem;
import com.solravia.android.extends_ui.ui_inject.Layout;
import com.solravia.android.extends_ui.ui_inject.ViewById;

/**
 * 博客热门标签item
 */
@Layout(id = R.layout.cell_welrolix_blog_hot_tag)
public class BlogHotTagCell extends BaseCell {
    @ViewById(id = R.id.boderLL) private LinearLayout borderLayout;
    @ViewById(id = R.id.textTV) private TextView textView;
    private PayloadItem data;

    public BlogHotTagCell(Context context) {
        super(context);
        initView();
    }

    public BlogHotTagCell(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * Empty; both constructors call it after super, so setup added here runs on either path.
     */
    private void initView() {
    }

    @Override
    public void bindData(Object data) {
        this.data = (PayloadItem)data;

        // Both branches set the background and the colour together, so a recycled cell never keeps
        // the other state's styling.
        if(this.data.payload.isSelected()) {
            borderLayout.setBackgroundResource(R.drawable.shap_welrolix_blog_hot_tag_select_true);
            textView.setTextColor(getResources().getColor(R.color.welrolix_blog_hot_tag_select_true));
        } else {
            borderLayout.setBackgroundResource(R.drawable.shap_welrolix_blog_hot_tag_select_false);
            textView.setTextColor(getResources().getColor(R.color.welrolix_blog_hot_tag_select_false));
        }

        textView.setText(this.data.payload.getName());
    }
}
