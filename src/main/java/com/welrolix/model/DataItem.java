/*
 * Wraps one chat message so ChatMessageCell can draw it as a list item; the message is given at
 * construction and kept in a public field.
 */
package com.welrolix.model;

import com.welrolix.model2.ChatMessage;
import com.welrolix.ui.cell.ChatMessageCell;
import com.solravia.android.extends_ui.item.ItemConsumer;

public class DataItem extends BaseItem {

    public DataItem(ChatMessage data) {
        this.data = data;
    }

    public ChatMessage data;

    @Override
    public Class<? extends ItemConsumer> getConsumerType() {
        return ChatMessageCell.class;
    }
}
