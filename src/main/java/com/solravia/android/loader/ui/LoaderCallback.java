package com.solravia.android.loader.ui;

import android.view.View;

/**
 * 数据加载时生命周期回调
 * 该回调通过setListener方法加入到Loader中<br>
 */
public class LoaderCallback {

    /** 成功回调 */
    public void onSuccess(View content) {}
    /** 失败回调 */
    public void onFailure(View content) {}

    /** 数据加载的结束回调(无论成功还是失败) */
    public void onFinished() {}
}
