/*
 * A message dialog whose variant is chosen by constructor flags. showCancel and showConfirm set
 * the buttons. closeItself makes show schedule a dismissal after AUTO_DISMISS_DELAY. showProgress
 * shows the spinner; the last two public constructors set it to !closeItself, and the first three
 * set it false. Views are built in onCreate from the stored fields, so setMessage before showing
 * only updates the field. One main-looper Handler and one AutoDismissRunnable carry every delayed
 * close, and dismiss cancels that close first.
 */
package com.welrolix.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.welrolix.R;

/**
 * 提示/进度对话框：显示一条消息，可带取消、确定按钮。
 * <p>
 * 三个布尔参数依次为：是否显示取消按钮、是否显示确定按钮、是否自行关闭。
 * 自行关闭的对话框是结果提示（如“打赏成功!”），不显示进度圈，显示1500毫秒后自动关闭；
 * 不自行关闭的是进行中的提示（如“发送中...”），显示进度圈，由调用方dismiss。
 * 只有点按钮才回调监听：确定回调onResult(true, bundle)/confirmCallback()，
 * 取消回调onResult(false, bundle)/cancelCallback()，随后对话框关闭。
 */
public class LoadingDialog extends Dialog implements View.OnClickListener {

    /**
     * 对话框结果监听
     */
    public interface DialogResultListener {
        /**
         * @param confirmed 点了确定为true，点了取消为false
         * @param bundle    构造时传入的数据，原样带回
         */
        void onResult(boolean confirmed, Bundle bundle);
    }

    /**
     * 对话框按钮回调
     */
    public interface DialogCallback {
        void cancelCallback();

        void confirmCallback();
    }

    /**
     * 自行关闭的对话框显示多久后关闭
     */
    private static final long AUTO_DISMISS_DELAY = 1500;

    private final String title;
    private String message;
    private TextView messageView;
    private final Bundle bundle;
    private final DialogResultListener resultListener;
    private final DialogCallback callback;
    private final boolean showCancel;
    private final boolean showConfirm;
    private final boolean closeItself;
    private final boolean showProgress;
    /**
     * Bound to the main looper, so a delayed dismissal runs on the UI thread whichever thread
     * posted it.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * A single task instance lets removeCallbacks cancel exactly the pending close before a new
     * one is posted.
     */
    private final Runnable autoDismissTask = new AutoDismissRunnable(this);

    /**
     * 只带确定按钮的消息对话框
     */
    public LoadingDialog(Context context, int messageId) {
        // Delegates with showCancel false, giving a confirm-only dialog that does not close itself
        // and has no spinner. With no listener, a confirm tap only closes it.
        this(context, null, context.getString(messageId), null, (DialogResultListener) null, false);
    }

    /**
     * 确认对话框：带确定按钮，showCancel决定是否有取消按钮
     */
    public LoadingDialog(Context context, String title, String message, Bundle bundle,
                         DialogResultListener listener, boolean showCancel) {
        // closeItself and showProgress are both false here, so the dialog stays until a button is
        // tapped or dismiss is called.
        this(context, title, message, bundle, listener, null, showCancel, true, false, false);
    }

    /**
     * 消息对话框：按钮由两个布尔决定，不自行关闭，不显示进度
     */
    public LoadingDialog(Context context, String title, String message, Bundle bundle,
                         DialogResultListener listener, boolean showCancel, boolean showConfirm) {
        this(context, title, message, bundle, listener, null, showCancel, showConfirm, false, false);
    }

    /**
     * closeItself为false时是进度对话框，为true时是自行关闭的结果提示
     */
    public LoadingDialog(Context context, String title, String message, Bundle bundle,
                         DialogResultListener listener, boolean showCancel, boolean showConfirm,
                         boolean closeItself) {
        // showProgress is derived as !closeItself, so a self-closing result notice never shows the
        // spinner and a non-closing dialog always does.
        this(context, title, message, bundle, listener, null, showCancel, showConfirm, closeItself, !closeItself);
    }

    /**
     * 同上，按钮回调cancelCallback/confirmCallback
     */
    public LoadingDialog(Context context, String title, String message, Bundle bundle,
                         DialogCallback callback, boolean showCancel, boolean showConfirm,
                         boolean closeItself) {
        this(context, title, message, bundle, null, callback, showCancel, showConfirm, closeItself, !closeItself);
    }

