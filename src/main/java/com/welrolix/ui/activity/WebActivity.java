/*
 * Hosts an H5 page in a WebView and bridges it to native features. onCreate sets the cookie, user
 * agent and settings before loading the web_url extra, and JsBridge hands page calls to the UI
 * thread. onActivityResult routes results from file picking, payment, sharing and edit screens
 * back into the page through javascript: URLs. Sharing builds one chat message per chosen
 * recipient in sendToChat, picking its kind from substrings of webUrl. Pull-to-refresh, the error
 * view, event-bus events and REQUEST_RELOAD all reload the page; leaving without a back JS
 * callback wipes WebView databases and cache folders.
 */
package com.welrolix.ui.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.welrolix.R;
import com.welrolix.ShareManager;
import com.welrolix.model2.User;
import com.welrolix.infrastructure.http.api.HttpHelper;
import com.welrolix.infrastructure.local.entity.CookieInfo;
import com.welrolix.infrastructure.pay.WeixinPayInfoSend;
import com.welrolix.infrastructure.pay.ZhifubaoPayInfoSend;
import com.welrolix.refresh.RefreshFrameLayout;
import com.welrolix.ui.model.HideBoxEvent;
import com.welrolix.ui.model.WebReloadEvent;
import com.welrolix.ui.view.LoadingDialog;
import com.welrolix.ui.view.SharePopupWindow;
import com.welrolix.util.ServerUrls;
import com.welrolix.wxapi.WXPayEntryActivity;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chatui.HuanXinHelper;
import com.hyphenate.chatui.domain.EaseUser;
import com.hyphenate.chatui.utils.SerializableMap;
import in.srain.cube.views.ptr.PtrFrameLayout;
import com.solravia.android.entity.EntityCache;
import com.solravia.android.ulfybus.Subscribe;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 网页activity
 */
