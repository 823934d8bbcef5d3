/*
 * Second registration step: shows the mobile number, runs a 60-second resend countdown, takes the
 * code and password, and submits the registration. CountdownTickListener2 and
 * RegistTwoStateListener work directly on the package-visible countdownSeconds, sendCodeButton and
 * completeButton fields. bindData starts the countdown at once. A resend restarts it only after
 * the request succeeds. A successful registration opens the main activity and posts a
 * RegisterSuccessEvent, and detaching from the window stops a running timer.
 */
package com.welrolix.ui.view;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrolix.R;
import com.welrolix.page.RegisterPage;
import com.welrolix.ui.activity.MainActivity;
import com.welrolix.ui.activity.WebTitleContentActivity;
import com.welrolix.ui.model.RegisterSuccessEvent;
import com.welrolix.ui.password.PasswordToggle;
import com.welrolix.util.ServerUrls;
import com.solravia.android.extends_ui.DimenUtils;
import com.solravia.android.extends_ui.activity.ActivityLauncher;
import com.solravia.android.extends_ui.helper.MultiTextValidator;
import com.solravia.android.extends_ui.ui_inject.Layout;
import com.solravia.android.extends_ui.ui_inject.ViewById;
import com.solravia.android.extends_ui.ui_inject.ViewClick;
import com.solravia.android.loader.RepeatTimer;
import com.solravia.android.loader.WorkTask;
import com.solravia.android.loader.ui.DialogProcessView;
import com.solravia.android.loader.ui.ResultCallback;
import com.solravia.android.ulfybus.EventBus;
import com.solravia.core.executor.TaskManager;

@Layout(id = R.layout.view_new_user_regist_2)
public class NewUserRegist2View extends BaseView {											// 输入验证码和密码界面
    @ViewById(id = R.id.mobileTV)
    private TextView mobileText;
    @ViewById(id = R.id.verifyCodeET)
    private EditText verifyCodeInput;
    /**
     * Package-visible so CountdownTickListener2 can disable it and show the remaining seconds.
     */
    @ViewById(id = R.id.getVerifyCodeTV)
    TextView sendCodeButton;
    @ViewById(id = R.id.newPasswordET)
    private EditText passwordInput;
    @ViewById(id = R.id.seePasswordIV)
    private ImageView seePasswordIcon;
    @ViewById(id = R.id.completeTV)
    TextView completeButton;
    @ViewById(id = R.id.agreementTV)
    private TextView agreementText;
    private RegisterPage registData;
    /**
     * Ticks every 1000 ms; the tick listener stops it when the count reaches zero.
     */
    private RepeatTimer countDownTimer = new RepeatTimer(1000L);    // 发送倒计时定时器
    /**
     * Shared with CountdownTickListener2, which decrements it on each tick and sets it back to 60
     * when it stops the timer.
     */
    int countdownSeconds = 60; // 发送倒计时时间

    public NewUserRegist2View(Context context) {
        super(context);
        initListeners();
    }

    public NewUserRegist2View(Context context, AttributeSet attrs) {
        super(context, attrs);
        initListeners();
    }

    private void initListeners() {
        new PasswordToggle(passwordInput, seePasswordIcon);
        new MultiTextValidator(new RegistTwoStateListener(this), verifyCodeInput, passwordInput);
        // The timer gets its listener here, before bindData can start it.
        countDownTimer.setListener(new CountdownTickListener2(this));
    }

    @Override
    public void bindData(Object data) {
        registData = (RegisterPage) data;
        // The +86 prefix is added for display only; registData.phone itself is left unchanged.
        mobileText.setText("+86 " + registData.phone);
        // After the first tick the send button stays disabled until the count runs out.
        countDownTimer.startNow();
    }

    @ViewClick(ids = R.id.getVerifyCodeTV)
    private void onSendCodeClick(View view) {
        // The countdown restarts in SendCodeCallback, not here, so a failed request leaves the
        // button enabled.
        TaskManager.getDefaultExecutor().execute(new WorkTask(registData.createCodeTask(),  (WorkTask.Callback) new DialogProcessView().setTimer(new SendCodeCallback())));
    }
    class SendCodeCallback extends ResultCallback {
        @Override public void onSuccess(Object data) {
            // The result is shown as a toast, so the task must deliver a String or the cast
            // throws.
            DimenUtils.showToast((String) data);
            countDownTimer.startNow();
        }
    }

    @ViewClick(ids = R.id.completeTV)
    private void onCompleteClick(View view) {
        // The code and password are not trimmed, unlike the number on the first step.
        registData.code = verifyCodeInput.getText().toString();
        registData.password = passwordInput.getText().toString();
        TaskManager.getDefaultExecutor().execute(new WorkTask(registData.createRegisterTask(),  (WorkTask.Callback) new DialogProcessView().setTimer(new RegisterCallback())));
    }

    @ViewClick(ids = R.id.agreementTV)
    private void onAgreementClick(View view) {
        Bundle bd = new Bundle();
        bd.putString("title", getContext().getString(R.string.new_user_regist_user_agreement_str));
        bd.putString("url", ServerUrls.baseUrl + "/index.php/Weixin/Login/app_service");
        ActivityLauncher.startActivity(WebTitleContentActivity.class, -1, bd);
    }
    class RegisterCallback extends ResultCallback {
        @Override public void onSuccess(Object data) {
            DimenUtils.showToast((String) data);
            ActivityLauncher.startActivity(MainActivity.class, 4);
            // Posted after launching the main activity; any subscriber on the default bus receives
            // it.
            EventBus.getDefault().post(new RegisterSuccessEvent());
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the timer so that ticks no longer touch the button after the view leaves the
        // window.
        if (countDownTimer.isRunning()) {
            countDownTimer.stop();
        }
    }
}
