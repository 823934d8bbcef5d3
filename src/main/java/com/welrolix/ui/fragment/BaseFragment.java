/*
 * Base for page fragments, adding two helpers that resolve through the host Activity and its
 * resources.
 */
package com.welrolix.ui.fragment;

import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;

/**
 * 所有页面Fragment的基类：提供按布局id填充视图和读取尺寸的便捷方法
 */
public abstract class BaseFragment extends Fragment {

    /**
     * 用宿主Activity的LayoutInflater填充布局，不挂到父容器上
     *
     * @param layoutId 布局id
     * @return 填充出的根视图
     */
    public View inflate(int layoutId) {
        // With a null parent the root's layout_ attributes are dropped, and the view takes its
        // params from whatever container it is later added to.
        return LayoutInflater.from(getActivity()).inflate(layoutId, null, false);
    }

    /**
     * @param dimenId 尺寸资源id
     * @return 换算成像素的尺寸
     */
    public int getDimensionPixelSize(int dimenId) {
        // Needs the fragment attached to an Activity. The size is rounded to whole pixels, and a
        // non-zero size gives at least 1.
        return getResources().getDimensionPixelSize(dimenId);
    }
}
