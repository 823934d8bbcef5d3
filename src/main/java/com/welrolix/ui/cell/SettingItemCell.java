/*
 * Shows one notification setting as a name and an on/off switch. bind sets the switch from the
 * model's isOpen. Taps go to a SwitchItemClickListener added in each constructor, which flips the
 * switch, sends the change and, once it succeeds, refreshes the adapter supplied by setAdapter.
 */
package com.welrolix.ui.cell;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welrolix.R;
import com.welrolix.model.RefundCellModel;
import com.hyphenate.chatui.widget.EaseSwitchButton;
import com.solravia.android.extends_ui.ui_inject.Layout;
import com.solravia.android.extends_ui.ui_inject.ViewById;

/**
 * 消息通知中 接收新消息通知 cell
 */

@Layout(id = R.layout.cell_new_msg_setting_item)
public class SettingItemCell extends BaseCell {
    @ViewById(id = R.id.nameTV)
    private TextView nameText;
    @ViewById(id = R.id.switchSB)
    EaseSwitchButton switchButton;
    /**
     * settingItemData and adapter are package-private for the click listener and its callback;
     * adapter must be set before a switch request succeeds.
     */
    RefundCellModel settingItemData;
    BaseAdapter adapter;


    public SettingItemCell(Context context) {
        super(context);
        initListener(context);
    }

    public SettingItemCell(Context context, AttributeSet opt) {
        super(context, opt);
        initListener(context);
    }


    private void initListener(Context context) {
        switchButton.setOnClickListener(new SwitchItemClickListener(this));

    }


    public void setAdapter(BaseAdapter adapter) {
        this.adapter = adapter;
    }


    @Override
    public void bind(Object object) {
        this.settingItemData = (RefundCellModel) object;
        nameText.setText(settingItemData.data.getName());
        if (settingItemData.data.isOpen()) {
            switchButton.openSwitch();
        } else {
            switchButton.closeSwitch();
        }
    }
}
