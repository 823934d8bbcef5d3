/*
 * Shows one chat line: the sender's email in nameText, and the message content after a full-width
 * colon in messageText, tinted by message type.
 */
package com.welrolix.ui.cell;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.welrolix.R;
import com.welrolix.model.DataItem;
import com.solravia.android.extends_ui.ui_inject.Layout;
import com.solravia.android.extends_ui.ui_inject.ViewById;

@Layout(id = R.layout.cell_chatmessage)
public class ChatMessageCell extends BaseCell {
    @ViewById(id = R.id.nameTV)
    private TextView nameText;
    @ViewById(id = R.id.msgTV)
    private TextView messageText;
    private DataItem message;
    public ChatMessageCell(Context context) {
        super(context);
    }

    public ChatMessageCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void bindData(Object item) {
        // The item must be a DataItem, or the cast throws ClassCastException.
        message = (DataItem) item;
        // 按消息类型设置内容颜色：1白色，2红色
        if(message.data.getType()==1){
            messageText.setTextColor(0xFFFFFFFF);
        }else if(message.data.getType()==2){
            messageText.setTextColor(0xffff0000);
        }
        // The sender is shown by getUser().getEmail(), so a null user makes this line throw.
        nameText.setText(this.message.data.getUser().getEmail());
        // The colon is concatenated in front, so content "hi" is shown as "：hi". For any type
        // other than 1 or 2, messageText keeps the color set by an earlier bind.
        messageText.setText("："+this.message.data.getContent());

    }
}
