package com.welrolix;

import android.app.Application;

/**
 * 应用入口，启动时初始化框架和各SDK
 */
public class WelroLixApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
    }
}
