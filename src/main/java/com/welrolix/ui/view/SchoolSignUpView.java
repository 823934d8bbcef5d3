/*
 * A sign-up form. bindData shows a SignUpModel's title and content and pre-fills the two inputs
 * from its user account. The confirm button is enabled only while MultiTextValidator reports both
 * inputs valid through SignUpEnableListener. A click copies the inputs back into the account and
 * sends the sign-up task, and SignUpCallback handles a successful result.
 */
package com.welrolix.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.welrolix.R;
import com.welrolix.page.SignUpModel;
import com.solravia.android.extends_ui.ui_inject.Layout;
import com.solravia.android.extends_ui.ui_inject.ViewById;
import com.solravia.android.extends_ui.ui_inject.ViewClick;

@Layout(id = R.layout.view_meishen_school_sign_up)
public class SchoolSignUpView extends BaseView {
    @ViewById(id = R.id.titleTV)
    private TextView titleText;
    @ViewById(id = R.id.contentTV)
    private TextView contentText;
    @ViewById(id = R.id.nameET)
    private EditText nameEdit;
    @ViewById(id = R.id.mobileET)
    private EditText mobileEdit;
    @ViewById(id = R.id.confirmSignUpTV)
    TextView confirmText;

    private SignUpModel signUpData;

    public SchoolSignUpView(Context context) {
        super(context);
        initViews();
    }

    public SchoolSignUpView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * The validator is wired once per construction and reports through SignUpEnableListener, which
     * toggles confirmText.
     */
    private void initViews() {
        // 监听姓名和手机号输入，控制报名按钮是否可用
        new com.solravia.android.extends_ui.helper.MultiTextValidator(new SignUpEnableListener(this), nameEdit, mobileEdit);
    }

    @Override
    public void bindData(Object data) {
        // The name input is filled from getEmail() and the mobile input from getAvatar();
        // onSignUpClick writes them back through the matching setters.
        signUpData = (SignUpModel) data;
        titleText.setText(signUpData.signUpInfo.getTitle());
        contentText.setText(signUpData.signUpInfo.getContent());
        nameEdit.setText(signUpData.userAccount.getEmail());
        mobileEdit.setText(signUpData.userAccount.getAvatar());
    }

    @ViewClick(ids = R.id.confirmSignUpTV)
    private void onSignUpClick(View v) {
        // The inputs are copied into signUpData.userAccount before createSignUpTask is called. A
        // DialogProcessView is used here instead of the silent one.
        signUpData.userAccount.setEmail(nameEdit.getText().toString());
        signUpData.userAccount.setAvatar(mobileEdit.getText().toString());
        com.solravia.android.loader.WorkTask task = new com.solravia.android.loader.WorkTask(signUpData.createSignUpTask(), (com.solravia.android.loader.WorkTask.Callback) new com.solravia.android.loader.ui.DialogProcessView().setTimer(new SignUpCallback(this)));
        com.solravia.core.executor.TaskManager.getDefaultExecutor().execute(task);
    }

}
