/*
 * Builds and fires social shares and OAuth logins through the Umeng share SDK, and forwards shared
 * content to chat contacts through the Hyphenate client. A single instance holds one prepared
 * ShareAction per platform. A shareToX method fills that action, then share(SHARE_MEDIA) dismisses
 * the popup and sends it, and results go to one listener built around this manager. Each popup
 * method replaces the stored popup, which dismissPopup later closes. Callers store the type and id
 * with setShareInfo before sharing, and route the activity's onActivityResult here so the SDK sees
 * returned results.
 */
package com.welrolix;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import com.welrolix.ui.view.SharePopupWindow;
import com.welrolix.util.ToastUtil;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chatui.HuanXinHelper;
import com.hyphenate.chatui.domain.EaseUser;
import com.hyphenate.chatui.utils.SerializableMap;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.util.Map;

/**
 * 分享管理类
 *
 * 分享之前需要调用 {@link #setShareInfo(int, String)}方法存储分享的信息，
 * 供分享成功后向服务器提交分享信息。
 */
public class ShareManager {
    public static final int TYPE_WEIXIN = 1;
    public static final int TYPE_QQ = 2;
    public static final int TYPE_SINA = 3;

    /**
     * Eagerly created singleton, so all callers share its actions, popup and share info.
     */
    private static ShareManager INSTANCE = new ShareManager();

    /**
     * Reassigned on every getInstance call with the SDK object for that call's context, so the
     * most recent caller's context wins.
     */
    UMShareAPI shareApi;

    /**
     * Each action field stays null until its shareTo method runs, and every later call to that
     * method replaces it with a new action.
     */
    ShareAction weixinAction;
    ShareAction weixinCircleAction;
    private ShareAction qqAction;
    private ShareAction qzoneAction;
    ShareAction sinaAction;

    private SharePopupWindow popup;

    /**
     * One listener, built with this manager, is attached to every action created below, so all
     * share results pass through it.
     */
    private UMShareListener shareListener = new ShareResultListener(this);

    /**
     * 要分享的类型
     */
    int shareType;
    /**
     * 要分享的Id
     */
    String shareId;

    private ShareManager() {
        super();
    }

    /**
     * Returns the same instance every time. The context only refreshes shareApi, which oauthLogin
     * and onActivityResult depend on.
     */
    public static ShareManager getInstance(Context context) {
        INSTANCE.shareApi = UMShareAPI.get(context);
        return INSTANCE;
    }

    /**
     * 保存分享的相关信息，以便分享成功之后，往服务器提交分享信息。
     *
     * @param type 分享类型
     * @param id   分享内容的ID
     */
    public void setShareInfo(int type, String id) {
        this.shareType = type;
        this.shareId = id;
    }

    /**
     * @param requestCode requestCode
     * @param resultCode resultCode
     * @param data {@link android.content.Intent}
     * @see com.umeng.socialize.UMShareAPI#onActivityResult(int, int, android.content.Intent)
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Hands results from the platform's login or share screen to the SDK. Without this
        // forward, listeners waiting on those screens get no result.
        shareApi.onActivityResult(requestCode, resultCode, data);
    }

    public void oauthLogin(Activity activity, int type, final ShareCallback callback) {
        // Only QQ and WeChat are checked for an installed client. When one is missing, a toast is
        // shown and the callback is never called. Sina and unknown types go straight to
        // verification.
        if (TYPE_QQ == type) {
            if (!shareApi.isInstall(activity, SHARE_MEDIA.QQ)) {
                ToastUtil.getInstance().showShort(R.string.no_findQQ);
                return;
            }
        } else if (TYPE_WEIXIN == type) {
            if (!shareApi.isInstall(activity, SHARE_MEDIA.WEIXIN)) {
                ToastUtil.getInstance().showShort(R.string.no_findWX);
                return;
            }
        }
        SHARE_MEDIA media = toShareMedia(type);
        // The listener receives the manager, the caller's callback and the activity.
        shareApi.doOauthVerify(activity, media, new OauthListener(this, callback, activity));
    }

    /**
     * Maps the TYPE constants to SDK platforms. Any other value falls back to QQ, so 0 or 7 both
     * request QQ.
     */
    private static SHARE_MEDIA toShareMedia(int type) {
        SHARE_MEDIA media;
        switch (type) {
            case TYPE_WEIXIN:
                media = SHARE_MEDIA.WEIXIN;
                break;
            case TYPE_QQ:
                media = SHARE_MEDIA.QQ;
                break;
            case TYPE_SINA:
                media = SHARE_MEDIA.SINA;
                break;
            default:
                media = SHARE_MEDIA.QQ;
        }

        return media;
    }

