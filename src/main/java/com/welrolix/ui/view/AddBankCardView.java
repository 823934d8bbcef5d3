/*
 * Form view for adding a bank card. setData takes the page object and registers this view as text
 * watcher on the three inputs; the next-step button stays disabled until none of them is empty.
 * Clicking next step checks the fields again in order, copies the trimmed values into the page's
 * card and runs the page's add task behind a progress dialog. On success the callback shows the
 * returned message, opens the success screen with from=1 and finishes the add-card activity.
 */
package com.welrolix.ui.view;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.welrolix.R;
import com.welrolix.page.BankCardPage;
import com.welrolix.ui.activity.AddBankCardActivity;
import com.welrolix.ui.activity.AddBankCardGetMoneySuccessActivity;
import com.welrolix.ui.activity.WebActivity;
import com.welrolix.util.ServerUrls;
import com.solravia.android.extends_ui.DimenUtils;
import com.solravia.android.extends_ui.activity.ActivityLauncher;
import com.solravia.android.extends_ui.ui_inject.Layout;
import com.solravia.android.extends_ui.ui_inject.ViewById;
import com.solravia.android.extends_ui.ui_inject.ViewClick;
import com.solravia.android.loader.WorkTask;
import com.solravia.android.loader.ui.DialogProcessView;
import com.solravia.android.loader.ui.ResultCallback;
import com.solravia.core.executor.TaskManager;

/**
 * 添加银行卡
 */
@Layout(id = R.layout.view_addbankcard)
public class AddBankCardView extends BaseView implements TextWatcher{

    @ViewById(id = R.id.peopleET) EditText peopleEditText;// 持卡人
    @ViewById(id = R.id.cardNumberET) EditText cardNumberEditText;// 银行卡号
    @ViewById(id = R.id.phoneET) EditText phoneEditText;// 手机号
    @ViewById(id = R.id.serviceAgrementTV) TextView serviceAgreementView;// 服务协议
    @ViewById(id = R.id.nextStepTV) TextView nextStepView;// 下一步

    /**
     * Set only in setData; onNextStepClick dereferences it, so setData must run before the button
     * can be clicked.
     */
    private BankCardPage cardBean;

    public AddBankCardView(Context context) { super(context); }

    public AddBankCardView(Context context, AttributeSet attrs) { super(context, attrs); }

    @Override
    public void setData(Object data) {
        cardBean = (BankCardPage) data;
        // The same watcher goes on all three fields, so any edit re-evaluates every field, not
        // just the one that changed.
        peopleEditText.addTextChangedListener(this);
        cardNumberEditText.addTextChangedListener(this);
        phoneEditText.addTextChangedListener(this);
        // Starts disabled until the first text change evaluates the fields.
        nextStepView.setEnabled(false);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        // One empty field is enough to disable the button; all three must be filled to enable it.
        if(DimenUtils.isEmpty(peopleEditText) || DimenUtils.isEmpty(cardNumberEditText) || DimenUtils.isEmpty(phoneEditText)) {
            nextStepView.setEnabled(false);
        } else {
            nextStepView.setEnabled(true);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @ViewClick(ids = R.id.showTipIV) private void showBindCardTip(View view) {
        DimenUtils.showToast("为保障您的资金安全，只能绑定认证用户本人的银行卡");
    }

    @ViewClick(ids = R.id.serviceAgrementTV) private void onAgreementClick(View view) {
        Bundle args = new Bundle();
        args.putString("web_url", ServerUrls.baseUrl + "/index.php/weixin/finance/agreement");// 服务协议
        ActivityLauncher.startActivity(WebActivity.class, -1, args);
    }

    @ViewClick(ids = R.id.nextStepTV) private void onNextStepClick(View view) {

        // Checked in this fixed order, so only the first missing field is reported, e.g. holder
        // and phone empty shows only the holder message.
        if (DimenUtils.isEmpty(peopleEditText)) {
            DimenUtils.showToast("请填写持卡人姓名");
        } else if (DimenUtils.isEmpty(cardNumberEditText)) {
            DimenUtils.showToast("请填写银行卡号");
        } else if (DimenUtils.isEmpty(phoneEditText)) {
            DimenUtils.showToast("请填预留手机号");
        } else {
            cardBean.card.holderName = peopleEditText.getText().toString().trim();
            cardBean.card.cardNumber = cardNumberEditText.getText().toString().trim();
            cardBean.card.phone = phoneEditText.getText().toString().trim();
            // The task is built from the card fields just set and runs on the default executor;
            // DialogProcessView wraps the success callback so a progress dialog shows while it
            // runs.
            TaskManager.getDefaultExecutor().execute(new WorkTask(cardBean.createAddTask(), (WorkTask.Callback) new DialogProcessView().setTimer(new AddBankCardSuccessCallback())));
        }
    }

    /**
     * 添加银行卡成功
     */
    class AddBankCardSuccessCallback extends ResultCallback {

        @Override
        public void onSuccess(Object data) {
            // The task's success result is cast to CharSequence, so it must be text or this
            // throws.
            DimenUtils.showToast((CharSequence) data);// 成功提示
            Bundle args = new Bundle();
            args.putInt("from", 1);
            ActivityLauncher.startActivity(AddBankCardGetMoneySuccessActivity.class, -1, args);
            // The success screen starts before the add-card activity finishes, so back from it
            // does not return to the filled form.
            ActivityLauncher.finishActivity(AddBankCardActivity.class);
        }
    }

}
