/*
 * Shows any content view, configured by Builder, as a dialog that BaseDialog tracks. The
 * constructor copies the builder's id, mode, animator and callbacks into BaseDialog and then calls
 * init; init's createDialog call hands the stored builder to buildDialog. buildDialog is static,
 * so other dialogs can reuse it without being a ContentDialog. It places the content inside a
 * transparent FrameLayout that fills the window. That layout's OutsideTouchListener closes the
 * dialog on touches outside the content.
 */
package com.solravia.android.extends_ui.dialog;

import android.animation.Animator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.solravia.android.extends_ui.DimenUtils;
import com.solravia.core.util.NumberFormatter;

public class ContentDialog extends BaseDialog {
    private Builder builder;

    public ContentDialog(Builder builder) {
        super(builder.getId());
        // Must be stored before init, because createDialog reads it.
        this.builder = builder;
        super.setGravity(builder.getBaseGravity());
        super.setShowAnimator(builder.getShowAnimator());
        super.setShowCallback(builder.getShowCallback());
        super.setDismissCallback(builder.getDismissCallback());
        super.init();
    }

    @Override
    protected final Dialog createDialog(Activity activity) {
        return buildDialog(activity, builder);
    }

    /**
     * 构建一个Dialog
     */
    public static Dialog buildDialog(Context context, Builder builder) {
        DimenUtils.scaleView(builder.getContentView());
        // getThemeResId gives 0 when no theme was set or a negative one was set.
        Dialog dialog = new Dialog(builder.getContentView().getContext(), builder.getThemeResId());
        // The window feature has to be requested before any setContentView call.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The window background is cleared, so only the content view is drawn over the screen.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // 最外层的FrameLayout先填充满全屏
        FrameLayout layout = new FrameLayout(builder.getContentView().getContext());
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.setContentView(layout, params);
        // With the window at full size, the outer layout receives touches anywhere on the screen,
        // which outside-touch dismissal relies on.
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        FrameLayout.LayoutParams flp = null;
        // 全屏时填满；否则如果控件自身设置了宽高就使用控件自身的宽高，否则自适应内容大小
        if (builder.isFullScreen()) {
            flp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        } else {
            ViewGroup.LayoutParams contentParams = builder.getContentView().getLayoutParams();
            if (contentParams != null) {
                // Only the content's width and height carry over, for example a fixed 600 by
                // WRAP_CONTENT. Its margins and other params are replaced, and the gravity comes
                // from the builder.
                flp = new FrameLayout.LayoutParams(contentParams.width, contentParams.height, builder.getContentGravity());
            } else {
                flp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, builder.getContentGravity());
            }
        }
        layout.addView(builder.getContentView(), flp);
        // The listener returns false, so the touch is left unconsumed.
        layout.setOnTouchListener(new OutsideTouchListener(builder, dialog));// 外层设置触摸事件
        dialog.setContentView(layout, params);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        return dialog;
    }

    /**
     * 构建者
     */
    public final static class Builder {
        /**
         * The default id is the one Dialogs.dismissDialog closes, so every dialog built without
         * setId shares it.
         */
        private String id = Dialogs.DIALOG_ID;// 弹出框id，用于查找和消失弹出框
        private View contentView;// 内容视图
        private int contentGravity = Gravity.CENTER;// 内容布局方向
        private boolean fullScreen;// contentView是否占满全屏
        private boolean cancelableOnTouchOutside = true;// 是否点击外部消失
        private Animator showAnimator;// 弹出动画
        private int themeResId;// dialog的主题，用来定制dialog特殊属性
        /**
         * A BaseDialog MODE constant that decides whether a dialog with the same id may open while
         * one is registered.
         */
        private int baseGravity = BaseDialog.MODE_DEFAULT;// 弹出框属性
        private ShowCallback showCallback;
        private DismissCallback dismissCallback;

        public Builder() {
        }

        public String getId() {
            // Fails when NumberFormatter.isEmpty reports the id empty, so a cleared id stops the
            // dialog from being built.
            if (NumberFormatter.isEmpty(id)) {
                throw new NullPointerException("dialog id can not be null");
            }
            return id;
        }

        public View getContentView() {
            // buildDialog calls this first, so a builder without content fails before any Dialog
            // is made.
            if (contentView == null) {
                throw new NullPointerException("content view can not be null");
            }
            return contentView;
        }

        public int getContentGravity() {
            return contentGravity;
        }

        public boolean isFullScreen() {
            return fullScreen;
        }

        public boolean isCancelableOnTouchOutside() {
            return cancelableOnTouchOutside;
        }

        public Animator getShowAnimator() {
            return showAnimator;
        }

        public int getThemeResId() {
            // A negative theme id is passed on as 0.
            return themeResId < 0 ? 0 : themeResId;
        }

        public int getBaseGravity() {
            return baseGravity;
        }

        public ShowCallback getShowCallback() {
            return showCallback;
        }

        public DismissCallback getDismissCallback() {
            return dismissCallback;
        }

        public Builder setId(String id) {
            this.id = id;
            return this;
        }

        public Builder setContentView(View contentView) {
            this.contentView = contentView;
            return this;
        }

        public Builder setContentGravity(int contentGravity) {
            this.contentGravity = contentGravity;
            return this;
        }

        public Builder setFullScreen(boolean fullScreen) {
            this.fullScreen = fullScreen;
            return this;
        }

        public Builder setCancelableOnTouchOutside(boolean cancelableOnTouchOutside) {
            this.cancelableOnTouchOutside = cancelableOnTouchOutside;
            return this;
        }

        public Builder setShowAnimator(Animator animator) {
            this.showAnimator = animator;
            return this;
        }

        public Builder setThemeResId(int themeResId) {
            this.themeResId = themeResId;
            return this;
        }

        public Builder setBaseGravity(int gravity) {
            this.baseGravity = gravity;
            return this;
        }

        /**
         * Unlike the other setters, this one and setDismissCallback return nothing and cannot be
         * chained.
         */
        public void setShowCallback(ShowCallback callback) {
            this.showCallback = callback;
        }

        public void setDismissCallback(DismissCallback callback) {
            this.dismissCallback = callback;
        }
    }
}
