/*
 * First step of binding a phone number for a third-party login. The clear icon and validator are
 * wired to the mobile field at construction. bindData stores the LoginPage, and it must run before
 * the next button is pressed. Pressing the button copies the trimmed number into the page and runs
 * its submit action behind a progress dialog. On success it opens ThirdLoginBindMobile2Activity,
 * passing the number and the page's user info in a Bundle.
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
import com.welrolix.page.LoginPage;
import com.welrolix.ui.activity.ThirdLoginBindMobile2Activity;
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

/** 第三方登录绑定手机号界面 */
@Layout(id = R.layout.view_third_login_bind_mobile_1)
public class BindMobileView extends BaseView {
    public BindMobileView(Context context) {
        super(context);
        initViews();
    }

    public BindMobileView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    @ViewById(id = R.id.mobileET) private EditText mobileET;
    @ViewById(id = R.id.clearIV) private ImageView clearIV;
    /**
     * Package-private so BindMobileEnableListener can enable or disable it.
     */
    @ViewById(id = R.id.getVerifyCodeTV) TextView getVerifyCodeTV;

    private LoginPage bindInfo;

    private void initViews() {
        new ClearTextBinder(mobileET, clearIV);
        new MultiTextValidator(new BindMobileEnableListener(this), mobileET);
    }

    @Override
    public void bindData(Object data) {
        bindInfo = (LoginPage) data;
    }

    // 点击下一步并填写验证码
    @ViewClick(ids = { R.id.getVerifyCodeTV })
    private void onNextClick(View view) {
        // The number is stored before createSubmitAction is called so the action uses it; leading
        // and trailing spaces are dropped.
        bindInfo.phone = mobileET.getText().toString().trim();
        TaskManager.getDefaultExecutor().execute(new WorkTask(bindInfo.createSubmitAction(),
                (WorkTask.Callback) new DialogProcessView().setTimer(new NextStepCallback())));
    }

    class NextStepCallback extends ResultCallback {
        @Override
        public void onSuccess(Object data) {
            Bundle bundle = new Bundle();
            // Read when the callback fires, so it is the number stored at the last click; the keys
            // "mobile" and "thirdRegistInfo" must match what the opened activity reads.
            bundle.putString("mobile", bindInfo.phone);
            bundle.putSerializable("thirdRegistInfo", bindInfo.userInfo);
            ActivityLauncher.startActivity(ThirdLoginBindMobile2Activity.class, -1, bundle);
        }
    }

}
