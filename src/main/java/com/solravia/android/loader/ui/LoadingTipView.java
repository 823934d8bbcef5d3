/*
 * Default loading view used when no view class is registered. It inflates a layout with a root
 * frame and a tip text, takes new text through TipView, and lets callers pick a dark or light
 * colour scheme.
 */
package com.solravia.android.loader.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.solravia.android.R;

/**
 * 带文本的加载中视图，
 * 提示文案通过TipView的更新方法更新
 * 提供响应样式
 *      样式          描述
 *      STYLE_DARK    透明背景、白色文字
 *      STYLE_LIGHT   白色背景、黑色文字
 */
class LoadingTipView extends FrameLayout implements TipView {

    /** 深浅样式 */
    static final int STYLE_DARK = 1, STYLE_LIGHT = 2;
    private FrameLayout rootLayout;             // root视图
    private TextView tipText;                   // 展示的文本

    public LoadingTipView(Context context) {
        super(context);
        // With this as the parent, the inflated views are attached under this frame, so
        // findViewById finds them.
        LayoutInflater.from(context).inflate(R.layout.ulfy_contentdataloader, this);
        tipText = (TextView) findViewById(R.id.tipTV);
        rootLayout = (FrameLayout) findViewById(R.id.rootFL);
    }

    @Override
    public void setTip(Object tip) {
        // A non-text tip, including null, is ignored and the previous text stays.
        if (tip != null && tip instanceof CharSequence) {
            tipText.setText((CharSequence) tip);
        }
    }

    /**
     * 应用样式
     * @param style     样式(深色还是浅色)
     * @return          返回自身
     */
    LoadingTipView applyStyle(int style) {
        // Any other style changes nothing and keeps the layout's own colours.
        switch (style) {
            case STYLE_DARK: {
                rootLayout.setBackgroundColor(0x00000000);
                tipText.setTextColor(0xffffffff);
            }
            break;
            case STYLE_LIGHT: {
                rootLayout.setBackgroundColor(0xffffffff);
                tipText.setTextColor(0xff000000);
            }
            break;
        }
        return this;
    }
}
