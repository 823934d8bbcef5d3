/*
 * One saved receiving address: name, mobile and full address, a default marker, and check, edit
 * and delete controls. None of the controls acts on its own; each forwards the bound
 * SettingCellModel to the OnOperateListener set on the cell. Clicks are ignored while no listener
 * is set.
 */
package com.welrolix.ui.cell;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrolix.R;
import com.welrolix.model.SettingCellModel;
import com.solravia.android.extends_ui.ui_inject.Layout;
import com.solravia.android.extends_ui.ui_inject.ViewById;
import com.solravia.android.extends_ui.ui_inject.ViewClick;

@Layout(id = R.layout.cell_receivegoodaddress)
public class ReceiveAddressCell extends BaseCell {
    // view
    @ViewById(id = R.id.nameTV)
    private TextView nameText;
    @ViewById(id = R.id.mobileTV)
    private TextView mobileText;
    @ViewById(id = R.id.addressTV)
    private TextView addressText;
    @ViewById(id = R.id.editOperationLL)
    private LinearLayout editLayout;
    @ViewById(id = R.id.checkLL)
    private LinearLayout checkLayout;
    @ViewById(id = R.id.checkIV)
    private ImageView checkImage;
    @ViewById(id = R.id.checkTV)
    private TextView checkText;
    @ViewById(id = R.id.editLL)
    private LinearLayout editButton;
    @ViewById(id = R.id.deleteLL)
    private LinearLayout deleteButton;

    private OnOperateListener operateListener;
    private SettingCellModel data;

    public ReceiveAddressCell(Context context) {
        super(context);
    }

    public ReceiveAddressCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void bindData(Object model) {
        data = (SettingCellModel) model;
        // The name and mobile fields come from the consignee's getEmail() and getAvatar() as the
        // model defines them.
        nameText.setText(data.data.getConsignee().getEmail());
        mobileText.setText(data.data.getConsignee().getAvatar());
        addressText.setText(data.data.getRegion().getFullAddress());
        // The editOperationLL row is hidden when getWelrolixConsignee() is true and shown
        // otherwise.
        editLayout.setVisibility(data.data.getWelrolixConsignee() ? View.GONE : View.VISIBLE);
        // getTacitly() picks the marker: checked icon with green text when true, unchecked icon
        // with grey text when false. Both branches set both, so recycled rows stay correct.
        if (data.data.getTacitly()) {
            checkImage.setImageResource(R.drawable.icon_selected_nor);
            checkText.setTextColor(Color.parseColor("#89d663"));
        } else {
            checkImage.setImageResource(R.drawable.icon_selected1_nor);
            checkText.setTextColor(Color.parseColor("#aaaaaa"));
        }
    }

    @ViewClick(ids = R.id.checkLL)
    private void onCheckClick(View view) {
        if (operateListener != null) {
            // The handlers pass data, the model from the last bindData call, so a click before any
            // bind passes null.
            operateListener.onCheck(data);
        }
    }

    @ViewClick(ids = R.id.editLL)
    private void onEditClick(View view) {
        if (operateListener != null) {
            operateListener.onEdit(data);
        }
    }

    @ViewClick(ids = R.id.deleteLL)
    private void onDeleteClick(View view) {
        if (operateListener != null) {
            operateListener.onDelete(data);
        }
    }

    /**
     * This method takes an OnOperateListener, so it overloads View.setOnClickListener rather than
     * replacing it. Passing null turns all three controls off.
     */
    public void setOnClickListener(OnOperateListener listener) {
        operateListener = listener;
    }

    /**
     * Callbacks for the three controls, each given the bound address model.
     */
    public interface OnOperateListener {
        public void onCheck(SettingCellModel model);

        public void onEdit(SettingCellModel model);

        public void onDelete(SettingCellModel model);
    }
}
