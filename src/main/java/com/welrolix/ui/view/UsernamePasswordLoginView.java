/*
 * Login screen view that signs in either with username and password or through a third-party OAuth
 * login run by ShareManager. The password path copies both fields into the
 * UsernamePasswordLoginPage and runs its account-login task, whose success goes through
 * LoginSuccessCallback to onLoginSuccess. The third-party path starts from one of three platform
 * clicks, receives the profile map in onSuccess, keeps nickname, avatar and id in fields, then
 * runs the phone-login task; LoginResultCallback either finishes the login or opens the
 * bind-mobile screen with those saved fields. bindData must come before any login click.
 */
package com.welrolix.ui.view;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrolix.R;
import com.welrolix.ShareManager;
import com.welrolix.model2.AccountApi.FeedbackConstants;
import com.welrolix.model2.AccountApi.RegisterExtra;
import com.welrolix.page.UsernamePasswordLoginPage;
import com.welrolix.ui.activity.MainActivity;
import com.welrolix.ui.activity.NewUserRegist1Activity;
import com.welrolix.ui.activity.ResetPassword1Activity;
import com.welrolix.ui.activity.ThirdLoginBindMobile1Activity;
import com.welrolix.ui.activity.UsernamePasswordLoginActivity;
import com.welrolix.ui.event.LoginSuccessEvent;
import com.welrolix.ui.password.PasswordToggle;
import com.welrolix.util.ToastUtil;
import com.solravia.android.extends_ui.DimenUtils;
import com.solravia.android.extends_ui.activity.ActivityLauncher;
import com.solravia.android.extends_ui.helper.ClearTextBinder;
import com.solravia.android.extends_ui.helper.MultiTextValidator;
import com.solravia.android.extends_ui.ui_inject.Layout;
import com.solravia.android.extends_ui.ui_inject.ViewById;
import com.solravia.android.extends_ui.ui_inject.ViewClick;
import com.solravia.android.loader.WorkTask;
import com.solravia.android.loader.ui.DialogProcessView;
import com.solravia.android.loader.ui.ResultCallback;
import com.solravia.android.ulfybus.EventBus;
import com.solravia.core.executor.TaskManager;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 用户名密码登录页视图
 */
@Layout(id = R.layout.view_usernamepasswordlogin)
public class UsernamePasswordLoginView extends BaseView implements ShareManager.ShareCallback, MultiTextValidator.ValidityListener {
    @ViewById(id = R.id.usernameET)
    private EditText usernameEdit;
    @ViewById(id = R.id.clearIV)
    private ImageView clearUsername;

    @ViewById(id = R.id.passwordET)
    private EditText passwordEdit;
    @ViewById(id = R.id.seePasswordIV)
    private ImageView seePassword;

    @ViewById(id = R.id.loginTV)
    private TextView loginText;
    @ViewById(id = R.id.registNewUserTV)
    private TextView registNewUserText;
    @ViewById(id = R.id.forgetPasswordTV)
    private TextView forgetPasswordText;

    @ViewById(id = R.id.weixinLL)
    private LinearLayout weixinLayout;
    @ViewById(id = R.id.weixinIV)
    private ImageView weixinIcon;
    @ViewById(id = R.id.weixinTV)
    private TextView weixinText;
    @ViewById(id = R.id.qqLL)
    private LinearLayout qqLayout;
    @ViewById(id = R.id.qqIV)
    private ImageView qqIcon;
    @ViewById(id = R.id.qqTV)
    private TextView qqText;
    @ViewById(id = R.id.weiboLL)
    private LinearLayout weiboLayout;
    @ViewById(id = R.id.weiboIV)
    private ImageView weiboIcon;
    @ViewById(id = R.id.weiboTV)
    private TextView weiboText;

    private UsernamePasswordLoginPage loginModel;
    /**
     * Captured from the launcher's current activity when the view is built; the OAuth calls below
     * need it as their host activity.
     */
    private UsernamePasswordLoginActivity activity = (UsernamePasswordLoginActivity) ActivityLauncher.getCurrentActivity();

    // 第三方登录必要信息
    private String nickname = null;
    private String avatarUrl = null;
    private String openId = null;
    private int loginType = 0;

    public UsernamePasswordLoginView(Context context) {
        super(context);
        initViews();
    }

    public UsernamePasswordLoginView(Context context, AttributeSet atts) {
        super(context, atts);
        initViews();
    }

    /**
     * The clear icon is tied to the username field and the eye icon to password visibility; the
     * validator reports to onValidChanged, which enables the login button only while both fields
     * pass.
     */
    private void initViews() {
        new ClearTextBinder(usernameEdit, clearUsername);
        new PasswordToggle(passwordEdit, seePassword);
        new MultiTextValidator(this, usernameEdit, passwordEdit);

        // Each platform icon gets one drawable when its app package is found and another when it
        // is not; the check runs once at construction.
        if (isQqInstalled(getContext())) {
            qqIcon.setImageResource(R.drawable.register_icon_qq_nor);
        } else {
            qqIcon.setImageResource(R.drawable.register_icon_qq2_nor);
        }

        if (isWeixinInstalled(getContext())) {
            weixinIcon.setImageResource(R.drawable.register_icon_wechat_nor);
        } else {
            weixinIcon.setImageResource(R.drawable.register_icon_wechat2_nor);
        }
    }
    @Override
    public void onValidChanged(boolean isValid) {
        loginText.setEnabled(isValid);
    }

    @Override
    public void bindData(Object model) {
        loginModel = (UsernamePasswordLoginPage) model;
    }

