/*
 * Static holder for the default loading, empty and error View classes. The setters are
 * package-private, so values arrive through AppContext. Each getter returns null until its setter
 * has run, and a later call overwrites the earlier class.
 */
package com.solravia.android.environment;

import android.view.View;

/** 加载时显示的视图、数据为空时显示的视图、加载失败时显示的视图 */
public final class ViewClassRegistry {
    /**
     * Holds View classes rather than View instances, so no Context is kept here.
     */
    private static Class<? extends View> loadingView, emptyView, errorView;

    private ViewClassRegistry() { }

    // 设置加载时显示的视图 setLoadingView()
    static void setLoadingView(Class<? extends View> loadingView) {
        ViewClassRegistry.loadingView = loadingView;
    }
    // 设置数据为空时显示的视图 setEmptyView()
    static void setEmptyView(Class<? extends View> emptyView) {
        ViewClassRegistry.emptyView = emptyView;
    }
    // 设置加载失败时显示的视图 setErrorView()
    static void setErrorView(Class<? extends View> errorView) {
        ViewClassRegistry.errorView = errorView;
    }
    // 获取默认加载时显示的视图 getLoadingView()
    public static Class<? extends View> getLoadingView() {
        return loadingView;
    }
    // 获取默认数据为空时显示的视图 getEmptyView()
    public static Class<? extends View> getEmptyView() {
        return emptyView;
    }
    // 获取默认加载失败时显示的视图 getErrorView()
    public static Class<? extends View> getErrorView() {
        return errorView;
    }
}