    /**
     * Each branch needs the matching shareTo method to have run first, because the action fields
     * are only set there. The popup is closed before the share starts. WeChat moments and Qzone
     * have their own actions here, although toShareType folds them into other types.
     */
    public void share(SHARE_MEDIA share_media) {
        dismissPopup();
        switch (share_media) {
            case WEIXIN:
                weixinAction.share();
                break;
            case WEIXIN_CIRCLE:
                weixinCircleAction.share();
                break;
            case QQ:
                qqAction.share();
                break;
            case QZONE:
                qzoneAction.share();
                break;
            case SINA:
                sinaAction.share();
                break;
            default:
                break;
        }
    }

    /**
     * Reverse of toShareMedia, used for reporting. WEIXIN gives 1 and SINA gives 3, while QQ,
     * QZONE, WEIXIN_CIRCLE and all other values give 2.
     */
    static int toShareType(SHARE_MEDIA share_media) {
        int type;
        switch (share_media) {
            case WEIXIN:
                type = TYPE_WEIXIN;
                break;
            case SINA:
                type = TYPE_SINA;
                break;
            case QQ:
            case QZONE:
            default:
                type = TYPE_QQ;
                break;
        }

        return type;
    }

    /**
     * Stores the text form of whatever the QQ SDK returned. A null result leaves the stored
     * setting unchanged.
     */
    public static void saveUserQq(Object o) {
        if (o != null) {
            final String string = o.toString();
            SettingsStore.putString("SETTING_USER_QQ", string);
        }
    }

    /**
     * As in the other show methods, a new popup replaces the stored one without dismissing the old
     * one. Any exception while showing it at the bottom of the window is ignored, and the field
     * still holds the new popup.
     */
    public void showPopup(Activity activity, String imageUrl) {
        popup = new SharePopupWindow(activity, imageUrl);
        try {
            popup.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        } catch (Exception e) {
            // do nothing
        }
    }

    public void showPopupWithDetail(Activity activity, String imageUrl, String shareUrl, SharePopupWindow.ShareCallback callback) {
        popup = new SharePopupWindow(activity, imageUrl, shareUrl, callback);
        try {
            popup.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        } catch (Exception e) {
            // do nothing
        }
    }

    public void showPopupWithCallback(Activity activity, String imageUrl, SharePopupWindow.ShareCallback callback) {
        popup = new SharePopupWindow(activity, imageUrl, callback);
        try {
            popup.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        } catch (Exception e) {
            // do nothing
        }
    }

    public void showPopupWithType(Activity activity, String imageUrl, int showShareType) {
        popup = new SharePopupWindow(activity, imageUrl, showShareType);
        try {
            popup.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        } catch (Exception e) {
            // do nothing
        }
    }

    public void showPopupWithTypeAndCallback(Activity activity, String imageUrl, int showShareType, SharePopupWindow.ShareCallback callback) {
        // The share type goes into a static field of the popup class rather than the constructor.
        // It must be set before construction, and it stays set for later popups.
        SharePopupWindow.requestCode = showShareType;
        popup = new SharePopupWindow(activity, imageUrl, callback);
        try {
            popup.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        } catch (Exception e) {
            // do nothing
        }
    }

    public void showChatPopup(Activity activity, String productId, EMMessage message, View.OnClickListener shareClickListener, View.OnClickListener msgClickListener) {
        popup = new SharePopupWindow(activity, productId, message, shareClickListener, msgClickListener);
        try {
            popup.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        } catch (Exception e) {
            // do nothing
        }
    }

