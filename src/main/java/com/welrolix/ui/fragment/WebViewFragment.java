/*
 * Hosts a WebView whose URL, share id and sign come from the fragment arguments in onCreate.
 * onViewCreated sends the cached cookie, configures settings and clients, loads the page and
 * exposes a NativeApi bridge. JsBridge hands each JSON message to the handler through
 * WebJsMessageRunnable. onActivityResult answers pending file-chooser callbacks and confirms
 * payment returns. For a chat share it sets totalCount, shows a progress dialog and sends one
 * message per selected contact. Each message's MessageSendCallback updates sentCount and
 * shareFailed until the batch completes.
 */
package com.welrolix.ui.fragment;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;

import com.welrolix.R;
import com.welrolix.ShareManager;
import com.welrolix.infrastructure.local.entity.CookieInfo;
import com.welrolix.ui.activity.GoodDetailActivity;
import com.welrolix.ui.view.ExtendedWebView;
import com.welrolix.ui.view.LoadingDialog;
import com.welrolix.ui.view.SharePopupWindow;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chatui.HuanXinHelper;
import com.hyphenate.chatui.domain.EaseUser;
import com.hyphenate.chatui.utils.SerializableMap;
import com.solravia.android.entity.EntityCache;

import java.util.Map;

/**
 * 基础的WebView，主要是完成了对相关API的整合
 */
public class WebViewFragment extends BaseFragment {
    /**
     * This code is handled even when the result is not OK, so a cancelled chooser still answers
     * the WebView.
     */
    private static final int FILE_CHOOSER_REQUEST_CODE = 11;
    /**
     * Appended to the app's files directory to form the app cache path.
     */
    private static final String CACHE_DIR_NAME = "/webcache";

