/*
 * Supplies the success and fail views that AbstractDataLoader asks for, both built from data
 * models through DimenUtils.createView, with the earlier view passed in for reuse. The success
 * view always comes from the constructor's model. The fail view comes from the page given to
 * setPage and is null until one is set.
 */
package com.solravia.android.loader.ui;

import android.view.View;
import android.view.ViewGroup;

import com.solravia.android.extends_ui.DimenUtils;
import com.solravia.android.extends_ui.item.ConsumerTypeProvider;

/**
 * 成功时显示数据模型对应的视图，失败时不提供失败视图（文本结果以提示显示）
 */
public abstract class ProviderDataLoader extends AbstractDataLoader {
    private ConsumerTypeProvider typeProvider;
    private ConsumerTypeProvider page;             // 失败时显示的数据模型

    public ProviderDataLoader(ViewGroup contentVG, ConsumerTypeProvider typeProvider) {
        super(contentVG);
        this.typeProvider = typeProvider;
    }

    @Override
    protected View createSuccessView(View originSuccessView, ViewGroup container) {
        return DimenUtils.createView(originSuccessView, typeProvider);
    }

    /** 设置失败（或无内容）时显示的数据模型，不设置时失败文本以提示显示 */
    public ProviderDataLoader setPage(ConsumerTypeProvider page) {
        this.page = page;
        // Returns this so the call can be chained right after construction.
        return this;
    }

    @Override
    protected View createFailView(View originFailView, ViewGroup container) {
        return page == null ? null : DimenUtils.createView(originFailView, page);
    }
}