    public void dismissPopup() {
        if (popup != null && popup.isShowing())
            popup.dismiss();
    }

    /**
     * Without an image URL, the action is completed at once with the launcher icon. With a URL,
     * this method only sets the platform and listener, and adds no title, text or media. Glide
     * loads the bitmap, with a half-size thumbnail as an early preview, and hands it to a target
     * built from this manager and the texts.
     */
    public void shareToWeixin(final Activity activity, String title, final String content, String imageUrl, String targetUrl) {
        weixinAction = new ShareAction(activity);
        weixinAction.setPlatform(SHARE_MEDIA.WEIXIN)
                .setCallback(shareListener);
        if (TextUtils.isEmpty(imageUrl)) {
            UMImage image = new UMImage(activity, R.drawable.ic_launcher);
            weixinAction.withTitle(title)
                    .withText(content)
                    .withTargetUrl(targetUrl)
                    .withMedia(image);
        } else {
            com.bumptech.glide.Glide.with(activity)
                    .load(imageUrl)
                    .asBitmap()
                    .thumbnail(0.5f)
                    .into(new WeixinBitmapShareTarget(this, activity, title, content, targetUrl));
        }
    }

    /**
     * Follows the same flow as WeChat, but the title serves as both title and text, and no
     * separate content is taken.
     */
    public void shareToWeixinCircle(final Activity activity, final String title, String imageUrl, String targetUrl) {
        weixinCircleAction = new ShareAction(activity);
        weixinCircleAction.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                .setCallback(shareListener);
        if (TextUtils.isEmpty(imageUrl)) {
            UMImage image = new UMImage(activity, R.drawable.ic_launcher);
            weixinCircleAction.withTitle(title)
                    .withText(title)
                    .withMedia(image)
                    .withTargetUrl(targetUrl);
        } else {
            com.bumptech.glide.Glide.with(activity)
                    .load(imageUrl)
                    .asBitmap()
                    .thumbnail(0.5f)
                    .into(new WeixinCircleBitmapShareTarget(this, activity, title, targetUrl));
        }
    }

    /**
     * QQ and Qzone need no preload. A non-empty URL is passed straight to UMImage, so the action
     * is complete when this method returns.
     */
    public void shareToQq(Activity activity, String title, String content, String imageUrl, String shareUrl) {
        qqAction = new ShareAction(activity);
        qqAction.setPlatform(SHARE_MEDIA.QQ)
                .setCallback(shareListener);
        UMImage image;
        if (TextUtils.isEmpty(imageUrl)) {
            image = new UMImage(activity, R.drawable.ic_launcher);
        } else {
            image = new UMImage(activity, imageUrl);
        }
        qqAction.withTitle(title)
                .withText(content)
                .withTargetUrl(shareUrl)
                .withMedia(image);
    }

    public void shareToQzone(Activity activity, String title, String content, String imageUrl, String shareUrl) {
        qzoneAction = new ShareAction(activity);
        qzoneAction.setPlatform(SHARE_MEDIA.QZONE)
                .setCallback(shareListener);
        UMImage image;
        if (TextUtils.isEmpty(imageUrl)) {
            image = new UMImage(activity, R.drawable.ic_launcher);
        } else {
            image = new UMImage(activity, imageUrl);
        }
        qzoneAction.withTitle(title)
                .withText(content)
                .withTargetUrl(shareUrl)
                .withMedia(image);
    }

    /**
     * With no image URL, the share text is the title followed by a fixed mention. With a URL, the
     * bitmap path runs as for WeChat, and the target receives only the title.
     */
    public void shareToSina(final Activity activity, String title, String imageUrl) {
        sinaAction = new ShareAction(activity);
        sinaAction.setPlatform(SHARE_MEDIA.SINA)
                .setCallback(shareListener);
        if (TextUtils.isEmpty(imageUrl)) {
            UMImage image = new UMImage(activity, R.drawable.ic_launcher);
            sinaAction.withText(title + "，@示例账号")
                    .withMedia(image);
        } else {
            com.bumptech.glide.Glide.with(activity)
                    .load(imageUrl)
                    .asBitmap()
                    .thumbnail(0.5f)
                    .into(new SinaBitmapShareTarget(this, activity, title));
        }
    }

