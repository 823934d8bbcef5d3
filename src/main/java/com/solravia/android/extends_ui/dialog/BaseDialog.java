/*
 * Base class for dialogs that the shared DialogManager tracks by id. A subclass constructor sets
 * its own fields and then calls init. init asks createDialog for the Dialog and attaches listeners
 * that read the animator and callbacks kept here. The activity comes from ActivityLauncher when
 * the object is built and is handed to createDialog. show and dismiss register and unregister the
 * dialog by id around the real Dialog calls.
 */
package com.solravia.android.extends_ui.dialog;

import android.animation.Animator;
import android.app.Activity;
import android.app.Dialog;

import com.solravia.android.extends_ui.activity.ActivityLauncher;

/**
 * 对自定义Dialog框架的封装
 * 此类封装了如下行为：
 * 1、只显示一次的Dialog，防止重复弹出
 * 2、Dialog的消失隐藏保存管理
 * 创建dialog的方法由子类实现，BaseDialog只封装了通用逻辑
 */
public abstract class BaseDialog {
    public static final int MODE_DEFAULT = 0;
    /**
     * Shows the dialog only when no dialog with the same id is registered; MODE_DEFAULT always
     * shows it.
     */
    public static final int MODE_UNIQUE = 1;

    private Dialog dialog;// dialog本身
    private String id;// dialog的id用于查找dialog
    /**
     * Holds one of the MODE constants, not a screen position.
     */
    private int gravity;// 控制dialog弹出时的行为
    private Activity activity;
    Animator showAnimator;// 弹出动画
    ShowCallback showCallback;
    DismissCallback dismissCallback;

    public BaseDialog(String id) {
        this.id = id;
        this.gravity = MODE_DEFAULT;
        activity = ActivityLauncher.getCurrentActivity();
    }

    /**
     * Must run after the subclass fields that createDialog reads are set, and before show or
     * dismiss, since both use the Dialog.
     */
    protected final void init() {
        dialog = createDialog(activity);
        bindListeners();
    }

    private void bindListeners() {
        dialog.setOnShowListener(new DialogShowListener(this));

        dialog.setOnDismissListener(new DialogDismissListener(this));
    }

    public final BaseDialog show() {
        if (gravity == MODE_DEFAULT) {
            // addDialog keeps the first dialog under an id, so a second default dialog with the
            // same id is shown but not registered.
            DialogManager.getInstance().addDialog(this);
            dialog.show();
        }
        if (gravity == MODE_UNIQUE) {
            if (DialogManager.getInstance().getDialog(id) == null) {
                DialogManager.getInstance().addDialog(this);
                dialog.show();
            }
        }
        return this;
    }

    public final BaseDialog dismiss() {
        // 这一处统一管理消失的监听
        DialogManager.getInstance().removeDialog(BaseDialog.this);
        dialog.dismiss();
        return this;
    }

    public final String getId() {
        return id;
    }

    public final Activity getActivity() {
        return activity;
    }

    public final BaseDialog setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public final BaseDialog setShowAnimator(Animator showAnimator) {
        this.showAnimator = showAnimator;
        return this;
    }

    public final void setShowCallback(ShowCallback showCallback) {
        this.showCallback = showCallback;
    }

    public final void setDismissCallback(DismissCallback dismissCallback) {
        this.dismissCallback = dismissCallback;
    }

    /**
     * 创建Dialog本身，
     * 此方法渲染dialog，生成dialog本身，不需要添加其他操作
     * @param activity 弹出框所在的Activity
     * @return 创建的Dialog
     */
    protected abstract Dialog createDialog(Activity activity);
}
