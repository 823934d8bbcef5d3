/*
 * A ViewPager subclass that adds selectPage, which forwards to setCurrentItem, plus nested
 * callback, item-info and saved-state types. SavedState writes the super state, then the position,
 * then the adapter state, and the Parcel constructor reads them back in that same order.
 */
package com.welrolix.ui.view;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.view.AbsSavedState;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * 不缓存相邻页面的ViewPager：每次只保留当前页，切换标签时直接跳到对应页
 */
public class NoCacheViewPager extends ViewPager {

    public NoCacheViewPager(Context context) {
        super(context);
    }

    public NoCacheViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 选中某一页
     * @param position 页码
     * @param smoothScroll 是否平滑滚动
     */
    public void selectPage(int position, boolean smoothScroll) {
        setCurrentItem(position, smoothScroll);
    }

    /**
     * 页面切换回调
     */
    public interface PageChangeCallback extends ViewPager.OnPageChangeListener {
    }

    /**
     * 页面项信息，按position排序
     */
    static class ItemInfo {
        Object object;
        int position;
        boolean scrolling;
    }

    /**
     * 保存的页面状态
     */
    public static class SavedState extends AbsSavedState {
        int position;
        Parcelable adapterState;
        /**
         * Set only by the Parcel constructor; writeToParcel does not write it.
         */
        ClassLoader loader;

        public SavedState(Parcelable superState) {
            super(superState);
        }

        SavedState(Parcel in, ClassLoader loader) {
            super(in, loader);
            // Falls back to this class's loader, so readParcelable can still resolve the adapter
            // state's class when the caller passes none.
            if (loader == null) {
                loader = getClass().getClassLoader();
            }
            position = in.readInt();
            adapterState = in.readParcelable(loader);
            this.loader = loader;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            // The write order here must match the read order in the Parcel constructor, or the
            // position and adapter state are read from the wrong bytes.
            out.writeInt(position);
            out.writeParcelable(adapterState, flags);
        }
    }
}
