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

    public ProviderDataLoader(ViewGroup contentVG, ConsumerTypeProvider typeProvider) {
        super(contentVG);
        this.typeProvider = typeProvider;
    }

    @Override
    protected View createSuccessView(View originSuccessView, ViewGroup container) {
        return DimenUtils.createView(originSuccessView, typeProvider);
    }

    @Override
    protected View createFailView(View originFailView, ViewGroup container) {
        return null;
    }
}
