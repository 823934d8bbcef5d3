/*
 * Mobile verify-code login screen. Tapping the get-code view stores the mobile number in the
 * MobileLoginModel given to setData and runs its send-code task on the default executor.
 * CountdownStartCallback then starts a 60-second countdown, which this view, as the timer's
 * listener, shows on the get-code view. Tapping login copies the mobile number and code into the
 * same model and runs its login task, which opens MainActivity on success. Detaching stops the
 * timer.
 */
package com.welrolix.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrolix.R;
import com.welrolix.page.MobileLoginModel;
import com.welrolix.ui.activity.MainActivity;
import com.welrolix.ui.activity.MobileVerifyLoginActivity;
import com.welrolix.ui.activity.UsernamePasswordLoginActivity;
import com.solravia.android.extends_ui.DimenUtils;
import com.solravia.android.extends_ui.activity.ActivityLauncher;
import com.solravia.android.extends_ui.ui_inject.Layout;
import com.solravia.android.extends_ui.ui_inject.ViewById;
import com.solravia.android.extends_ui.ui_inject.ViewClick;
import com.solravia.android.loader.RepeatTimer;
import com.solravia.android.loader.WorkTask;
import com.solravia.android.loader.ui.DialogProcessView;
import com.solravia.android.loader.ui.ResultCallback;
import com.solravia.core.executor.TaskManager;

/**
 * 功能：手机验证码登录界面
 */
@Layout(id = R.layout.view_mobileverifylogin)
public class MobileVerifyLoginView extends BaseView implements RepeatTimer.TickListener{
    @ViewById(id = R.id.mobileET)
    private EditText mobileEditText;
    @ViewById(id = R.id.verifyCodeET)
    private EditText verifyCodeEditText;
    @ViewById(id = R.id.getVerifyCodeTV)
    private TextView getVerifyCodeTextView;
    @ViewById(id = R.id.mobilePasswordLoginLL)
    private LinearLayout mobilePasswordLoginLayout;
    @ViewById(id = R.id.verifyLoginTV)
    private TextView verifyLoginTextView;

    /**
     * Ticks every 1000 ms while running; init makes this view its listener.
     */
    private RepeatTimer countdownTimer = new RepeatTimer(1000L);
    /**
     * Set to 60 each time a countdown starts and decremented after every tick, so it ends at -1
     * once the timer stops.
     */
    private int countdownSeconds;

    // 业务逻辑
    private MobileLoginModel request;

    public MobileVerifyLoginView(Context context) {
        super(context);
        init();
    }

    public MobileVerifyLoginView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * 初始化
     */
    private void init() {
        // Both constructors call this, whichever way the view is built.
        countdownTimer.setListener(this);
    }

    @Override
    public void setData(Object data) {
        // Must run before any click, because both handlers write into request without a null
        // check.
        request = (MobileLoginModel)data;
    }

    /**
     * 获取验证码
     */
    @ViewClick(ids = R.id.getVerifyCodeTV)
    private void requestVerifyCode(View view) {
        // An empty mobile field only shows a tip toast, and no task is sent.
        if(!DimenUtils.isEmpty(mobileEditText)) {
            request.mobile = mobileEditText.getText().toString();
            TaskManager.getDefaultExecutor().execute(new WorkTask(request.createSendCodeTask(), (WorkTask.Callback) new DialogProcessView().setTimer(new CountdownStartCallback())));
        } else {
            DimenUtils.showToast(getContext().getString(R.string.mobile_verify_login_mobile_empty_tip));
        }
    }
    /**
     * Shows the returned text, then starts counting only if no countdown is running, so a second
     * success can't restart an active one.
     */
    class CountdownStartCallback extends ResultCallback {
        @Override
        public void onSuccess(Object data) {
            DimenUtils.showToast((String)data);
            if(!countdownTimer.isRunning()) {
                countdownSeconds = 60;
                countdownTimer.startNow();
            }
        }
    }

    /**
     * 跳转密码登录界面
     */
    @ViewClick(ids = R.id.mobilePasswordLoginLL)
    private void switchToPasswordLogin(View view) {
        // Opens username-password login, then finishes the verify-login activity.
        ActivityLauncher.startActivity(UsernamePasswordLoginActivity.class, 2);
        ActivityLauncher.finishActivity(MobileVerifyLoginActivity.class);
    }

    /**
     * 登录
     */
    @ViewClick(ids = R.id.verifyLoginTV)
    private void login(View view) {
        // Checks run in order, mobile first and then code, each with its own tip. Only when both
        // are filled are they copied into the model and the login task sent.
        if(DimenUtils.isEmpty(mobileEditText)) {
            DimenUtils.showToast(getContext().getString(R.string.mobile_verify_login_mobile_empty_tip));
        } else {
            if (DimenUtils.isEmpty(verifyCodeEditText)) {
                DimenUtils.showToast(getContext().getString(R.string.mobile_verify_login_verify_code_empty_tip));
            } else {
                request.mobile = mobileEditText.getText().toString();
                request.verifyCode = verifyCodeEditText.getText().toString();
                TaskManager.getDefaultExecutor().execute(new WorkTask(request.createLoginTask(), (WorkTask.Callback) new DialogProcessView().setTimer(new LoginSuccessCallback())));
            }
        }
    }
    /**
     * Shows the returned text and opens MainActivity.
     */
    class LoginSuccessCallback extends ResultCallback {
        @Override
        public void onSuccess(Object data) {
            DimenUtils.showToast((String)data);
            ActivityLauncher.startActivity(MainActivity.class, 4);
        }
    }

    /**
     * 刷新倒计时
     */
    @Override
    public void onTick(RepeatTimer timer) {
        // Trace from 60: the ticks show 60 down to 1 with the view gray and unclickable. The tick
        // at 0 restores the green, clickable start text and stops the timer.
        if(countdownSeconds > 0) {
            getVerifyCodeTextView.setClickable(false);
            getVerifyCodeTextView.setBackgroundResource(R.drawable.gray_round_border);
            getVerifyCodeTextView.setText(getContext().getString(R.string.mobile_verify_login_get_verify_code_update_tip, countdownSeconds));
        } else {
            getVerifyCodeTextView.setClickable(true);
            getVerifyCodeTextView.setBackgroundResource(R.drawable.green_round_border);
            getVerifyCodeTextView.setText(getContext().getString(R.string.mobile_verify_login_get_verify_code_str));
            timer.stop();
        }
        countdownSeconds--;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Keeps ticks from updating a view that has left its window.
        if(countdownTimer.isRunning()) {
            countdownTimer.stop();
        }
    }
}
