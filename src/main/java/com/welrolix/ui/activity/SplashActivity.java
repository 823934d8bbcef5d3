/*
 * Splash screen that chooses its path by whether a login is cached. With a cached UserInfo, it
 * copies the user's id and cookie into SplashPage and runs that page's task with no visible
 * progress, leaving the next step to SplashResultListener. Without one, it waits 2000 ms and then
 * runs SplashNavigateRunnable. The Umeng calls in onResume and onPause track the session.
 */
package com.welrolix.ui.activity;

import android.os.Bundle;
import android.os.Handler;

import com.welrolix.R;
import com.welrolix.infrastructure.local.entity.UserInfo;
import com.welrolix.page.SplashPage;
import com.solravia.android.entity.EntityCache;
import com.solravia.android.extends_ui.ui_inject.Layout;
import com.solravia.android.loader.WorkTask;
import com.solravia.android.loader.ui.SilentProcessView;
import com.solravia.core.executor.TaskManager;
import com.umeng.analytics.MobclickAgent;

@Layout(id = R.layout.activity_splash)
public class SplashActivity extends BaseActivity {

    private SplashPage splashModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must be created before checkLogin, which writes phone and token into it.
        this.splashModel = new SplashPage();

        checkLogin();
    }

    @Override
    public void onResume() {
        super.onResume();
        /** 友盟统计 */
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        /** 友盟统计 */
        MobclickAgent.onPause(this);
    }

    private void checkLogin() {
        boolean hasLogin = EntityCache.exists(UserInfo.class);
        if (hasLogin) {
            //已登陆 更新cokkie
            UserInfo user = EntityCache.get(UserInfo.class);
            // The cached user's id and cookie become the page's phone and token before its task is
            // built.
            splashModel.phone=user.id;
            splashModel.token=user.anfoucookie;

            TaskManager.getDefaultExecutor().execute(new WorkTask(splashModel.createTask(),
                    (WorkTask.Callback) new SilentProcessView().setTimer(new SplashResultListener(this))));

        } else {
            // A Handler on the main looper runs the delayed runnable on the UI thread.
            Handler handler = new Handler(getMainLooper());
            handler.postDelayed(new SplashNavigateRunnable(this), 2000L);
        }
    }
}
