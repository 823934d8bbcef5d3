package com.welrolix.ui.util;

import android.support.v7.widget.DefaultItemAnimator;

/**
 * RecyclerView的列表项动画：各类动画的时长可用setAddDuration等单独设置
 */
public class DurationItemAnimator extends DefaultItemAnimator {
}
