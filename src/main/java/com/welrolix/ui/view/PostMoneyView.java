/*
 * Drives a withdrawal form built from a bank card slot, an amount field and a submit button, all
 * backed by a WithdrawPageModel. bind writes the day's available money and remaining count into
 * the hint and label, hooks up the amount watcher, and calls refresh. Every later change also goes
 * through refresh. A card chosen in PickBankCardActivity comes back as a ReceiveDataEvent with
 * request code 100 while the view is attached. Submitting checks remaining count, card and amount
 * before running the model's submit task; success opens the result screen and finishes this one.
 */
package com.welrolix.ui.view;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrolix.R;
import com.welrolix.model.BankCardPickCellModel;
import com.welrolix.page.WithdrawPageModel;
import com.welrolix.ui.activity.AddBankCardGetMoneySuccessActivity;
import com.welrolix.ui.activity.BaseActivity;
import com.welrolix.ui.activity.PickBankCardActivity;
import com.welrolix.ui.cell.PickBankCardCell;
import com.solravia.android.extends_ui.DimenUtils;
import com.solravia.android.extends_ui.activity.ActivityLauncher;
import com.solravia.android.extends_ui.ui_inject.Layout;
import com.solravia.android.extends_ui.ui_inject.ViewById;
import com.solravia.android.extends_ui.ui_inject.ViewClick;
import com.solravia.android.loader.WorkTask;
import com.solravia.android.loader.ui.DialogProcessView;
import com.solravia.android.loader.ui.ResultCallback;
import com.solravia.android.ulfybus.EventBus;
import com.solravia.android.ulfybus.Subscribe;
import com.solravia.core.executor.TaskManager;

@Layout(id = R.layout.view_postmoney)
public class PostMoneyView extends BaseView implements TextWatcher {
    @ViewById(id = R.id.pickBankCardFL)
    private FrameLayout bankCardFrame;
    @ViewById(id = R.id.pickBankCardLL)
    private LinearLayout emptyBankCardLayout;
    @ViewById(id = R.id.bankCardCell)
    private PickBankCardCell bankCardCell;
    @ViewById(id = R.id.canPostOutMoneyEV)
    private EditText amountEdit;
    @ViewById(id = R.id.canPostCountTV)
    private TextView remainingCountText;
    @ViewById(id = R.id.postMoneyTV)
    private TextView submitText;

    /**
     * Set by bind and read by every handler. bankCard is replaced whenever a picked card arrives.
     */
    private WithdrawPageModel moneyInfo;


    public PostMoneyView(Context context) {
        super(context);

    }

    public PostMoneyView(Context context, AttributeSet atts) {
        super(context, atts);
    }

    @Override
    public void bind(Object model) {
        moneyInfo = (WithdrawPageModel) model;

        amountEdit.setHint("本日可转出：" + moneyInfo.money + "（余额）");
        remainingCountText.setText("每笔限额1.00~1000.00元，本次还可转出" + moneyInfo.count + "次");

        // Adding the watcher here, after moneyInfo is set, means refresh never runs against a null
        // model.
        amountEdit.addTextChangedListener(this);
        submitText.setEnabled(false);
        refresh();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        refresh();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }


    /**
     * Shows either the empty placeholder or the card cell, never both. Submit is enabled only with
     * a card and a non-empty amount. The remaining count is not considered here, so submitWithdraw
     * checks it itself.
     */
    private void refresh() {
        if (moneyInfo.bankCard == null) {
            emptyBankCardLayout.setVisibility(VISIBLE);
            bankCardCell.setVisibility(GONE);
        } else {
            emptyBankCardLayout.setVisibility(GONE);
            bankCardCell.setVisibility(VISIBLE);
            bankCardCell.bind(moneyInfo.bankCard);
        }

        if (DimenUtils.isEmpty(amountEdit) || moneyInfo.bankCard == null) {
            submitText.setEnabled(false);
        } else {
            submitText.setEnabled(true);
        }
    }

    @ViewClick(ids = R.id.pickBankCardLL)
    private void pickBankCard(View view) {
        // Request code 100 is the code onBankCardSelected matches on.
        ActivityLauncher.startActivity(PickBankCardActivity.class, 100, null);
    }

    @ViewClick(ids = R.id.postMoneyTV)
    private void submitWithdraw(View view) {
        // The checks run in this order, so with no transfers left the user sees that message even
        // if the card and amount are also missing.
        if (moneyInfo.count <= 0) {
            DimenUtils.showToast("今日可转次数已用完");
        } else if (moneyInfo.bankCard == null) {
            DimenUtils.showToast("请选择银行卡");
        } else if (DimenUtils.isEmpty(amountEdit)) {
            DimenUtils.showToast("请填写转出金额");
        } else {
            // The raw text is stored unparsed. The per-transfer limits shown in the label are not
            // checked here.
            moneyInfo.withdrawAmount = amountEdit.getText().toString();

            WorkTask.Callback callback = (WorkTask.Callback) new DialogProcessView().setTimer(new WithdrawCallback());
            TaskManager.getDefaultExecutor().execute(new WorkTask(moneyInfo.createSubmitTask(), callback));
        }
    }


    class WithdrawCallback extends ResultCallback {
        @Override
        public void onSuccess(Object returnValue) {
            Bundle bundle = new Bundle();
            bundle.putInt("from", 2);
            ActivityLauncher.startActivity(AddBankCardGetMoneySuccessActivity.class, -1, bundle);
            // Finishes the current activity after the success screen has been started.
            ActivityLauncher.finishActivity();
        }
    }

    @Subscribe(mode = 0)
    public void onBankCardSelected(BaseActivity.ReceiveDataEvent event) {
        // Other request codes leave the card and the layout unchanged.
        if (event.requestCode == 100) {
            moneyInfo.bankCard = (BankCardPickCellModel) event.data.getSerializable("BankCardCM");
            refresh();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }
}