    private View rootView;
    ExtendedWebView webView;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup viewGroup, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_base_web, viewGroup, false);
        webView = (ExtendedWebView) rootView.findViewById(R.id.webView);
        return rootView;
    }

    /**
     * Runs a script in the currently loaded page. Each slide of the top and bottom swipers gets a
     * touchstart handler, but only when that swiper has more than one slide. The handler sends
     * {"method":"needFocus"} through the NativeApi bridge. The page must already provide $ for
     * this to work.
     */
    final void injectTouchFixScript(){
        String injectString="javascript:(function(){" +
                "var objs = $('.swiper-container.top-swiper .swiper-slide'); " +
                "if(objs.length>1) {" +
                "for(var i=0;i<objs.length;i++) " +
                " { " +
                "   objs[i].ontouchstart=function() " +
                "     { " +
                "         window.NativeApi.send(JSON.stringify({ 'method': 'needFocus'}));"+
                "     return true;" +
                " }" +
                "  }" +
                "}" +
                "var objs = $('.swiper-container.bottom-swiper .swiper-slide'); " +
                "if(objs.length>1) {" +
                "for(var i=0;i<objs.length;i++) " +
                " { " +
                "   objs[i].ontouchstart=function() " +
                "     { " +
                "         window.NativeApi.send(JSON.stringify({ 'method': 'needFocus'}));"+
                "     return true;" +
                " }" +
                "  }" +
                "}" +
                "})()";
        // A javascript: URL evaluates the script in the current page instead of navigating away.
        webView.loadUrl(injectString);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // cookie
        CookieSyncManager.createInstance(getActivity());
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        CookieInfo cookieInfo = EntityCache.getSerializable(CookieInfo.class);
        // When nothing is cached, null is passed as the cookie for the page URL.
        String cookie = cookieInfo == null ? null : cookieInfo.cookie;
        cookieManager.setCookie(url, cookie);
        CookieSyncManager.getInstance().sync();

        // 基本设置
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(false);
        settings.setAllowFileAccess(true);
        // Fallback suffix used if the package lookup below throws.
        String userAgent = "com.welrolix.android/0";
        try {
            PackageManager pm = getActivity().getPackageManager();
            // Gives the package name, a slash and the installed versionName.
            userAgent = getActivity().getPackageName() + "/" + pm.getPackageInfo(getActivity().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
        }
        // Appended to the default agent, so the page can recognise the app while keeping the
        // browser's own string.
        settings.setUserAgentString(settings.getUserAgentString() + " " + userAgent);

        // 缓存相关设置
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setAppCacheEnabled(true);
        settings.setAppCachePath(getActivity().getFilesDir().getAbsolutePath() + CACHE_DIR_NAME);
        settings.setDomStorageEnabled(true);

        // webView设置
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        webView.getSettings().setBuiltInZoomControls(false);
        webView.getSettings().setUseWideViewPort(false);
        webView.setWebViewClient(new PayWebViewClient(this));
        webView.setWebChromeClient(new WebViewChromeClient(this));

        // 先加载空白内容，再加载目标页面
        webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
        webView.loadUrl(url);

        // The bridge name must match window.NativeApi used by the injected script.
        webView.addJavascriptInterface(new JsBridge(), "NativeApi");
    }

    /**
     * Bound to the looper of the thread that constructs the fragment. Bridge calls arrive on a
     * WebView background thread, and this handler moves their work back.
     */
    private Handler handler = new Handler();

    class JsBridge{
        /**
         * Lets WebJsMessageRunnable reach the fragment through the bridge instance.
         */
        final WebViewFragment owner = WebViewFragment.this;
        @JavascriptInterface
        public void send(String json) {
            // The raw JSON string is passed on unparsed; interpretation happens in the posted
            // runnable.
            handler.post(new WebJsMessageRunnable(this, json));
        }
    }

    protected String subject;
    protected String description;
    protected String imageUrl;
    protected String shareUrl;
    String shareId;
    String sign;
    protected String title;
    /**
     * Stays empty if there are no arguments. If arguments exist without web_url, it becomes null.
     */
    private String url = "";

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle data = getArguments();
        // Without arguments, shareId and sign stay null rather than the empty defaults.
        if (data != null) {
            url = getArguments().getString("web_url");
            shareId = getArguments().getString("share_id", "");
            sign = getArguments().getString("sign", "");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result reaches ShareManager first, whatever the request code.
        ShareManager.getInstance(getActivity()).onActivityResult(requestCode, resultCode, data);
        if (resultCode == getActivity().RESULT_OK || requestCode == FILE_CHOOSER_REQUEST_CODE) {
            if (requestCode == FILE_CHOOSER_REQUEST_CODE) {
                // Which callback is pending depends on useArrayCallback. With none pending, the
                // method returns before the share and payment checks.
                if ((this.filePathCallback == null && !useArrayCallback) || (useArrayCallback && this.filePathCallbacks == null))
                    return;

                // A cancel, or a result without data, yields null.
                Uri result = data != null && resultCode == getActivity().RESULT_OK ? data.getData() : null;
                if (useArrayCallback) {
                    if (result == null) {
                        // Null tells the WebView the chooser was cancelled.
                        filePathCallbacks.onReceiveValue(null);
                    } else {
                        filePathCallbacks.onReceiveValue(new Uri[]{result});
                    }
                    // Cleared so each chooser request is answered exactly once.
                    filePathCallbacks = null;
                } else {
                    filePathCallback.onReceiveValue(result);
                    filePathCallback = null;
                }
            }
            if (requestCode == SharePopupWindow.requestCode && requestCode == SharePopupWindow.requestCode) {
                // The "datas" extra maps a username to a chat type, where type 2 means group chat.
                Map<String, Integer> selectMap = ((SerializableMap) data.getSerializableExtra("datas")).getMap();
                // Set before any send, because MessageSendCallback compares sentCount against it.
                totalCount = selectMap.size();
                // This dialog stays open until the batch's last callback posts ShareFailRunnable
                // or ShareSuccessRunnable.
                progressDialog = new LoadingDialog(getActivity(), null, "发送中...", null, new SendDialogCallback(this), false,true,false);
                progressDialog.show();
                for (Map.Entry<String, Integer> entry : selectMap.entrySet()) {
                    int type = entry.getValue();
                    String username = entry.getKey();
                    sendShareMessage(type, username);
                }
            }
            //支付返回
            if (requestCode == 100) {
                // The success dialog is posted for dismissal after 1500 ms. Meanwhile the page's
                // refreshCheckMoney function is called with a fixed source tag.
                LoadingDialog dialog = new LoadingDialog(getActivity(), null, "支付成功!", null, new PaySuccessCallback(this), false, true,true);
                dialog.show();
                handler.postDelayed(new DismissDialogRunnable2(this,dialog), 1500);
                webView.loadUrl("javascript:refreshCheckMoney('from_welrolix_pay_success')");
            }
        }
    }

    /**
     * Single-Uri form of the file chooser callback; filePathCallbacks is the array form.
     * useArrayCallback selects which one onActivityResult answers.
     */
    ValueCallback<Uri> filePathCallback;
    ValueCallback<Uri[]> filePathCallbacks;
    boolean useArrayCallback = false;
    LoadingDialog progressDialog;
    /**
     * totalCount is the number of recipients in the current batch. sentCount counts finished
     * sends, whether they succeeded or failed.
     */
    int totalCount, sentCount;
    boolean shareFailed;// 分享时有一条发送失败

    /**
     * Builds a text message card chosen by the page URL. "Pgs" gives an activity card keyed by
     * pgs_id, and "Goods" gives a goods card keyed by goods_id. If the URL contains both, the
     * goods card overwrites the activity card. If it contains neither, nothing is sent.
     */
    private void sendShareMessage(int type, String username) {
        EMMessage message = null;
        if (url.contains("Pgs")) {
            message = EMMessage.createTxtSendMessage("[认证活动]", username);
            message.setAttribute("title", title);
            String[] imageUrls = imageUrl.split("http://upload.images.example/");
            String imageById = "/" + imageUrls[imageUrls.length - 1];
            message.setAttribute("iconImg", imageById);
            message.setAttribute("subject", subject);
            // The id comes from shareUrl's pgs_id query parameter and is null when that parameter
            // is absent.
            message.setAttribute("collection_id", Uri.parse(shareUrl).getQueryParameter("pgs_id"));
            message.setAttribute("state", "collection");
            message.setAttribute("collectionType", "collection_activity");
        }
        if (url.contains("Goods")) {
            message = EMMessage.createTxtSendMessage("[商品]", username);
            message.setAttribute("title", title);
            String[] imageUrls = imageUrl.split("http://upload.images.example/");
            String imageById = "/" + imageUrls[imageUrls.length - 1];
            message.setAttribute("iconImg", imageById);
            message.setAttribute("subject", subject);
            // The id comes from shareUrl's goods_id query parameter.
            message.setAttribute("collection_id", Uri.parse(shareUrl).getQueryParameter("goods_id"));
            message.setAttribute("state", "collection");
            message.setAttribute("collectionType", "collection_goods");
        }
        if (message != null) {
            // Type 2 is sent as a group chat; any other value is sent as a single chat.
            if (type == 2) {
                message.setChatType(EMMessage.ChatType.GroupChat);
            } else {
                message.setChatType(EMMessage.ChatType.Chat);
            }

            // Each message gets its own callback, but all of them update the same fragment
            // counters.
            message.setMessageStatusCallback(new MessageSendCallback(this));
            EaseUser easeUser = HuanXinHelper.getInstance().getUserProfileManager().getCurrentUserInfo();
            // The sender's display name and avatar travel with the message so the receiver can
            // show them.
            message.setAttribute("username", easeUser.getShow_name());
            message.setAttribute("head_image", easeUser.getAvatar());
            EMClient.getInstance().chatManager().sendMessage(message);
        }
    }

    /**
     * Only takes effect when the host is GoodDetailActivity, where it hides the share view and
     * sets the right text. Otherwise it does nothing.
     */
    final void setRightButtonText(String text){
        if(getContext() instanceof GoodDetailActivity){
            ((GoodDetailActivity) getContext()).share.setVisibility(View.GONE);
            ((GoodDetailActivity) getContext()).rightText.setText(text);
        }
    }

    /**
     * Has the same host check; outside GoodDetailActivity the listener is dropped.
     */
    void setRightClickListener(View.OnClickListener onClickListener){
        if(getContext() instanceof GoodDetailActivity){
            ((GoodDetailActivity) getContext()).rightText.setOnClickListener(onClickListener);
        }
    }

}
