/*
 * Caps a TextView at maxLines with an end ellipsis and lets callers switch the cap between
 * maxLines and the text's full line count. The real line count is only known after layout, so the
 * constructor registers an InitialLineCounter pre-draw listener. That listener fills
 * measuredLines, appliedLines and measured, then reports through FlexLineListener. refresh()
 * repeats the measurement through a LineCountUpdater after the text changes. Both listeners write
 * these package-private fields directly, so toggle, collapse and expand only have effect once
 * measured is set.
 */
package com.solravia.android.extends_ui.helper;

import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.widget.TextView;

/**
 * 限制TextView的最大行数，并可在收起与完整展开之间切换。
 */
public final class FlexLineLimiter {
    TextView textView;
    FlexLineListener listener;
    /**
     * Lines the whole text needs at the view's current width; it is 0 when the view or an ancestor
     * was hidden at measurement.
     */
    int measuredLines;
    /**
     * Limit last applied through setMaxLines by the measuring listeners, collapse or expand; it
     * stays 0 until the first measurement.
     */
    int appliedLines;
    int maxLines;
    /**
     * Set by the first successful measurement and never cleared; refresh and canToggle do nothing
     * until then.
     */
    boolean measured;
    /**
     * Only the refresh listener is kept, so a repeated refresh can remove one still pending; the
     * initial counter removes itself.
     */
    private ViewTreeObserver.OnPreDrawListener preDrawListener;

    public FlexLineLimiter(TextView textView, int maxLines, FlexLineListener listener) {
        if (textView == null) throw new NullPointerException("TextView can not be null");
        // The cap must be at least 1; the message text is kept as is.
        if (maxLines <= 0) throw new IllegalArgumentException("flex line max large than zero");
        this.textView = textView;
        this.maxLines = maxLines;
        this.listener = listener;
        setupView();
    }

    private void setupView() {
        // An ellipsis mode already set on the view is kept; only a missing one is defaulted to
        // END.
        if (textView.getEllipsize() == null) {
            textView.setEllipsize(TextUtils.TruncateAt.END);
        }
        textView.setMaxLines(maxLines);
        ViewTreeObserver viewTreeObserver = textView.getViewTreeObserver();
        viewTreeObserver.addOnPreDrawListener(new InitialLineCounter(this));
    }

    /**
     * 文本更新后调用，重新统计文本行数
     */
    public void refresh() {
        // Before the first measurement the initial counter is still registered and will do the
        // counting, so a refresh is ignored.
        if (measured) {
            // Resetting to maxLines first makes the view lay out collapsed while the new count is
            // taken.
            textView.setMaxLines(maxLines);
            textView.getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
            preDrawListener = new LineCountUpdater(this);
            textView.getViewTreeObserver().addOnPreDrawListener(preDrawListener);
        }
    }

    /**
     * 计算文本的行数，控件或其祖先不可见时无法获取其行数
     *
     * @return 返回文本行数，不可见时返回0，尚未布局时返回-1
     */
    final int measureLineCount() {
        int lineCount;
        if (!isVisibleInTree(textView)) {
            lineCount = 0;
        } else {
            Layout layout = textView.getLayout();
            if (layout == null) {
                lineCount = -1;
            } else {
                // A fresh StaticLayout with no line limit measures every line of the text,
                // whatever cap the view has. Its width is the view width minus the compound
                // paddings, and paint, alignment and spacing are copied from the view's own
                // layout.
                StaticLayout staticLayout = new StaticLayout(
                        textView.getText(),
                        layout.getPaint(),
                        textView.getWidth() - textView.getCompoundPaddingLeft() - textView.getCompoundPaddingRight(),
                        layout.getAlignment(),
                        layout.getSpacingMultiplier(),
                        layout.getSpacingAdd(),
                        true);

                lineCount = staticLayout.getLineCount();
            }
        }

        return lineCount;
    }

    // 控件及其所有祖先均可见时返回true
    private boolean isVisibleInTree(View view) {
        // Recurses up to the root. A view counts as visible only if it and every View ancestor
        // report VISIBLE; a parent that is not a View ends the walk.
        ViewParent parent = view.getParent();
        if (parent != null && parent instanceof View) {
            if (isVisibleInTree((View) parent)) {
                return view.getVisibility() == View.VISIBLE;
            }
            return false;
        }
        return view.getVisibility() == View.VISIBLE;
    }

// -- Operations ------------------------------------------------------------

    /**
     * 切换文本展开与收起的效果
     */
    public void toggle() {
        // Does nothing before measurement or when the text fits. For example, with maxLines 3 and
        // 7 measured lines, appliedLines starts at 3 and isExpanded is true, so toggle calls
        // expand and the limit becomes 7. The next toggle finds isExpanded false and calls
        // collapse, setting the limit back to 3.
        if (canToggle()) {
            if (isExpanded()) {
                expand();
            } else {
                collapse();
            }
        }
    }

    /**
     * 收起文本展示
     */
    public void collapse() {
        // Acts only when isExpanded is false, and notifies onStateChanged after the new limit is
        // applied.
        if (!isExpanded()) {
            appliedLines = maxLines;
            textView.setMaxLines(maxLines);
            if (listener != null) listener.onStateChanged(this);
        }
    }

    /**
     * 展开全部文本，如果当前是收起状态，切换到完整展开显示
     */
    public void expand() {
        // Acts only when isExpanded is true, raising the limit to the measured count and then
        // notifying onStateChanged.
        if (isExpanded()) {
            appliedLines = measuredLines;
            textView.setMaxLines(measuredLines);
            if (listener != null) listener.onStateChanged(this);
        }
    }

// -- State -----------------------------------------------------------------

    public boolean isExpanded() {
        // True when the applied limit equals the maxLines cap. The check on 0 keeps it false
        // before measurement, and also after the view was measured while hidden.
        return appliedLines > 0 && appliedLines == maxLines;
    }

    public boolean canToggle() {
        // For example, maxLines 3 with 5 measured lines can toggle, while 3 measured lines cannot.
        return measured && measuredLines > maxLines;
    }

    /**
     * The pre-draw listeners always call onMeasured first and then onStateChanged.
     */
    public interface FlexLineListener {
        void onMeasured(FlexLineLimiter limiter);
        void onStateChanged(FlexLineLimiter limiter);
    }
}
