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
    private static int cityId;              // 当前选择的城市
    private static String cityName;
    private static double latitude;         // 当前定位
    private static double longitude;

    public static void setCityId(int cityId) {
        WelroLixApplication.cityId = cityId;
    }

    public static void setCityName(String cityName) {
        WelroLixApplication.cityName = cityName;
    }

    public static void setLatitude(double latitude) {
        WelroLixApplication.latitude = latitude;
    }

    public static void setLongitude(double longitude) {
        WelroLixApplication.longitude = longitude;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        AppContext.init(this);
        HeaderConfigurator.setHeaderViewClass(FadeView.class);
        LiveStreamManager.init(this);
    }
}
