/*
 * Shows the product publishing form with a publish button whose text colour tracks whether the
 * form can be sent. onCreate builds a ProductPublishModel, gets its PublishBlogView from
 * DimenUtils and attaches it to the content frame. It then starts the button in the not-ready
 * colour, registers a PublishBlogToggleListener for state changes from the form, and installs a
 * PublishBlogRightButtonListener on the button.
 */
package com.welrolix.ui.activity;

import android.graphics.Color;
import android.os.Bundle;

import com.welrolix.page.ProductPublishModel;
import com.welrolix.ui.view.PublishBlogView;
import com.solravia.android.extends_ui.DimenUtils;

/**
 * 发布安博页面
 */
public class PublishWelrolixBlogActivity extends TitleRightButtonActivity {

    private ProductPublishModel blogRequest;

    PublishBlogView blogFormView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle("安博发布");
        setRightText2("发布");
        blogRequest = new ProductPublishModel();
        blogFormView = (PublishBlogView) DimenUtils.createView(blogRequest);
        DimenUtils.attachView(blogFormView, getContentFrame(), true);
        updatePublishButton(false);
        // 更新按钮状态
        blogFormView.setOnCanPublishStateUpdateListener(new PublishBlogToggleListener(this));

        // 发布按钮监听
        setRightButtonListener(new PublishBlogRightButtonListener(this));
    }

    /**
     * A true argument paints the button text white; false sets the fixed colour #b8df9a, which
     * onCreate uses as the starting state.
     */
    void updatePublishButton(boolean isSelected) {
        if (isSelected) {
            setRightTextColor2(Color.WHITE);
        } else {
            setRightTextColor2(Color.parseColor("#b8df9a"));
        }
    }
}
