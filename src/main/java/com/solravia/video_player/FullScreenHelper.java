/*
 * Enlarges one view by walking up its ancestors and, at each level, recording every child's size,
 * visibility, padding and margins, then stretching the child on the path and hiding its siblings.
 * A second upward walk writes the recorded values back. updateOrientationLayout picks the
 * direction from the activity's current orientation, so it must run after the new configuration is
 * in effect. In landscape it sets the window fullscreen and enlarges to the screen size; in
 * portrait it clears the flags and restores. savedLayouts is the only state the two walks change.
 */
package com.solravia.video_player;

import android.app.Activity;
import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import java.util.HashMap;
import java.util.Map;

/**
 * 全屏处理工具，使用时，设置目标视图，在onConfigurationChanged中调用updateOrientationLayout()
 */
public final class FullScreenHelper {
    /**
     * 保存视图原来状态
     */
    private static class SavedViewState {
        /**
         * Margin fields stay 0 for children whose layout params are not MarginLayoutParams;
         * restore writes margins back only when the params are MarginLayoutParams.
         */
        public int width;
        public int height;
        public int visibility;
        public int paddingLeft;
        public int paddingRight;
        public int paddingTop;
        public int paddingBottom;
        public int leftMargin;
        public int rightMargin;
        public int topMargin;
        public int bottomMargin;
    }

    private View targetView;
    private Activity activity;
    /**
     * Saved layouts are keyed by parent and then by child. A child's first save is kept until
     * restore clears it, so restore uses the pre-enlarge state.
     */
    private Map<ViewGroup, Map<View, SavedViewState>> savedLayouts = new HashMap<>();

    /**
     * The activity supplies both the orientation and the window whose fullscreen flags change;
     * targetView is where both walks start.
     */
    public FullScreenHelper(View targetView, Activity activity) {
        this.targetView = targetView;
        this.activity = activity;
    }

    /**
     * 放大视图
     */
    private void enlargeView(View targetViewParent, int width, int height) {
        // 递归结束条件：没有ViewGroup类型的父元素
        if (targetViewParent.getParent() != null && targetViewParent.getParent() instanceof ViewGroup) {
            // 获取父元素
            ViewGroup parentViewGroup = (ViewGroup) targetViewParent.getParent();
            // 获取要保存的子视图布局数据
            Map<View, SavedViewState> savedLayout = savedLayouts.get(parentViewGroup);
            if (savedLayout == null) {
                savedLayout = new HashMap<>();
                savedLayouts.put(parentViewGroup, savedLayout);
            }
            // 对子视图操作：保存状态和放大视图，其他视图隐藏
            for (int i = 0; i < parentViewGroup.getChildCount(); i++) {
                // 保存状态
                View child = parentViewGroup.getChildAt(i);
                // A snapshot is taken for every child, whether on the path or not, so restore
                // brings back each sibling's own visibility rather than assuming VISIBLE.
                SavedViewState savedViewState = new SavedViewState();
                savedViewState.width = child.getLayoutParams().width;
                savedViewState.height = child.getLayoutParams().height;
                savedViewState.visibility = child.getVisibility();
                savedViewState.paddingLeft = child.getPaddingLeft();
                savedViewState.paddingRight = child.getPaddingRight();
                savedViewState.paddingTop = child.getPaddingTop();
                savedViewState.paddingBottom = child.getPaddingBottom();
                if (child.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) child.getLayoutParams();
                    savedViewState.leftMargin = layoutParams.leftMargin;
                    savedViewState.rightMargin = layoutParams.rightMargin;
                    savedViewState.topMargin = layoutParams.topMargin;
                    savedViewState.bottomMargin = layoutParams.bottomMargin;
                }
                // Without this check, a second landscape pass would record the already enlarged
                // size and GONE visibility. Restore would then reproduce the fullscreen layout
                // instead of the original one.
                if (!savedLayout.containsKey(child)) {
                    savedLayout.put(child, savedViewState);
                }

                // The identity comparison picks the child on the current path: the target view at
                // the first level, then each ancestor in turn as the recursion climbs.
                if (child == targetViewParent) {
                    // 放大视图
                    targetViewParent.getLayoutParams().width = width;
                    targetViewParent.getLayoutParams().height = height;
                    if (child.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) child.getLayoutParams();
                        layoutParams.leftMargin = 0;
                        layoutParams.rightMargin = 0;
                        layoutParams.topMargin = 0;
                        layoutParams.bottomMargin = 0;
                    }
                    // Padding is cleared only on the on-path child; hidden siblings keep theirs,
                    // since they take no space while GONE.
                    targetViewParent.setPadding(0, 0, 0, 0);
                } else {
                    // 隐藏视图
                    child.setVisibility(View.GONE);
                }
            }

