/*
 * Keeps the Application in a static field set by init, registers the dialog, bus and loader
 * activity lifecycle callbacks on it, and forwards the default loading, empty and error view
 * classes to ViewClassRegistry. init must run before getApplication, which CacheDirectories and
 * EntityCache depend on for every path they build.
 */
package com.solravia.android.environment;

import android.annotation.TargetApi;
import android.app.Application;
import android.os.Build;
import android.view.View;

import com.solravia.android.extends_ui.dialog.DialogLifecycleCallbacks;
import com.solravia.android.extends_ui.loader.lifecycle.LoaderLifecycleCallbacks;
import com.solravia.android.ulfybus.BusLifecycleCallbacks;

/**
 * 该环境需要在应用启动时初始化
 * */
public final class AppContext {
    /**
     * Static, so once set it lives for the whole process.
     */
    private static Application application;

    private AppContext() { }

    // 初始化，保存Application并注册Activity生命周期回调
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH) public static void init(Application application) {
        AppContext.application = application;
        // Each call builds new callback instances, so calling init twice registers a second set.
        application.registerActivityLifecycleCallbacks(new DialogLifecycleCallbacks());
        application.registerActivityLifecycleCallbacks(new BusLifecycleCallbacks());
        application.registerActivityLifecycleCallbacks(new LoaderLifecycleCallbacks());
    }
    // 设置加载时显示的视图 setLoadingView()
    public static void setLoadingView(Class<? extends View> loadingView) { ViewClassRegistry.setLoadingView(loadingView);}
    // 设置数据为空时显示的视图 setEmptyView()
    public static void setEmptyView(Class<? extends View> emptyView) { ViewClassRegistry.setEmptyView(emptyView);}
    // 设置加载失败时显示的视图 setErrorView()
    public static void setErrorView(Class<? extends View> errorView) { ViewClassRegistry.setErrorView(errorView);}
    // 获取Application
    public static Application getApplication() {
        // Fails fast instead of returning null when init has not run yet.
        if (application == null) {
            throw new IllegalStateException("app context is null, please use UlfyEnvironment.init(Context) in onCreate method of Application");
        }
        return application;
    }
}
