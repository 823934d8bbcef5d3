/*
 * Shows a user's profile page and builds the share content for it. onCreate starts a background
 * load of UserProfilePage, which fills contentLayout and reports to UserInfoLoaderCallback.
 * onResume refreshes the current tab of the profile view once one is set. When the share screen
 * returns OK, onActivityResult builds the title, image, text and deep link from the loaded profile
 * and the requested user id.
 */
package com.welrolix.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import com.welrolix.ShareManager;
import com.welrolix.page.UserProfilePage;
import com.welrolix.ui.view.LoadingDialog;
import com.welrolix.ui.view.SharePopupWindow;
import com.welrolix.ui.view.UserInfoView;
import com.solravia.android.extends_ui.activity.ActivityLauncher;
import com.solravia.android.loader.WorkTask;
import com.solravia.android.loader.ui.InlineDataLoader;
import com.solravia.core.executor.TaskManager;

/**
 * 用户信息页
 */
public class UserInfoActivity extends ContentBaseActivity {
    /**
     * Holds the requested user id and, once loaded, the profile used for sharing.
     */
    private UserProfilePage userInfoRequest;
    UserInfoView profileView ;
    private LoadingDialog loadingDialog;
    private int unusedCountA,unusedCountB;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadUserInfo(savedInstanceState);

    }

    /**
     * The user id comes from the launcher bundle, not the intent. The loader fills contentLayout
     * and passes the result to UserInfoLoaderCallback.
     */
    private void loadUserInfo(Bundle savedInstanceState){
        userInfoRequest = new UserProfilePage();
        userInfoRequest.userId = ActivityLauncher.getExtras().getString("userId");
        TaskManager.getDefaultExecutor().execute(new WorkTask(userInfoRequest.createLoadAction(), (WorkTask.Callback) new InlineDataLoader(contentLayout, userInfoRequest).setListener(new UserInfoLoaderCallback(this))));
    }

    @Override protected void onResume() {
        super.onResume();
        // The null check skips the refresh until a profile view has been assigned.
        if (profileView != null) profileView.refreshCurrentTab();
    }
    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ShareManager.getInstance(this).onActivityResult(requestCode,                resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == SharePopupWindow.requestCode) {
                // The title wraps the profile's email value; the image URL and link append the
                // province value and the user id to fixed prefixes.
                String shareTitle=String.format("【%s】的个人主页" ,userInfoRequest.profile.getEmail());
                String shareImgUrl="http://upload.example/" + userInfoRequest.profile.getProvince();
                String shareText="我入驻了示例平台，欢迎大家一起来交流";
                String shareUrl="exampleapp://toUserInfo/" + userInfoRequest.userId;
                ShareManager.getInstance(UserInfoActivity.this)
                        .share(data, "个人主页", shareUrl, shareTitle, shareImgUrl,shareText);
            }

        }
    }
}
