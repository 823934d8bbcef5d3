/*
 * Full-width bottom popup offering share targets. Each platform button passes its SHARE_MEDIA
 * target to the ShareManager instance and then calls the optional callback. Copy puts content on
 * the clipboard, and the friend button, after a login check, starts ShareMyFriendActivity for a
 * result under the static requestCode. Every constructor stores its arguments before calling
 * initView, which builds the view and reads hint, so only the constructor that takes a hint shows
 * the hint label.
 */
package com.welrolix.ui.view;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.welrolix.R;
import com.welrolix.ShareManager;
import com.welrolix.util.LoginChecker;
import com.welrolix.util.ToastUtil;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chatui.ui.ShareMyFriendActivity;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 分享弹窗
 */
public class SharePopupWindow extends PopupWindow implements View.OnClickListener {
    /**
     * Static, so every instance shares it: the int constructor overwrites it for all later popups,
     * and the friend button uses whatever value was set last, 300 if none was.
     */
    public static int requestCode = 300;
    /**
     * Optional and null in constructors that take none; each branch of onClick checks it before
     * calling onShared.
     */
    private ShareCallback callback;
    private Activity activity;
    /**
     * Text that copy places on the clipboard.
     */
    private String content;
    private View animLayout;
    private View containerView;
    private TextView hintText;
    private Context context;
    /**
     * Stays null except in the hint constructor; initView hides the hint label when it is null or
     * empty.
     */
    private String hint;

    public interface ShareCallback {
        void onShared();
    }

    public SharePopupWindow(Activity context, String content, String hint, ShareCallback callback){
        super(context);
        this.activity = context;
        this.content = content;
        // Assigned before initView, which reads it to decide whether the hint label shows.
        this.hint = hint;
        this.callback = callback;
        initView(context);
    }

    public SharePopupWindow(Activity context, String content, EMMessage message,
                            View.OnClickListener listener1, View.OnClickListener listener2) {
        super(context);
        this.activity = context;
        this.content = content;
        initView(context);
    }

    public SharePopupWindow(Activity context, String content) {
        super(context);
        this.activity = context;
        this.content = content;
        initView(context);
    }

    public SharePopupWindow(Activity context, String content, ShareCallback callback) {
        super(context);
        this.activity = context;
        this.callback = callback;
        this.content = content;
        initView(context);
    }

    public SharePopupWindow(Activity context, String content, int requestCode) {
        super(context);
        this.activity = context;
        this.content = content;
        // Writes the shared static field, not a per-instance value.
        SharePopupWindow.requestCode = requestCode;
        initView(context);
    }

    private void initView(Context context) {
        this.context =context;
        View view = LayoutInflater.from(context).inflate(R.layout.popshare_board, null);
        this.animLayout = (View) view.findViewById(R.id.anim_layout);
        // Both animations start as soon as the view is inflated, before the popup is shown.
        this.animLayout.startAnimation(AnimationUtils.loadAnimation(context, R.anim.bottom_show));
        this.containerView = (View) view.findViewById(R.id.container);
        this.containerView.startAnimation(AnimationUtils.loadAnimation(context, R.anim.alpha_show));
        this.hintText = (TextView) view.findViewById(R.id.share_hint);
        if(TextUtils.isEmpty(hint)){
            hintText.setVisibility(View.GONE);
        }else{
            hintText.setText(hint);
        }
        view.findViewById(R.id.share_wx).setOnClickListener(this);
        view.findViewById(R.id.share_wx_circle).setOnClickListener(this);
        view.findViewById(R.id.share_qq).setOnClickListener(this);
        view.findViewById(R.id.share_qq_kj).setOnClickListener(this);
        view.findViewById(R.id.share_weibo).setOnClickListener(this);
        view.findViewById(R.id.share_copy_url).setOnClickListener(this);
        view.findViewById(R.id.share_owner).setOnClickListener(this);
        view.findViewById(R.id.cancel).setOnClickListener(this);
        // Tapping the container dismisses the popup, just as cancel does.
        view.findViewById(R.id.container).setOnClickListener(this);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        // A non-null background lets the focusable popup close on outside touches and the back key
        // on older Android releases.
        setBackgroundDrawable(new BitmapDrawable());
        setTouchable(true);
    }

    @Override
    public void onClick(View v) {
        // The five platform buttons share and notify the callback but leave the popup open; the
        // copy and friend buttons also dismiss it.
        switch (v.getId()) {
            case R.id.cancel:
            case R.id.container:
                dismiss();
                break;
            case R.id.share_wx:
                ShareManager.getInstance(v.getContext()).share(SHARE_MEDIA.WEIXIN);
                if (callback != null) {
                    callback.onShared();
                }
                break;
            case R.id.share_wx_circle:
                ShareManager.getInstance(v.getContext()).share(SHARE_MEDIA.WEIXIN_CIRCLE);
                if (callback != null) {
                    callback.onShared();
                }
                break;
            case R.id.share_qq:
                ShareManager.getInstance(v.getContext()).share(SHARE_MEDIA.QQ);
                if (callback != null) {
                    callback.onShared();
                }
                break;
            case R.id.share_qq_kj:
                ShareManager.getInstance(v.getContext()).share(SHARE_MEDIA.QZONE);
                if (callback != null) {
                    callback.onShared();
                }
                break;
            case R.id.share_weibo:
                ShareManager.getInstance(v.getContext()).share(SHARE_MEDIA.SINA);
                if (callback != null) {
                    callback.onShared();
                }
                break;
            case R.id.share_copy_url:
                copy();
                dismiss();
                if (callback != null) {
                    callback.onShared();
                }
                break;
            case R.id.share_owner:
                // When the login check fails, nothing else happens: the popup stays open and the
                // callback is not called.
                if (LoginChecker.ensureLoggedIn()) {
                    Intent share = new Intent(activity, ShareMyFriendActivity.class);
                    // The chosen result returns to the owning activity's onActivityResult under
                    // requestCode, not to this popup.
                    activity.startActivityForResult(share, requestCode);
                    dismiss();
                    if (callback != null) {
                        callback.onShared();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 复制
     */
    public void copy() {
        // Uses the activity's clipboard service to replace the clipboard text with content, then
        // confirms with a short toast.
        ClipboardManager cmb = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setText(content);
        ToastUtil.getInstance().showShort(R.string.copy_url_ok);
    }
}
