/*
 * Page model that carries a single string for LessonTitleView to display.
 */
package com.welrolix.page;

import com.welrolix.ui.view.LessonTitleView;
import com.solravia.android.extends_ui.item.ItemConsumer;

/**
 * 纯字符串的单条数据类
 */

public class StringDetailPageModel extends BasePage {
    public String text;

    @Override
    public Class<? extends ItemConsumer> getConsumerType() {
        return LessonTitleView.class;
    }
}