public class WebActivity extends BaseActivity implements View.OnClickListener,
                WXPayEntryActivity.PayCallback, in.srain.cube.views.ptr.PtrHandler {
    private static final String TAG = MainActivity.class.getSimpleName();
    /**
     * Appended to getFilesDir() in clearWebCache, so the folder removed there is <files>/webcache.
     */
    private static final String WEB_CACHE_DIR = "/webcache";
    /**
     * Results for this code are handed to the pending file-chooser callback on both the success
     * and the failure path.
     */
    private static final int REQUEST_UPLOAD_FILE = 11;
    /**
     * Only a RESULT_OK for this code reloads the page; other result codes do nothing for it.
     */
    private static final int REQUEST_RELOAD = 12;

    WebView webView;
    View netErrorView;
    RefreshFrameLayout refreshLayout;

    private String webUrl;// 网页的url
    /**
     * Created while the activity is constructed on the main thread, so runnables posted from
     * JsBridge and the delayed dialog dismissals run on the UI thread.
     */
    private Handler handler = new Handler();
    private Map<String, String> extraHeaders = new HashMap<>();
    String backJsFunction;// 可能需要执行的js函数
    /**
     * Gates checkCanDoRefresh; while false the pull-to-refresh gesture never starts.
     */
    boolean pullRefreshEnabled;
    /**
     * When true, a back press calls the page function named by backJsFunction instead of closing
     * the activity.
     */
    boolean hasBackJsCallback;// 是否需要执行js返回

    /**
     * Pending file-chooser callbacks. isMultiUpload picks which one onActivityResult answers, and
     * each is set to null after one delivery so the page is answered only once.
     */
    ValueCallback<Uri> uploadMessage;
    ValueCallback<Uri[]> uploadMessageAboveL;
    boolean isMultiUpload = false;
    int counter;
    LoadingDialog loadingDialog;
    String shareScheme;// h5开放页面的分享scheme
    String shareTitle;// 分享页面后的标题
    String shareSubject;// 分享页面后的内容
    String shareIconUrl;// 分享页面后的图标
    String shareId;// 分享的id
    String collectionTitle;
    String sign;// 标识
    String typeId;
    /**
     * Set to the number of chosen recipients before the sends start.
     */
    int shareCount;// 分享页面时，选择的对象数量
    boolean shareFailed;// 分享时有一条发送失败


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);

        // Defaults to true, so the action bar is shown unless the caller passes false.
        boolean is_show_titlebar = getIntent().getBooleanExtra("is_show_titlebar", true);
        shareId = getIntent().getStringExtra("share_id");
        sign = getIntent().getStringExtra("sign");
        String pageTitle = getIntent().getStringExtra("title");

        if (getActionBar() != null && is_show_titlebar) {
            getActionBar().show();
        }

        if (!TextUtils.isEmpty(pageTitle)) {
            setTitle(pageTitle);
        }

        webView = (WebView) findViewById(R.id.webView);
        netErrorView = findViewById(R.id.net_error);
        netErrorView.setOnClickListener(this);
        refreshLayout = (RefreshFrameLayout) findViewById(R.id.refresh_frame);

        // Key under which the refresh layout stores its last-update time, one key per activity
        // class.
        refreshLayout.setLastUpdateKey(getClass().getName());
        refreshLayout.setPtrHandler(this);
        refreshLayout.setEnabled(true);

        webUrl = getIntent().getStringExtra("web_url");

        { // 设置WebView
            // 设置cookie
            CookieSyncManager.createInstance(WebActivity.this);
            // The cached cookie is written for webUrl and synced before loadUrl below, so the
            // first request for the page can carry it. With no CookieInfo cached, a null cookie is
            // passed.
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            CookieInfo cookieInfo = EntityCache.getSerializable(CookieInfo.class);
            cookieManager.setCookie(webUrl, cookieInfo == null ? null : cookieInfo.cookie);
            CookieSyncManager.getInstance().sync();

            WebSettings webSettings = webView.getSettings();
            // 设置UA
            String appName = null;
            // The package name and version are appended to the default UA; for example, package
            // com.x at version 2.1 adds " com.x/2.1". A fixed package/0 string is used if the
            // package lookup fails.
            try {
                String pkName = this.getPackageName();
                String versionName=this.getPackageManager().getPackageInfo(pkName,0).versionName;
                appName = pkName + "/" + versionName;
            } catch (PackageManager.NameNotFoundException e) {
                appName = "com.demoapp.android/0";// 把统一的APP包名和版本号拼在UA里，提供给H5
            }
            webSettings.setUserAgentString(webSettings.getUserAgentString() + " " + appName);
            // 内部WebView设置
            webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            // JavaScript must be on for the page's calls into NativeApi and for the javascript:
            // URLs this class loads.
            webSettings.setJavaScriptEnabled(true);
            webSettings.setSupportZoom(false);
            webView.setVerticalScrollBarEnabled(false);
            webView.setHorizontalScrollBarEnabled(false);
            webView.getSettings().setBuiltInZoomControls(false);
            webView.getSettings().setUseWideViewPort(false);
        }

        webView.setWebViewClient(new WebActivityClient(this));// 设置webviewClient
        webView.setWebChromeClient(new WebActivityChromeClient(this));

        // 清空网页
        webView.loadDataWithBaseURL(null, "", "text/html",  "utf-8", null);
        // Queued after the blank page above, so the view starts empty instead of showing any
        // earlier content.
        webView.loadUrl(webUrl);// 设置所要加载的url

        // Exposes JsBridge to page scripts as window.NativeApi; send is its only callable method.
        webView.addJavascriptInterface(new JsBridge(), "NativeApi");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // ShareManager sees every result first, whatever the request code, before the cases below
        // run.
        ShareManager.getInstance(WebActivity.this).onActivityResult(
                requestCode, resultCode, data);

        // 返回失败
        if (resultCode != RESULT_OK) {
            // On the failure path, request 100 shows a dialog and posts a PayFailDismissRunnable,
            // given the pay handler and that dialog, to run after 1500 ms.
            if (requestCode == 100) {
                loadingDialog = new LoadingDialog(WebActivity.this, null, "支付失败...", null,
                        new WebDialogIgnoreCallbackAlt(this), false, true, true);
                loadingDialog.show();

                handler.postDelayed(new PayFailDismissRunnable((PayResultHandler4) payHandler, loadingDialog), 1500);
            }

            // Request 20 acts the same on success and failure. It stores the waiting-page path as
            // the cached user's tag, opens a new WebActivity on that page and finishes this one.
            if (requestCode == 20) {
                User user = EntityCache.getSerializable(User.class);
                user.setTag("/Assert/App/www/group/receiverWaitting.html");
                EntityCache.save(user);
                startActivity(new Intent(WebActivity.this, WebActivity.class)
                        .putExtra("web_url", ServerUrls.baseUrl + "/Assert/App/www/group/receiverWaitting.html"));
                finish();
            }

            // On this failure branch the resultCode test below is false, so result stays null and
            // the chooser callback receives null, which ends the page's pending upload without a
            // file.
            if (requestCode == REQUEST_UPLOAD_FILE
                    && (isMultiUpload ? uploadMessageAboveL != null : uploadMessage != null)) {
                Uri result = null;
                if (data != null && resultCode == RESULT_OK) {
                    result = data.getData();
                }

                if (isMultiUpload) {
                    if (result == null) {
                        uploadMessageAboveL.onReceiveValue(null);
                    } else {
                        uploadMessageAboveL.onReceiveValue(new Uri[]{result});
                    }
                    uploadMessageAboveL = null;
                } else {
                    uploadMessage.onReceiveValue(result);
                    uploadMessage = null;
                }
            }
        } else {
            // 上传文件时
            if (requestCode == REQUEST_UPLOAD_FILE
                    && (isMultiUpload ? uploadMessageAboveL != null : uploadMessage != null)) {
                // With a picked Uri, the multi-file callback gets a one-element array and the
                // single-file callback gets the Uri itself; without one, both get null.
                Uri result = null;
                if (data != null && resultCode == RESULT_OK) {
                    result = data.getData();
                }

                if (isMultiUpload) {
                    if (result == null) {
                        uploadMessageAboveL.onReceiveValue(null);
                    } else {
                        uploadMessageAboveL.onReceiveValue(new Uri[]{result});
                    }
                    uploadMessageAboveL = null;
                } else {
                    uploadMessage.onReceiveValue(result);
                    uploadMessage = null;
                }
            }

            if (requestCode == REQUEST_RELOAD) {//支付密码设置成功后，重新加载页面
                webView.reload();
            }

            if (requestCode == 20) {
                User user = EntityCache.getSerializable(User.class);
                user.setTag("/Assert/App/www/group/receiverWaitting.html");
                EntityCache.save(user);
                startActivity(new Intent(WebActivity.this, WebActivity.class)
                        .putExtra("web_url", ServerUrls.baseUrl + "/Assert/App/www/group/receiverWaitting.html"));
                finish();
            }

            // The success dialog for request 100 closes itself after 1500 ms, while the page's
            // refreshCheckMoney function is called right away rather than after the dialog closes.
            if (requestCode == 100) {
                final LoadingDialog confirmDialog = new LoadingDialog(
                        WebActivity.this, null, "支付成功!", null, new LoadingDialog.DialogResultListener() {
                    @Override
                    public void onResult(boolean confirmed, Bundle bundle) {
                    }
                }, false, true, true);
                confirmDialog.show();

                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        confirmDialog.dismiss();
                    }
                }, 1500);

                webView.loadUrl("javascript:refreshCheckMoney('from_demoapp_pay_success')");
            }

            if (requestCode == SharePopupWindow.requestCode) { // 分享对象
                // Each map entry is a recipient: the key is the chat username and the value is the
                // chat type passed to sendToChat, where 2 means group chat.
                SerializableMap serializableMap = (SerializableMap) data.getSerializableExtra("datas");
                Map<String, Integer> datas = serializableMap.getMap();
                // Three selected recipients give shareCount 3. The dialog created next is shown
                // before any send starts.
                shareCount = datas.size();
                loadingDialog = new LoadingDialog(WebActivity.this, null, "发送中...", null,
                        new LoadingDialog.DialogResultListener() {
                            @Override
                            public void onResult(boolean confirmed, Bundle bundle) {}
                        }, false, true, false);
                loadingDialog.show();
                // 遍历分享对象
                for (Map.Entry<String, Integer> entry : datas.entrySet()) {
                    sendToChat(entry.getValue(), entry.getKey());
                }
            }

            if (requestCode == 600) {
                String intro = data.getStringExtra("data");

                // Request 600 sends the returned text to the server through editAbout; both
                // listeners receive this activity, and the response listener also gets the text.
                HttpHelper.getInstance().editAbout(intro, new IntroduceEditResponseListener(this, intro),
                        new EditAboutErrorListener(this));
            }

            if (requestCode == 700) {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("method", "editMyInfoSuccess");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Requests 700, 800 and 900 pass JSON to window.onMessage wrapped in single
                // quotes, e.g. javascript:window.onMessage('{"method":"editMyInfoSuccess"}'), so
                // the page receives a string rather than an object.
                String json = new String("'" + jsonObject.toString() + "'");
                webView.loadUrl("javascript:window.onMessage(" + json + ")");
            }

            if (requestCode == 800) {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("method", "userAlbumSuccess");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                String json = new String("'" + jsonObject.toString() + "'");
                webView.loadUrl("javascript:window.onMessage(" + json + ")");
            }

            if (requestCode == 900) {
                String goods_id = data.getStringExtra("goods_id");
                JSONObject jsonObject = new JSONObject();
                JSONObject jsonObject2 = new JSONObject();
                try {
                    jsonObject.put("method", "downGoodsSuccess");
                    jsonObject2.put("goods_id", goods_id);
                    // Request 900 nests the returned goods_id under params, giving
                    // {"method":"downGoodsSuccess","params":{"goods_id":...}}.
                    jsonObject.put("params", jsonObject2);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                String json = new String("'" + jsonObject.toString() + "'");
                webView.loadUrl("javascript:window.onMessage(" + json + ")");
            }
        }
    }


    /**
     * Builds and sends one chat message that shares the current page with toChatUsername. A
     * generic message is built first, and each later substring test on webUrl that matches
     * replaces it with a new message, so the last match wins: a URL containing both report and
     * goods_detail ends as a goods-detail message. Chat type, status callback, sender name and
     * avatar are added to whichever message remains.
     */
    private void sendToChat(int chatType, String toChatUsername) {
        // 创建一条文本消息
        //如果是群聊，设置chattype，默认是单聊
        EMMessage message = EMMessage.createTxtSendMessage("[活动]", toChatUsername);
        try {
            message.setAttribute("scheme", "demoapptech://h5/" + URLEncoder.encode(shareScheme, "utf-8") + "/1");// scheme
            message.setAttribute("title", shareTitle);// 标题
            message.setAttribute("iconImg", "http://upload.media.example/" + shareIconUrl);// 图标
            message.setAttribute("subject", shareSubject);// 内容
            message.setAttribute("state", "href");// 跳转类型
        } catch (UnsupportedEncodingException e) {
            message.setAttribute("scheme", "demoapptech://h5/" + " " + "/1");
            message.setAttribute("title", shareTitle);
            message.setAttribute("iconImg", "http://upload.media.example/" + shareIconUrl);
            message.setAttribute("subject", shareSubject);
            message.setAttribute("state", "href");
        }

        // These tests are case-sensitive, so Pgs and Goods do not match lowercase pgs or
        // goods_detail.
        if (webUrl.contains("Pgs")) {
            message = EMMessage.createTxtSendMessage("[认证活动]", toChatUsername);
            message.setAttribute("title", collectionTitle);
            // The icon path keeps only the text after the last upload-host prefix and gets a
            // leading slash. With no prefix the whole string is kept, so a/b.png becomes /a/b.png.
            String[] array = shareIconUrl.split("http://upload.media.example/");
            message.setAttribute("iconImg", "/" + array[array.length - 1]);
            message.setAttribute("subject", shareTitle);
            Uri uri = Uri.parse(shareScheme);
            // The shared item's id comes from the pgs_id query parameter of shareScheme and is
            // sent as collection_id.
            String pgs_id = uri.getQueryParameter("pgs_id");
            message.setAttribute("collection_id", pgs_id);
            message.setAttribute("state", "collection");
            message.setAttribute("collectionType", "collection_activity");
        }

        // 视证报告
        if (webUrl.contains("report")) {
            message = EMMessage.createTxtSendMessage("[见证报告]", toChatUsername);
            message.setAttribute("title", collectionTitle);
            message.setAttribute("iconImg", shareIconUrl);
            message.setAttribute("subject", shareSubject);
            Uri uri = Uri.parse(shareScheme);
            String pgs_id = uri.getQueryParameter("pgs_id");
            try {
                // The report link is rebuilt from pgs_id and typeId instead of taken from
                // shareScheme, then encoded into the h5 scheme.
                message.setAttribute("scheme", "demoapptech://h5/" + URLEncoder.encode("http://media.example/Assert/App/www/pgs/report.html?pgs_id=" + pgs_id + "&type_id=" + typeId, "utf-8") + "/1");
                message.setAttribute("state", "href");
                EaseUser user = HuanXinHelper.getInstance().getUserProfileManager().getCurrentUserInfo();
                message.setAttribute("username", user.getShow_name());
                message.setAttribute("head_image", user.getAvatar());
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

        // 见证表
        if (webUrl.contains("review_sheet")) {
            message = EMMessage.createTxtSendMessage("[见证表]", toChatUsername);
            message.setAttribute("title", collectionTitle);
            message.setAttribute("iconImg", shareIconUrl);
            message.setAttribute("subject", shareSubject);
            // The sheet link is shareScheme with every Weixin replaced by App, then encoded.
            String replace = shareScheme.replace("Weixin", "App");
            try {
                message.setAttribute("scheme", "demoapptech://h5/" + URLEncoder.encode(replace, "utf-8") + "/1");
                message.setAttribute("state", "href");
                EaseUser user = HuanXinHelper.getInstance().getUserProfileManager().getCurrentUserInfo();
                message.setAttribute("username", user.getShow_name());
                message.setAttribute("head_image", user.getAvatar());
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

        // 商品
        if (webUrl.contains("goods_detail")) {
            message = EMMessage.createTxtSendMessage("[商品详情]", toChatUsername);
            Uri uri = Uri.parse(shareScheme);
            String goods_id = uri.getQueryParameter("goods_id");
            // The goods page link is rebuilt from ServerUrls.baseUrl and the goods_id parameter of
            // shareScheme.
            String goods_url = ServerUrls.baseUrl + "/Assert/App/www/group/goods_detail.html?goods_id=" + goods_id;

            try {
                message.setAttribute("scheme", "demoapptech://h5/" + URLEncoder.encode(goods_url, "utf-8") + "/1");// scheme
            } catch (UnsupportedEncodingException e) {
                message.setAttribute("scheme", "demoapptech://h5/" + " " + "/1");
            }
            message.setAttribute("title", shareTitle);// 标题
            message.setAttribute("iconImg", "http://upload.media.example/" + shareIconUrl);// 图标
            message.setAttribute("subject", shareSubject);// 内容
            message.setAttribute("state", "href");// 跳转类型
        }

        if (webUrl.contains("Goods")) {
            message = EMMessage.createTxtSendMessage("[商品]", toChatUsername);
            message.setAttribute("title", collectionTitle);
            String[] array = shareIconUrl.split("http://upload.media.example/");
            message.setAttribute("iconImg", "/" + array[array.length - 1]);
            message.setAttribute("subject", shareTitle);
            Uri uri = Uri.parse(shareScheme);
            String pgs_id = uri.getQueryParameter("goods_id");
            message.setAttribute("collection_id", pgs_id);
            message.setAttribute("state", "collection");
            message.setAttribute("collectionType", "collection_goods");
        }

        if (webUrl.contains("column_id")) {
            message = EMMessage.createTxtSendMessage("[专栏详情]", toChatUsername);
            Uri uri = Uri.parse(shareScheme);
            String column_id = uri.getQueryParameter("column_id");
            message.setAttribute("scheme", "demoapptech://columnDetail/" + column_id);
            message.setAttribute("title", shareTitle);// 标题
            message.setAttribute("iconImg", "http://upload.media.example/" + shareIconUrl);// 图标
            message.setAttribute("subject", shareSubject);// 内容
            message.setAttribute("state", "href");// 跳转类型
        }

        // 个人主页
        if (webUrl.contains("user_home")) {
            message = EMMessage.createTxtSendMessage("[个人主页]", toChatUsername);
            Uri uri = Uri.parse(shareScheme);
            String user_id = uri.getQueryParameter("user_id");
            message.setAttribute("scheme", "demoapptech://toUserInfo/" + user_id);
            message.setAttribute("title", shareTitle);// 标题
            message.setAttribute("iconImg", "http://upload.media.example/" + shareIconUrl);// 图标
            message.setAttribute("subject", shareSubject);// 内容
            message.setAttribute("state", "href");// 跳转类型
        }

        if (message != null) {
            // Chat type 2 selects group chat; any other value sends a one-to-one chat.
            if (2 == chatType) {
                message.setChatType(EMMessage.ChatType.GroupChat);
            } else {
                message.setChatType(EMMessage.ChatType.Chat);
            }
            // WebImCallback receives the send success or failure for this message.
            message.setMessageStatusCallback(new WebImCallback(WebActivity.this));

            // 分享给朋友
            EaseUser user = HuanXinHelper.getInstance().getUserProfileManager().getCurrentUserInfo();
            message.setAttribute("username", user.getShow_name());
            message.setAttribute("head_image", user.getAvatar());

            //发送消息
            EMClient.getInstance().chatManager().sendMessage(message);
        }
    }

    /**
     * Shows a progress dialog, then requests payment info for the order with platform android. The
     * response listener is given pay_type to handle the reply, and the error listener is given
     * this activity.
     */
    public void confirmOrder(String order_id, String pay_type) {
        // 显示转圈对话框，发送请求
        loadingDialog = new LoadingDialog(WebActivity.this, null, "确认订单...", null, new WebDialogListener(this), false, true, false);
        loadingDialog.show();

        HttpHelper.getInstance().pay(order_id, pay_type, "android",
                new WebPayInfoResponseListener(this, pay_type),
                new WebNetworkErrorListener(this));
    }

    ZhifubaoPayInfoSend zhifubaoPayInfo = null;
    WeixinPayInfoSend weixinPayInfo = null;

    /**
     * Receives the WeChat pay outcome as a Message whose obj is WXPAY_SUCCESS or WXPAY_FAIL. The
     * failure path in onActivityResult also passes it to PayFailDismissRunnable.
     */
    Handler payHandler = new PayResultHandler4(this);

    // 微信支付回调
    @Override
    public void onWxPaySuccess() {
        // obtainMessage returns a Message already targeted at payHandler, so sendMessage queues it
        // on that handler's thread.
        android.os.Message payMsg = payHandler.obtainMessage();
        payMsg.obj = "WXPAY_SUCCESS";
        payHandler.sendMessage(payMsg);
    }

    @Override
    public void onWxPayFail() {
        android.os.Message payMsg = payHandler.obtainMessage();
        payMsg.obj = "WXPAY_FAIL";
        payHandler.sendMessage(payMsg);
    }

    // 接收刷新网页事件
    @Subscribe(mode = 0)
    public void onRefreshEvent(WebReloadEvent event) {
        webView.reload();
    }

    // 判断是否可以下拉刷新
    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout ptrFrameLayout, View content, View header) {
        if (pullRefreshEnabled) {
            // The WebView is checked instead of the content argument, so a pull only starts when
            // the page itself is scrolled to its top.
            return in.srain.cube.views.ptr.PtrDefaultHandler.checkContentCanBePulledDown(ptrFrameLayout, webView, header);
        } else {
            return false;
        }
    }

    // 开始下拉刷新
    @Override
    public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
        webView.reload();
    }

    @Override
    public void onClick(View v) {
        // Only netErrorView gets this listener in onCreate, so tapping the error view retries by
        // reloading.
        webView.reload();
    }

    // 接收隐藏状态框通知
    @Subscribe(mode = 0)
    public void onHideBoxEvent(HideBoxEvent event) {
        hideBox();
    }

    /**
     * 隐藏状态框
     */
    private void hideBox() {
        // appCallBack runs before boxHide, each as its own javascript: load.
        webView.loadUrl("javascript:appCallBack()");
        webView.loadUrl("javascript:boxHide()");
    }


    // 接收js发起的调用
    class JsBridge {
        final WebActivity activity = WebActivity.this;
        @JavascriptInterface
        public void send(String json) {
            // Page scripts call this on a WebView background thread. Posting to handler moves the
            // JSON into JsMessageTask on the UI thread, where the WebView and other views may be
            // touched.
            handler.post(new JsMessageTask(JsBridge.this, json));
        }
    }

    @Override
    public void onBackPressed() {
        if (hasBackJsCallback) {
            // The activity stays open on this path; only the page's function runs.
            webView.loadUrl("javascript:" + backJsFunction + "()");
        } else {
            // Caches are cleared before super.onBackPressed closes the activity.
            clearWebCache();
            super.onBackPressed();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Analytics session tracking pairs this onResume call with the onPause call below.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    public void clearWebCache() {
        try {
            // Both WebView database files are removed by name; any exception is only printed.
            deleteDatabase("webview.db");
            deleteDatabase("webviewCache.db");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Two folders are targeted: webcache under the files dir and webviewCache under the cache
        // dir. Each is deleted only if it exists.
        File appCacheDir = new File(getFilesDir().getAbsolutePath() + WEB_CACHE_DIR);
        Log.e(TAG, "appCacheDir path=" + appCacheDir.getAbsolutePath());
        File webviewCacheDir = new File(getCacheDir().getAbsolutePath() + "/webviewCache");
        Log.e(TAG, "webviewCacheDir path=" + webviewCacheDir.getAbsolutePath());

        // 删除webview 缓存目录
        if (webviewCacheDir.exists()) {
            deleteFile(webviewCacheDir);
        }
        // 删除webview 缓存 缓存目录
        if (appCacheDir.exists()) {
            deleteFile(appCacheDir);
        }
    }

    /**
     * 递归删除 文件/文件夹
     *
     * @param file
     */
    public void deleteFile(File file) {
        Log.i(TAG, "delete file path=" + file.getAbsolutePath());

        // Works depth-first: a directory's children are deleted before the directory itself,
        // because File.delete fails on a non-empty directory. A plain file is deleted directly,
        // and a missing path only logs an error.
        if (file.exists()) {
            if (file.isFile()) {
                file.delete();
            } else if (file.isDirectory()) {
                File files[] = file.listFiles();
                    for (int i = 0; i < files.length; i++) {
                        deleteFile(files[i]);
                    }
            }
                // Runs for both files and directories; for a plain file it repeats the delete
                // above.
                file.delete();
        } else {
            Log.e(TAG, "delete file no exists " + file.getAbsolutePath());
        }

    }
}