    /**
     * A null bitmap falls back to the launcher icon. The text is used as given, with no mention
     * appended.
     */
    public void shareToSinaWithBitmap(final Activity activity, String shareText, Bitmap bitmap) {
        sinaAction = new ShareAction(activity);
        sinaAction.setPlatform(SHARE_MEDIA.SINA)
                .setCallback(shareListener);
        UMImage image;
        if (bitmap == null) {
            image = new UMImage(activity, R.drawable.ic_launcher);
        } else {
            image = new UMImage(activity, bitmap);
        }
        sinaAction.withText(shareText)
                .withMedia(image);
    }

    /**
     * 把分享内容发给分享弹窗中选择的聊天对象（data中的"datas"：会话id -> 聊天类型，2为群聊）
     *
     * @param data    选择聊天对象返回的Intent
     * @param label   消息文字，显示为[label]
     * @param scheme  点击消息时打开的地址
     * @param title   标题
     * @param iconUrl 图标地址
     * @param subject 内容
     */
    public void share(Intent data, String label, String scheme, String title, String iconUrl, String subject) {
        // Does nothing, and shows no toast, unless the Intent carries a SerializableMap under
        // "datas".
        if (data == null || !(data.getSerializableExtra("datas") instanceof SerializableMap)) {
            return;
        }
        Map<String, Integer> targets = ((SerializableMap) data.getSerializableExtra("datas")).getMap();
        // When no current user profile is found, messages go out without the sender name and
        // avatar attributes.
        EaseUser user = HuanXinHelper.getInstance().getUserProfileManager().getCurrentUserInfo();
        for (Map.Entry<String, Integer> entry : targets.entrySet()) {
            EMMessage message = EMMessage.createTxtSendMessage("[" + label + "]", entry.getKey());
            message.setAttribute("scheme", scheme);
            message.setAttribute("title", title);
            message.setAttribute("iconImg", iconUrl);
            message.setAttribute("subject", subject);
            message.setAttribute("state", "href");
            if (user != null) {
                message.setAttribute("username", user.getShow_name());
                message.setAttribute("head_image", user.getAvatar());
            }
            // A value of 2 marks a group conversation, and null or any other value sends a
            // one-to-one chat. For example, {"abc": 2, "def": 1} sends one group message to abc
            // and one direct message to def.
            message.setChatType(entry.getValue() != null && entry.getValue() == 2
                    ? EMMessage.ChatType.GroupChat : EMMessage.ChatType.Chat);
            EMClient.getInstance().chatManager().sendMessage(message);
        }
        // The toast appears once after the loop, however many targets there were, including none.
        // It is shown without checking any send result.
        ToastUtil.getInstance().showShort("分享成功");
    }

    /**
     * 复制分享链接到剪贴板
     */
    public void copyLink(Activity activity, String url) {
        android.content.ClipboardManager clipboard = (android.content.ClipboardManager)
                activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // Replaces the current clipboard content with a plain-text clip labelled "link", then
        // confirms with a toast.
        clipboard.setPrimaryClip(android.content.ClipData.newPlainText("link", url));
        ToastUtil.getInstance().showShort("链接已复制");
    }

    /**
     * QQ SDK listener that only records a completed result as the user's QQ setting and shows
     * errors as a toast. Cancellation is ignored.
     */
    public static class QqShareListener implements IUiListener {

        @Override
        public void onComplete(Object o) {
            saveUserQq(o);
        }

        @Override
        public void onError(UiError uiError) {
            // A null error shows nothing.
            if (uiError != null)
                ToastUtil.getInstance().showShort(uiError.errorMessage);
        }

        @Override
        public void onCancel() {

        }
    }

    /**
     * Callback passed to oauthLogin. It is not invoked when a required QQ or WeChat client is
     * missing, because oauthLogin returns before starting verification.
     */
    public interface ShareCallback {
        void onSuccess(int type, Map<String, String> map);

        void onError(int type, String message);
    }
}
