/*
 * Second reset-password step: shows the mobile number, runs a resend countdown on the get-code
 * button, and submits the code with a new password. A RepeatTimer ticking every 1000 ms drives
 * CountdownListener2, which writes countdownSeconds into the button and sets getCodeEnabler, whose
 * ButtonEnableListener enables or disables it. The complete button is enabled by a validator over
 * the code and password fields. Resend and reset requests run as WorkTasks on the default
 * executor, with VerifyCodeCallback and ResetPasswordCallback handling success.
 */
package com.welrolix.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrolix.R;
import com.welrolix.page.ResetPasswordPage;
import com.welrolix.ui.password.PasswordToggle;
import com.solravia.android.extends_ui.helper.MultiTextValidator;
import com.solravia.android.extends_ui.ui_inject.Layout;
import com.solravia.android.extends_ui.ui_inject.ViewById;
import com.solravia.android.extends_ui.ui_inject.ViewClick;
import com.solravia.android.loader.RepeatTimer;
import com.solravia.android.loader.WorkTask;
import com.solravia.android.loader.ui.DialogProcessView;
import com.solravia.core.toggle.Toggle;
import com.solravia.core.executor.TaskManager;

@Layout(id = R.layout.view_resetpassword2)
public class ResetPassword2View extends BaseView {
    @ViewById(id = R.id.mobileTV)           private TextView mobileText;
    @ViewById(id = R.id.verifyCodeET)       private EditText verifyCodeEditText;
    @ViewById(id = R.id.getVerifyCodeTV)    TextView getVerifyCodeButton;
    @ViewById(id = R.id.newPasswordET)      private EditText newPasswordEditText;
    @ViewById(id = R.id.seePasswordIV)      private ImageView seePasswordButton;
    @ViewById(id = R.id.completeTV)         TextView completeButton;

    RepeatTimer countDownTimer;
    /**
     * Shared with CountdownListener2, which sets it false on each counting tick and true when the
     * count ends.
     */
    Toggle getCodeEnabler;

    private ResetPasswordPage model;
    /**
     * Seconds left to show; CountdownListener2 counts it down and sets it back to 60.
     */
    int countdownSeconds = 60;

    public ResetPassword2View(Context context) {super(context);initViews();}
    public ResetPassword2View(Context context, AttributeSet attrs) {super(context, attrs);initViews();}

    private void initViews() {
        countDownTimer = new RepeatTimer(1000, new CountdownListener2(this));
        getCodeEnabler = new Toggle(false, new ButtonEnableListener(this));
        new PasswordToggle(newPasswordEditText, seePasswordButton);
        new MultiTextValidator(new CompleteEnabledListener(this), verifyCodeEditText, newPasswordEditText);
    }

    @Override public void setData(Object data) {
        model = (ResetPasswordPage) data;
        mobileText.setText("+86 " + model.mobile);
        // Starts counting as soon as data is bound, so resend stays blocked until the first run
        // ends.
        countDownTimer.startNow();
    }

    @ViewClick(ids = R.id.getVerifyCodeTV) private void onGetVerifyCodeClick(View view) {
        TaskManager.getDefaultExecutor().execute(new WorkTask(model.createLoader(), (WorkTask.Callback) new DialogProcessView().setTimer(new VerifyCodeCallback(this))));
    }

    @ViewClick(ids = R.id.completeTV) private void onCompleteClick(View view) {
        model.code = verifyCodeEditText.getText().toString();
        model.newPassword = newPasswordEditText.getText().toString();
        TaskManager.getDefaultExecutor().execute(new WorkTask(model.createResetTask(), (WorkTask.Callback) new DialogProcessView().setTimer(new ResetPasswordCallback(this))));
    }

    @Override protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the ticking once the view leaves the window, so the listener no longer updates it.
        countDownTimer.stop();
    }
}