    // 登录回调
    class LoginResultCallback extends ResultCallback {
        @Override
        public void onSuccess(Object obj) {
            FeedbackConstants feedback = (FeedbackConstants) obj;
            DimenUtils.showToast(feedback.message);
            if (feedback.code == 2) {
                // 登录成功
                onLoginSuccess();
            } else {
                // 跳转到绑定手机号
                RegisterExtra extra = new RegisterExtra();
                extra.username = nickname;
                extra.headImage = avatarUrl;
                extra.type = loginType;
                extra.token = openId;

                Bundle bundle = new Bundle();
                bundle.putSerializable("thirdRegistInfo", extra);
                ActivityLauncher.startActivity(ThirdLoginBindMobile1Activity.class, -1, bundle);
            }
        }
    }

    @ViewClick(ids = R.id.loginTV)
    private void onLoginClick(final View view) {
        // Text is copied into the model just before the task is built, so the task sees what the
        // fields hold at click time.
        loginModel.username = usernameEdit.getText().toString();
        loginModel.password = passwordEdit.getText().toString();
        TaskManager.getDefaultExecutor().execute(new WorkTask(loginModel.createAccountLoginTask(), (WorkTask.Callback) new DialogProcessView().setTimer(new LoginSuccessCallback(this))));
    }

    final void onLoginSuccess() {
        // loginType 0 closes this screen and 1 opens MainActivity; any other value does neither,
        // but the LoginSuccessEvent is posted in every case.
        if (loginModel.loginType == 0) {
            ActivityLauncher.finishActivity();
        } else if (loginModel.loginType == 1) {
            ActivityLauncher.startActivity(MainActivity.class);
        }
        EventBus.getDefault().post(new LoginSuccessEvent());
    }

    @Override
    public void onError(int platform_type, String err_msg) {
        // OAuth failures only show the message and change no field.
        ToastUtil.getInstance().showShort(err_msg);
    }

    @Override
    public void onSuccess(int platform_type, Map<String, String> info) {
        // The id key differs per platform: code 2 reads openid, code 1 reads unionid and code 3
        // reads uid. An unknown code leaves the fields from the previous call, and the phone-login
        // task still runs with them.
        if (platform_type == 2) {
            nickname = info.get("screen_name");
            avatarUrl = info.get("profile_image_url");
            openId = info.get("openid");
            loginType = 2;
        } else if (platform_type == 1) {
            nickname = info.get("screen_name");
            avatarUrl = info.get("profile_image_url");
            openId = info.get("unionid");
            loginType = 1;
        } else if (platform_type == 3) {
            nickname = info.get("screen_name");
            avatarUrl = info.get("profile_image_url");
            openId = info.get("uid");
            loginType = 3;
        }
        // The task gets only the platform id and code; screen name and avatar wait in fields for a
        // non-2 result.
        TaskManager.getDefaultExecutor().execute(new WorkTask(loginModel.createPhoneLoginTask(openId, platform_type), (WorkTask.Callback) new DialogProcessView().setTimer(new LoginResultCallback())));
    }

    @ViewClick(ids = R.id.registNewUserTV)
    private void onRegisterClick(final View view) {
        HashMap<String, String> map = new HashMap<>();
        map.put("type", "regist_start");
        // Records an analytics event marking the start of registration before opening the first
        // registration screen.
        MobclickAgent.onEvent(ActivityLauncher.getCurrentActivity(), "regist_ratio", map);
        ActivityLauncher.startActivity(NewUserRegist1Activity.class);
    }

    @ViewClick(ids = R.id.forgetPasswordTV)
    private void onForgetPasswordClick(final View view) {
        ActivityLauncher.startActivity(ResetPassword1Activity.class);
    }

    @ViewClick(ids = R.id.weixinLL)
    private void onWeixinClick(View view) {
        // Weixin (code 1) and QQ (code 2) start OAuth only when the SDK reports the app installed,
        // otherwise the click does nothing; the Weibo click (code 3) runs without this check.
        if (UMShareAPI.get(getContext()).isInstall(activity, SHARE_MEDIA.WEIXIN)) {
            ShareManager.getInstance(getContext()).oauthLogin(activity, 1, this);
        }
    }

    @ViewClick(ids = R.id.qqLL)
    private void onQqClick(View view) {
        if (UMShareAPI.get(getContext()).isInstall(activity, SHARE_MEDIA.QQ)) {
            ShareManager.getInstance(getContext()).oauthLogin(activity, 2, this);
        }
    }

    @ViewClick(ids = R.id.weiboLL)
    private void onWeiboClick(View view) {
        ShareManager.getInstance(getContext()).oauthLogin(activity, 3, this);
    }

    /**
     * Scans every installed package for an exact, case-sensitive match of one package name; a null
     * list counts as not installed.
     */
    public static boolean isWeixinInstalled(Context context) {
        List<PackageInfo> pinfo = context.getPackageManager().getInstalledPackages(0);
        if(pinfo != null) {
            for(int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if(pn.equals("com.tencent.mm")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Same scan as isWeixinInstalled, but it accepts either of two package names and compares them
     * ignoring case.
     */
    public static boolean isQqInstalled(Context context) {
        List<PackageInfo> pinfo = context.getPackageManager().getInstalledPackages(0);
        if(pinfo != null) {
            for(int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if(pn.equalsIgnoreCase("com.tencent.qqlite") || pn.equalsIgnoreCase("com.tencent.mobileqq")) {
                    return true;
                }
            }
        }
        return false;
    }

}
