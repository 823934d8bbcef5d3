/*
 * A pay-type sheet whose three rows share one click handler. Every tap closes the sheet first, and
 * cancel stops there. The other two rows report type 1 for the alipay row or type 2 for the wechat
 * row to the listener.
 */
package com.welrolix.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.welrolix.R;
import com.solravia.android.extends_ui.dialog.Dialogs;
import com.solravia.android.extends_ui.ui_inject.Layout;
import com.solravia.android.extends_ui.ui_inject.ViewClick;

/**
 * 订单支付方式选择：1 支付宝，2 微信，选中后关闭弹层并通知监听者
 */
@Layout(id = R.layout.view_pay_type_dialog)
public class PayTypeDialog extends BaseView {
    private OnPayTypeListener onPayTypeListener;

    public PayTypeDialog(Context context) {
        super(context);
    }

    public PayTypeDialog(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnPickPayTypeListener(OnPayTypeListener onPayTypeListener) {
        this.onPayTypeListener = onPayTypeListener;
    }

    @ViewClick(ids = {R.id.alipayLL, R.id.wechatLL, R.id.payTypeCancelTV})
    private void onTypeClick(View v) {
        Dialogs.dismissDialog();
        // With no listener set, a type tap only closes the sheet.
        if (v.getId() == R.id.payTypeCancelTV || onPayTypeListener == null) {
            return;
        }
        // Any id other than alipayLL maps to 2, and among the bound ids only wechatLL reaches this
        // point.
        onPayTypeListener.onPayTypeSelected(v.getId() == R.id.alipayLL ? 1 : 2);
    }

    /**
     * 选中支付方式
     */
    public interface OnPayTypeListener {
        void onPayTypeSelected(int type);
    }
}
