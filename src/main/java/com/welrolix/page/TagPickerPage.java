/*
 * Tag selection page. createLoader gives a TagLoader that fills tags and items. selection, a
 * HotTagSelector built with 2, is shared with the view through getSelection.
 */
package com.welrolix.page;

import com.welrolix.model2.BlogTag;
import com.welrolix.model2.HotTagSelector;
import com.welrolix.ui.view.TagSelectView;
import com.solravia.android.extends_ui.item.ConsumerTypeProvider;
import com.solravia.android.extends_ui.item.ItemConsumer;
import com.solravia.android.loader.WorkTask;

import java.util.ArrayList;
import java.util.List;

public class TagPickerPage extends BasePage {
    List<BlogTag> tags;
    HotTagSelector selection = new HotTagSelector(2);

    public List<ConsumerTypeProvider> items = new ArrayList<>();

    public WorkTask.Worker createLoader(List<BlogTag> list) {
        return new TagLoader(this, list);
    }

    public HotTagSelector getSelection() {
        return selection;
    }

    @Override
    public Class<? extends ItemConsumer> getConsumerType() {
        return TagSelectView.class;
    }
}
