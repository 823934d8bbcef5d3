/*
 * Shows one row of a topic ranking from a MarkerItem: a rank label, the title, the initiator, and
 * the discussion and read counts.
 */
package com.welrolix.ui.cell;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.welrolix.R;
import com.welrolix.model.MarkerItem;
import com.welrolix.infrastructure.crypto.NumberFormatter;
import com.solravia.android.extends_ui.ui_inject.Layout;
import com.solravia.android.extends_ui.ui_inject.ViewById;

/**
 * 话题列表
 */
@Layout(id = R.layout.cell_topic_list)
public class TopicListCell extends BaseCell
{
    @ViewById(id = R.id.indexTV) private TextView indexText;
    @ViewById(id = R.id.titleTV) private TextView titleText;
    @ViewById(id = R.id.userTV) private TextView userText;
    @ViewById(id = R.id.contentTV) private TextView contentText;
    /*data*/ private MarkerItem topicData;

    public TopicListCell(Context context)
    {
        super(context);
        init(context);
    }

    public TopicListCell(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(context);
    }

    private void init(Context context)
    {

    }

    @Override
    public void bind(Object data)
    {
        // data must be a MarkerItem; any other type throws ClassCastException.
        topicData = (MarkerItem) data;
        // Ranks up to 3 read "TOP" plus the number, so index 2 shows "TOP2". Zero or negative
        // indexes also take this branch. Higher ranks go through NumberFormatter.padNumber with width
        // 3.
        indexText.setText(topicData.index <= 3 ? String.format("TOP%d", topicData.index) : com.solravia.core.util.NumberFormatter.padZero(topicData.index, 3));
        // Uses the same index <= 3 test as the label text, so every TOP-labelled row gets the
        // shape_topic_list_top1 background.
        indexText.setBackgroundResource(topicData.index <= 3 ? R.drawable.shape_topic_list_top1 : R.drawable.shape_topic_list_top);
        titleText.setText(topicData.marker.getTitle());
        // The initiator label shows the user's getEmail value.
        userText.setText(String.format("发起者：%s", topicData.marker.getUser().getEmail()));
        // Both counts pass through the imported NumberFormatter.format before they are placed in
        // the text.
        contentText.setText(String.format("%s讨论  %s阅读", NumberFormatter.format(topicData.marker.getCommentCount()), NumberFormatter.format(topicData.marker.getViewCount())));
    }
}