            // 递归传递，防止隐藏的视图父元素下，还有其他视图
            enlargeView(parentViewGroup, width, height);
        }
    }

    /**
     * 重建兄弟视图
     */
    private void restoreSiblings(View targetViewParent) {
        // 递归结束条件：没有ViewGroup类型的父元素
        if (targetViewParent.getParent() != null && targetViewParent.getParent() instanceof ViewGroup) {
            // 获取父元素
            ViewGroup parentViewGroup = (ViewGroup) targetViewParent.getParent();
            // 获取已保存的子视图布局数据
            Map<View, SavedViewState> savedLayout = savedLayouts.get(parentViewGroup);
            // 对子视图操作：恢复保存的状态
            for (int i = 0; i < parentViewGroup.getChildCount(); i++) {
                View child = parentViewGroup.getChildAt(i);
                // Each child must have been saved by enlargeView under this parent. A child added
                // since, or a restore before any enlarge, finds no entry and is left as it is.
                SavedViewState savedViewState = savedLayout == null ? null : savedLayout.get(child);
                if (savedViewState == null) {
                    continue;
                }
                // Width and height are written into the child's existing layout params object, the
                // same one enlargeView changed in place.
                child.getLayoutParams().width = savedViewState.width;
                child.getLayoutParams().height = savedViewState.height;
                child.setVisibility(savedViewState.visibility);
                child.setPadding(
                        savedViewState.paddingLeft,
                        savedViewState.paddingTop,
                        savedViewState.paddingRight,
                        savedViewState.paddingBottom
                );
                if (child.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) child.getLayoutParams();
                    layoutParams.leftMargin = savedViewState.leftMargin;
                    layoutParams.rightMargin = savedViewState.rightMargin;
                    layoutParams.topMargin = savedViewState.topMargin;
                    layoutParams.bottomMargin = savedViewState.bottomMargin;
                }
            }

            // Dropping this parent's map means the next enlarge records fresh state for its
            // children, including any values changed while in portrait.
            savedLayouts.remove(parentViewGroup);

            // 递归传递，向上逐层重建视图
            restoreSiblings(parentViewGroup);
        }
    }


    public void updateOrientationLayout() {
        // Orientations other than landscape and portrait fall through both branches and leave the
        // layout untouched.
        if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // 切换为全屏
            activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            activity.getWindow().getDecorView().invalidate(); // 使得全屏切换生效
            float screenHeight = ScreenUtils.getScreenHeight(activity);
            float screenWeight = ScreenUtils.getScreenWidth(activity);
            // The screen sizes from ScreenUtils are floats and are truncated by the int casts.
            // Every ancestor on the path gets this same width and height.
            enlargeView(targetView, (int) screenWeight, (int) screenHeight);
        } else if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            // 切换为非全屏
            WindowManager.LayoutParams attrs = activity.getWindow().getAttributes();
            // The fullscreen bit is masked out of the window attributes, and the attributes are
            // set back, leaving the other flags as they are.
            attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            activity.getWindow().setAttributes(attrs);
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            // Restoring runs after the window flags change and climbs the same ancestor chain that
            // enlargeView recorded.
            restoreSiblings(targetView);
        }
    }
}
