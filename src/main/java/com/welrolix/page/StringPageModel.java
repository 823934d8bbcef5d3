/*
 * Page model that carries a single string for LessonSimpleShowView to display.
 */
package com.welrolix.page;

import com.welrolix.ui.view.LessonSimpleShowView;
import com.solravia.android.extends_ui.item.ItemConsumer;

/**
 * 纯字符串的单条数据类
 */

public class StringPageModel extends BasePage {
    public String text;

    @Override
    public Class<? extends ItemConsumer> getConsumerType() {
        return LessonSimpleShowView.class;
    }
}
