/*
 * Forgot-password screen. initListeners wires a one-second RepeatTimer to CountdownTickListener
 * and a Toggle to ButtonStateListener and ButtonEnableCondition. It also builds two
 * MultiTextValidators: one over the mobile field that feeds the toggle, and one over the mobile,
 * code and new-password fields that feeds the complete button. The package-private fields are the
 * shared state those helper classes read and write. Clicks pass trimmed field text to
 * VerifyCodeModel tasks; ResetCodeSentCallback then starts the countdown, and
 * PasswordResetCallback leads to password login.
 */
package com.welrolix.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.welrolix.R;
import com.welrolix.page.VerifyCodeModel;
import com.solravia.android.extends_ui.helper.MultiTextValidator;
import com.solravia.android.extends_ui.ui_inject.Layout;
import com.solravia.android.extends_ui.ui_inject.ViewById;
import com.solravia.android.extends_ui.ui_inject.ViewClick;
import com.solravia.android.loader.RepeatTimer;
import com.solravia.android.loader.WorkTask;
import com.solravia.android.loader.ui.DialogProcessView;
import com.solravia.core.toggle.Toggle;
import com.solravia.core.executor.TaskManager;

/**
 * 功能：忘记密码界面
 */
@Layout(id = R.layout.view_modify_user_password)
public class ModifyUserPasswordView extends BaseView {
    @ViewById(id = R.id.mobileET)
    EditText mobileEditText;
    @ViewById(id = R.id.getVerifyCodeTV)
    TextView getVerifyCodeTextView;
    @ViewById(id = R.id.verifyCodeET)
    private EditText verifyCodeEditText;
    @ViewById(id = R.id.newPasswordET)
    private EditText newPasswordEditText;
    @ViewById(id = R.id.completeTV)
    TextView completeTextView;

    // 倒计时、按钮控制
    RepeatTimer countdownTimer;
    /**
     * Created false; its value reaches the get-code view through ButtonStateListener.
     */
    Toggle buttonStateController;
    /**
     * Remaining countdown seconds. CountdownTickListener shows this value, then decrements it, and
     * puts it back to 60 when it reaches zero.
     */
    int countdownSeconds = 60;

    // 业务逻辑
    private VerifyCodeModel request;

    public ModifyUserPasswordView(Context context) {
        super(context);
        initListeners(context);
    }

    public ModifyUserPasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initListeners(context);
    }

    private void initListeners(final Context context) {
        countdownTimer = new RepeatTimer(1000L, new CountdownTickListener(this));
        buttonStateController = new Toggle(false, new ButtonStateListener(this), new ButtonEnableCondition(this));
        new MultiTextValidator(new MobileValidityListener(this), mobileEditText);
        new MultiTextValidator(new CodeValidityListener(this), mobileEditText, verifyCodeEditText, newPasswordEditText);
    }

    @Override
    public void setData(Object data) {
        request = (VerifyCodeModel)data;
    }

    @ViewClick(ids = R.id.getVerifyCodeTV)
    private void requestVerifyCode(View view) {
        // The mobile number is trimmed before it goes to the send-code task; ResetCodeSentCallback
        // handles success.
        TaskManager.getDefaultExecutor().execute(new WorkTask(request.createSendCodeTask(mobileEditText.getText().toString().trim()), (WorkTask.Callback) new DialogProcessView().setTimer(new ResetCodeSentCallback(this))));
    }

    @ViewClick(ids = R.id.completeTV)
    private void submitPasswordReset(View view) {
        // All three fields are trimmed, so leading or trailing spaces in the new password are
        // dropped as well.
        TaskManager.getDefaultExecutor().execute(new WorkTask(request.createModifyTask(
                mobileEditText.getText().toString().trim(),
                verifyCodeEditText.getText().toString().trim(),
                newPasswordEditText.getText().toString().trim()), (WorkTask.Callback) new DialogProcessView().setTimer(new PasswordResetCallback(this))));
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the countdown on detach so ticks no longer update this view.
        countdownTimer.stop();
    }
}
