/*
 * Second step of binding a phone number: it shows the number from a BindMobileRegisterPage, lets
 * the user request a code again, and submits the code with a new password. bindData must run
 * before either click, since both handlers read registInfo. A RepeatTimer driven by
 * VerifyCountdownListener locks the get-code button while seconds remain. CompleteEnableListener
 * enables the complete button from the validity of the code and password fields. A successful
 * registration opens MainActivity and posts a LoginEvent on the default EventBus.
 */
package com.welrolix.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrolix.R;
import com.welrolix.page.BindMobileRegisterPage;
import com.welrolix.ui.activity.MainActivity;
import com.welrolix.ui.model.LoginEvent;
import com.welrolix.ui.password.PasswordToggle;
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

@Layout(id = R.layout.view_third_login_bind_mobile_2)
public class BindMobileCodeView extends BaseView {
    public BindMobileCodeView(Context context) {
        super(context);
        initViews();
    }

    public BindMobileCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    @ViewById(id = R.id.mobileTV) private TextView mobileTV;
    @ViewById(id = R.id.verifyCodeET) private EditText verifyET;
    /**
     * Package-private, like completeTV and countdownSeconds, because the separate listener classes
     * of this package read and change it.
     */
    @ViewById(id = R.id.getVerifyCodeTV) TextView getVerifyCodeTV;
    @ViewById(id = R.id.newPasswordET) private EditText passwordET;
    @ViewById(id = R.id.seePasswordIV) private ImageView seePasswordIV;
    @ViewById(id = R.id.completeTV) TextView completeTV;

    private BindMobileRegisterPage registInfo;
    /**
     * Ticks every 1000 ms; each tick is handled by VerifyCountdownListener.
     */
    private RepeatTimer countdown = new RepeatTimer(1000L);
    /**
     * Seconds left before the get-code button is enabled again; the listener counts it down and
     * sets it back to 60 once it reaches zero.
     */
    int countdownSeconds = 60;

    private void initViews() {
        new PasswordToggle(passwordET, seePasswordIV);// 控制密码显示
        new MultiTextValidator(new CompleteEnableListener(this), verifyET, passwordET);// 按钮可用样式变换
        countdown.setListener(new VerifyCountdownListener(this));// 配置重复计时器
    }

    @Override
    public void bindData(Object data) {
        registInfo = (BindMobileRegisterPage) data;
        mobileTV.setText("+86 " + registInfo.phone);
        // The countdown begins on bind, so the get-code button stays locked until it runs out.
        countdown.startNow();
    }

    // 请求验证码
    @ViewClick(ids = { R.id.getVerifyCodeTV })
    private void onGetCodeClick(View view) {
        // When the send action succeeds, the returned text is shown as a toast and the countdown
        // restarts.
        TaskManager.getDefaultExecutor().execute(new WorkTask(registInfo.createSubmitAction(),
                (WorkTask.Callback) new DialogProcessView().setTimer(new SendCodeErrorCallback())));
    }

    // 完成注册请求
    @ViewClick(ids = { R.id.completeTV })
    private void onCompleteClick(View view) {
        // Both values go into the page before createRegisterAction is called, so the action is
        // built from what is typed now; the password is not trimmed.
        registInfo.password = passwordET.getText().toString();
        registInfo.code = verifyET.getText().toString();
        TaskManager.getDefaultExecutor().execute(new WorkTask(registInfo.createRegisterAction(),
                (WorkTask.Callback) new DialogProcessView().setTimer(new RegisterSuccessCallback())));
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        countdown.stop();// 视图移除时停止计时
    }

    class RegisterSuccessCallback extends ResultCallback {
        @Override
        public void onSuccess(Object data) {
            ActivityLauncher.startActivity(MainActivity.class, 4);
            EventBus.getDefault().post(new LoginEvent());
        }
    }
    class SendCodeErrorCallback extends ResultCallback {
        @Override
        public void onSuccess(Object data) {
            // The cast requires the result to be a String.
            DimenUtils.showToast((String) data);
            countdown.startNow();
        }
    }
}
