/*
 * Mobile-verification login screen; the layout and its views are bound through the @Layout,
 * @ViewById and @ViewClick annotations. onCreate sets the title and attaches a MobileLoginModel to
 * the content frame to supply the form. The back area finishes through ActivityLauncher, and the
 * register link records an analytics event and opens registration; resume and pause are reported
 * to the analytics agent.
 */
package com.welrolix.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.welrolix.R;
import com.welrolix.page.MobileLoginModel;
import com.solravia.android.extends_ui.DimenUtils;
import com.solravia.android.extends_ui.activity.ActivityLauncher;
import com.solravia.android.extends_ui.ui_inject.Layout;
import com.solravia.android.extends_ui.ui_inject.ViewById;
import com.solravia.android.extends_ui.ui_inject.ViewClick;
import com.umeng.analytics.MobclickAgent;

@Layout(id = R.layout.activity_mobile_verify_login)
public class MobileVerifyLoginActivity extends BaseActivity {
    private MobileLoginModel contentModel;
    @ViewById(id = R.id.backFL)private FrameLayout backLayout;
    @ViewById(id = R.id.titleTV)private TextView titleView;
    @ViewById(id = R.id.registeTV)private TextView registerView;
    @ViewById(id = R.id.contentFL)private FrameLayout contentLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleView.setText(R.string.mobile_verify_login_title_str);
        contentModel = new MobileLoginModel();
        // The login form comes from the model that DimenUtils attaches to contentLayout, not from
        // this activity's layout.
        DimenUtils.attachModel(contentModel, contentLayout);
    }

    @ViewClick(ids = R.id.backFL)
    private void onBackClick(View v){
        ActivityLauncher.finishActivity();
    }

    @ViewClick(ids = R.id.registeTV)
    private void onRegisterClick(View v){
        java.util.Map<String,String> map=new java.util.HashMap<String,String>();
        map.put("type","regist_start");
        // Records the "regist_ratio" event with type "regist_start" before leaving for the
        // registration screen.
        MobclickAgent.onEvent(this,"regist_ratio",map);
        ActivityLauncher.startActivity(NewUserRegiste2Activity.class);
    }


    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

}
