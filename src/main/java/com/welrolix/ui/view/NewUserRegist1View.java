/*
 * First registration step, where the user enters a mobile number and asks for a verification code.
 * The constructors link a clear button to the number field and add a validator that enables the
 * send button only while the field is valid. bindData must store the ForgetPasswordPage before the
 * send button is pressed, because the click handler writes the trimmed number into it and runs the
 * page's code-request task on the default executor behind a progress dialog. On success the number
 * is passed in a Bundle to the second registration activity.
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
import com.welrolix.page.ForgetPasswordPage;
import com.welrolix.ui.activity.NewUserRegiste2Activity;
import com.solravia.android.extends_ui.ui_inject.Layout;
import com.solravia.android.extends_ui.ui_inject.ViewById;
import com.solravia.android.extends_ui.ui_inject.ViewClick;
import com.solravia.android.extends_ui.activity.ActivityLauncher;
import com.solravia.android.extends_ui.helper.ClearTextBinder;
import com.solravia.android.extends_ui.helper.MultiTextValidator;
import com.solravia.android.loader.WorkTask;
import com.solravia.android.loader.ui.DialogProcessView;
import com.solravia.android.loader.ui.ResultCallback;
import com.solravia.core.executor.TaskManager;

@Layout(id = R.layout.view_new_user_regist_1)
public class NewUserRegist1View extends BaseView {												// 输入手机号码界面
    @ViewById(id = R.id.mobileET)
    private EditText mobileInput;
    @ViewById(id = R.id.clearIV)
    private ImageView clearButton;
    @ViewById(id = R.id.getVerifyCodeTV)
    TextView sendCodeButton;
    private ForgetPasswordPage registData;

    public NewUserRegist1View(Context context) {
        super(context);
        // mobileInput and clearButton are read here, so they must already be set when the super
        // constructor returns.
        initListeners();
    }

    public NewUserRegist1View(Context context, AttributeSet attrs) {
        super(context, attrs);
        initListeners();
    }

    private void initListeners() {
        new ClearTextBinder(mobileInput, clearButton);
        new MultiTextValidator(new RegistOneStateListener(this), mobileInput);
    }


    @Override
    public void bindData(Object data) {
        registData = (ForgetPasswordPage) data;
    }

    @ViewClick(ids = R.id.getVerifyCodeTV)
    private void onSubmitMobileClick(View view) {
        // Trimmed so that spaces around the number reach neither the request nor the next screen.
        registData.phone = mobileInput.getText().toString().trim();
        TaskManager.getDefaultExecutor().execute(new WorkTask(registData.createCodeTask(),  (WorkTask.Callback) new DialogProcessView().setTimer(new NextStepCallback())));
    }
    /**
     * Inner class so that it can read registData.phone after the task finishes.
     */
    class NextStepCallback extends ResultCallback {
        @Override public void onSuccess(Object data) {
            Bundle bd = new Bundle();
            // Sends the same trimmed number that was used for the code request.
            bd.putString("mobile", registData.phone);
            ActivityLauncher.startActivity(NewUserRegiste2Activity.class, -1, bd);
        }
    }
}