    private LoadingDialog(Context context, String title, String message, Bundle bundle,
                          DialogResultListener resultListener, DialogCallback callback,
                          boolean showCancel, boolean showConfirm, boolean closeItself,
                          boolean showProgress) {
        super(context);
        this.title = title;
        this.message = message;
        this.bundle = bundle;
        this.resultListener = resultListener;
        this.callback = callback;
        this.showCancel = showCancel;
        this.showConfirm = showConfirm;
        this.closeItself = closeItself;
        this.showProgress = showProgress;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must come before setContentView, because the platform rejects window feature
        // requests made after content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_loading);
        // Only outside touches are blocked. Cancelable stays at its default, and closing the
        // dialog that way calls no listener.
        setCanceledOnTouchOutside(false);

        TextView titleView = (TextView) findViewById(R.id.loading_dialog_title);
        // When the title is null or empty, the title view keeps the visibility the layout gives
        // it.
        if (title != null && title.length() > 0) {
            titleView.setText(title);
            titleView.setVisibility(View.VISIBLE);
        }
        messageView = (TextView) findViewById(R.id.loading_dialog_message);
        messageView.setText(message);
        findViewById(R.id.loading_dialog_progress).setVisibility(showProgress ? View.VISIBLE : View.GONE);

        View cancelButton = findViewById(R.id.loading_dialog_cancel);
        View confirmButton = findViewById(R.id.loading_dialog_confirm);
        cancelButton.setVisibility(showCancel ? View.VISIBLE : View.GONE);
        confirmButton.setVisibility(showConfirm ? View.VISIBLE : View.GONE);
        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        // The whole button row is hidden when neither button shows, as for a self-closing notice
        // built with both flags false.
        findViewById(R.id.loading_dialog_buttons).setVisibility(showCancel || showConfirm ? View.VISIBLE : View.GONE);
    }

    @Override
    public void show() {
        super.show();
        if (closeItself) {
            // Removing first means a second show restarts the 1500 ms countdown instead of queuing
            // two closes.
            handler.removeCallbacks(autoDismissTask);
            handler.postDelayed(autoDismissTask, AUTO_DISMISS_DELAY);
        }
    }

    @Override
    public void dismiss() {
        // Cancelling here stops a pending close from firing after a manual dismiss.
        handler.removeCallbacks(autoDismissTask);
        super.dismiss();
    }

    /**
     * 换一条消息，如发送完成后把“发送中...”换成“发送成功”
     */
    public void setMessage(String message) {
        this.message = message;
        if (messageView != null) {
            messageView.setText(message);
        }
    }

    /**
     * 隐藏右边的第二个按钮（确定），用于把进度对话框换成结果提示
     */
    public void hideSecondButton() {
        View confirmButton = findViewById(R.id.loading_dialog_confirm);
        if (confirmButton != null) {
            // Only visibility changes; the click listener set in onCreate stays attached.
            confirmButton.setVisibility(View.GONE);
        }
    }

    /**
     * delay毫秒后关闭，不回调监听
     */
    public void dismissDelay(long delay) {
        // Replaces any pending close, including the one show scheduled, so the last call sets the
        // time. This works whether or not closeItself is set.
        handler.removeCallbacks(autoDismissTask);
        handler.postDelayed(autoDismissTask, delay);
    }

    @Override
    public void onClick(View v) {
        // Any view other than the confirm button, in practice the cancel button, counts as a
        // cancel.
        boolean confirmed = v.getId() == R.id.loading_dialog_confirm;
        // Closed before the listener runs, so a listener may open the next dialog.
        dismiss();
        if (resultListener != null) {
            resultListener.onResult(confirmed, bundle);
        }
        if (callback != null) {
            if (confirmed) {
                callback.confirmCallback();
            } else {
                callback.cancelCallback();
            }
        }
    }

    /**
     * 结果提示到时自行关闭，不回调监听
     */
    private static class AutoDismissRunnable implements Runnable {
        private final LoadingDialog dialog;

        AutoDismissRunnable(LoadingDialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void run() {
            // A dialog that is already closed is skipped.
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }
}
