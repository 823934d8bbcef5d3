/*
 * A reward sheet backed by a WalletWithdrawModel. setData stores the model, shows its current
 * balance and starts a background WorkTask: RewardListWorker calls submit and then refreshBalance,
 * and RewardListCallback redraws on success or toasts a text failure. The change button calls
 * refreshBalance again and redraws. Confirm rejects a missing or non-positive balance and
 * otherwise hands off to OnPayClickListener. The worker and the view share one model, so the
 * amount shown is whatever balance it holds when showAmount runs.
 */
package com.welrolix.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.welrolix.R;
import com.welrolix.page.WalletWithdrawModel;
import com.solravia.android.extends_ui.DimenUtils;
import com.solravia.android.extends_ui.dialog.Dialogs;
import com.solravia.android.extends_ui.ui_inject.Layout;
import com.solravia.android.extends_ui.ui_inject.ViewById;
import com.solravia.android.extends_ui.ui_inject.ViewClick;
import com.solravia.android.loader.WorkTask;
import com.solravia.core.executor.TaskManager;

/**
 * 打赏弹层：从服务器取可选的打赏金额，随机给出一个（可以换一个），点击打赏交给监听者去选择支付方式
 */
@Layout(id = R.layout.view_pay_dialog)
public class PayDialog extends BaseView {
    @ViewById(id = R.id.payAmountTV) private TextView amountText;
    @ViewById(id = R.id.payConfirmTV) private TextView confirmText;

    private WalletWithdrawModel model;
    private OnPayClickListener onPayClickListener;

    public PayDialog(Context context) {
        super(context);
    }

    public PayDialog(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setData(Object data) {
        model = (WalletWithdrawModel) data;
        // The amount is shown at once, before loading, so the field holds the model's starting
        // balance until the worker finishes.
        showAmount();
        // 金额列表在后台加载，加载完后随机出一个金额
        TaskManager.getDefaultExecutor().execute(new WorkTask(new RewardListWorker(model), new RewardListCallback(this)));
    }

    /**
     * 重新随机一个打赏金额
     */
    public void refresh() {
        if (model != null) {
            model.refreshBalance();
            showAmount();
        }
    }

    final void showAmount() {
        // Formats with two decimals, so a balance of 5 shows as 5.00. String.format uses the
        // default locale.
        amountText.setText(String.format("%.2f", model.balance));
    }

    public void setOnPayClickListener(OnPayClickListener onPayClickListener) {
        this.onPayClickListener = onPayClickListener;
    }

    @ViewClick(ids = R.id.payChangeTV)
    private void onChangeClick(View v) {
        refresh();
    }

    @ViewClick(ids = R.id.payCloseIV)
    private void onCloseClick(View v) {
        Dialogs.dismissDialog();
    }

    @ViewClick(ids = R.id.payConfirmTV)
    private void onConfirmClick(View v) {
        // This also rejects taps made before setData, or before loading has produced a positive
        // balance.
        if (model == null || model.balance <= 0) {
            DimenUtils.showToast("暂无可打赏的金额");
            return;
        }
        if (onPayClickListener != null) {
            onPayClickListener.onPayClick();
        }
    }

    /**
     * 点击打赏
     */
    public interface OnPayClickListener {
        void onPayClick();
    }

    /**
     * 加载可选的打赏金额
     */
    static class RewardListWorker implements WorkTask.Worker {
        final WalletWithdrawModel model;

        RewardListWorker(WalletWithdrawModel model) {
            this.model = model;
        }

        @Override
        public void doWork(WorkTask task) {
            try {
                task.notifyStart("正在加载...");
                // submit runs before refreshBalance. An exception from either is reported through
                // notifyFailure instead of being thrown.
                model.submit();
                model.refreshBalance();
                task.notifySuccess("加载成功");
            } catch (Exception e) {
                task.notifyFailure(e.getMessage());
            }
        }
    }

    /**
     * 金额加载完后刷新显示
     */
    static class RewardListCallback implements WorkTask.Callback {
        final PayDialog dialog;

        RewardListCallback(PayDialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void onStart(WorkTask task) {
        }

        @Override
        public void onSuccess(WorkTask task) {
            // Redraws from the same model the worker just updated.
            dialog.showAmount();
        }

        @Override
        public void onFailure(WorkTask task) {
            if (task.getResult() instanceof CharSequence) {
                // Only text results are shown; any other result fails with no message.
                DimenUtils.showToast((CharSequence) task.getResult());
            }
        }
    }
}
