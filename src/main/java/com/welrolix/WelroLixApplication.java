package com.welrolix;

import android.app.Application;

import com.live.LiveStreamManager;
import com.solravia.android.environment.AppContext;
import com.zalravio.animation.FadeView;
import com.zalravio.loadmore.HeaderConfigurator;

/**
 * 应用入口，启动时初始化框架和各SDK
 */
public class WelroLixApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        AppContext.init(this);
        HeaderConfigurator.setHeaderViewClass(FadeView.class);
        LiveStreamManager.init(this);
    }
}
