/*
 * A pay-method picker whose choice lives in a CounterModel, not in the view. The two rows write 2
 * or 1 into model.count, and both check icons are redrawn from that value. setData must come
 * first, because updateChecks and the row taps read the model without a null check. Confirm closes
 * the sheet and notifies the listener, which can read the choice from the same model it passed in.
 */
package com.welrolix.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.welrolix.R;
import com.welrolix.page.CounterModel;
import com.solravia.android.extends_ui.dialog.Dialogs;
import com.solravia.android.extends_ui.ui_inject.Layout;
import com.solravia.android.extends_ui.ui_inject.ViewById;
import com.solravia.android.extends_ui.ui_inject.ViewClick;

/**
 * 选择支付方式的弹层：选中的方式记在CounterModel.count里（2 支付宝，1 微信），点击确认交给监听者支付
 */
@Layout(id = R.layout.view_pick_pay_type_dialog)
public class PickPayTypeDialog extends BaseView {
    @ViewById(id = R.id.alipayCheckIV) private ImageView alipayCheck;
    @ViewById(id = R.id.wechatCheckIV) private ImageView wechatCheck;

    private CounterModel model;
    private OnPickPayTypeListener onPickPayTypeListener;

    public PickPayTypeDialog(Context context) {
        super(context);
    }

    public PickPayTypeDialog(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setData(Object data) {
        model = (CounterModel) data;
        updateChecks();
    }

    /**
     * 每次显示前恢复成默认的支付宝
     */
    public void refresh() {
        if (model != null) {
            model.reset();
            // The icons are redrawn right away from the count that reset leaves.
            updateChecks();
        }
    }

    private void updateChecks() {
        // A count other than 1 or 2 leaves both rows unchecked.
        alipayCheck.setImageResource(model.count == 2 ? R.drawable.icon_pay_type_checked : R.drawable.icon_pay_type_unchecked);
        wechatCheck.setImageResource(model.count == 1 ? R.drawable.icon_pay_type_checked : R.drawable.icon_pay_type_unchecked);
    }

    public void setOnPickPayTypeListener(OnPickPayTypeListener onPickPayTypeListener) {
        this.onPickPayTypeListener = onPickPayTypeListener;
    }

    @ViewClick(ids = {R.id.alipayLL, R.id.wechatLL})
    private void onTypeClick(View v) {
        model.count = v.getId() == R.id.alipayLL ? 2 : 1;
        updateChecks();
    }

    @ViewClick(ids = R.id.payTypeConfirmTV)
    private void onConfirmClick(View v) {
        // The sheet is closed before the listener runs, so the listener may open the next screen
        // or dialog.
        Dialogs.dismissDialog();
        if (onPickPayTypeListener != null) {
            onPickPayTypeListener.onPickPayType();
        }
    }

    /**
     * 确认支付方式
     */
    public interface OnPickPayTypeListener {
        void onPickPayType();
    }
}
