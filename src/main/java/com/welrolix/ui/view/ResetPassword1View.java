/*
 * First reset-password step: the user enters a mobile number, and the get-code button, enabled
 * only while the field passes its validator, runs the model's task. On success it opens the second
 * step with that number. A link switches to registration instead.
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
import com.welrolix.page.StringInputModel;
import com.welrolix.ui.activity.NewUserRegist1Activity;
import com.welrolix.ui.activity.ResetPassword1Activity;
import com.welrolix.ui.activity.ResetPassword2Activity;
import com.solravia.android.extends_ui.activity.ActivityLauncher;
import com.solravia.android.extends_ui.helper.ClearTextBinder;
import com.solravia.android.extends_ui.helper.MultiTextValidator;
import com.solravia.android.extends_ui.ui_inject.Layout;
import com.solravia.android.extends_ui.ui_inject.ViewById;
import com.solravia.android.extends_ui.ui_inject.ViewClick;
import com.solravia.android.loader.WorkTask;
import com.solravia.android.loader.ui.DialogProcessView;
import com.solravia.android.loader.ui.ResultCallback;
import com.solravia.core.executor.TaskManager;

@Layout(id = R.layout.view_resetpassword1)
public class ResetPassword1View extends BaseView {
    @ViewById(id = R.id.mobileET)           private EditText mobileEditText;
    @ViewById(id = R.id.clearIV)            private ImageView clearButton;
    @ViewById(id = R.id.getVerifyCodeTV)    TextView getVerifyCodeButton;
    @ViewById(id = R.id.registTV)           private TextView registButton;

    private StringInputModel model;

    public ResetPassword1View(Context context) {super(context);initViews();}
    public ResetPassword1View(Context context, AttributeSet attrs) {super(context, attrs);initViews();}

    private void initViews() {
        new ClearTextBinder(mobileEditText, clearButton);
        new MultiTextValidator(new GetCodeEnabledListener(this),mobileEditText);
    }

    @Override public void setData(Object data) {
        model = (StringInputModel) data;
    }

    @ViewClick(ids = R.id.getVerifyCodeTV) private void onNextClick(View view) {
        // Trimmed before storing, so the task and the next step get the same value.
        model.text = mobileEditText.getText().toString().trim();
        // Runs on the default executor behind a progress dialog; NextStepCallback acts only on
        // success.
        TaskManager.getDefaultExecutor().execute(new WorkTask(model.createTask(), (WorkTask.Callback) new DialogProcessView().setTimer(new NextStepCallback())));
    }

    @ViewClick(ids = R.id.registTV) private void onLoginClick(View view) {
        ActivityLauncher.startActivity(NewUserRegist1Activity.class);
        // Only the reset activity is finished, after registration has been started.
        ActivityLauncher.finishActivity(ResetPassword1Activity.class);
    }

    /**
     * Inner class, so it reads the enclosing view's model at the time of success.
     */
    class NextStepCallback extends ResultCallback {
        @Override public void onSuccess(Object data) {
            Bundle b = new Bundle();
            // The number travels to the second step under the key mobile.
            b.putString("mobile", model.text);
            ActivityLauncher.startActivity(ResetPassword2Activity.class, -1, b);
        }
    }
}
