/*
 * Turns one JSON message from the web page into native behaviour: the text is parsed, its "method"
 * string picks a case, and its "params" object supplies the arguments. Most cases read params and
 * start another activity. Some change state on the WebActivity, such as the title, the right-side
 * button, the share fields and the back and refresh flags, which later taps and listeners read.
 * The right-side listeners and the add-contact task keep a reference to this task so they can
 * reach that activity. An unknown method matches no case and does nothing.
 */
package com.welrolix.ui.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.text.TextUtils;

import com.welrolix.WelroLixApplication;
import com.welrolix.R;
import com.welrolix.ShareManager;
import com.welrolix.model2.Goods;
import com.welrolix.model2.SaleItem;
import com.welrolix.infrastructure.http.api.HttpHelper;
import com.welrolix.util.ServerUrls;
import com.welrolix.util.ToastUtil;
import com.hyphenate.chatui.ui.ChatActivity;
import com.hyphenate.chatui.ui.FriendInfoActivity;
import com.solravia.android.extends_ui.activity.ActivityLauncher;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class JsMessageTask implements Runnable {
    /**
     * Bridge whose activity field is the WebActivity that every case reads, changes, starts from
     * or finishes.
     */
    final WebActivity.JsBridge webActivity;
    /**
     * Raw message text, parsed again on each run.
     */
    final String json;

    JsMessageTask(WebActivity.JsBridge webActivity, String json) {
        this.webActivity = webActivity;
        this.json = json;
    }

    @Override
    public void run() {
        try {
            // Text that is not a JSON object makes this constructor throw JSONException, which the
            // catch at the end takes, so no case runs.
            JSONObject jsonObj = new JSONObject(json);
            // optString returns an empty string, never null, when "method" is absent, so the
            // switch below cannot fail on null; the empty string matches no case.
            String method = jsonObj.optString("method");
            JSONObject params = jsonObj.optJSONObject("params");
            // A missing or non-object params is replaced by an empty object so every case can call
            // opt methods without null checks; each key then falls back to its default, an empty
            // string or 0.
            if (params == null) {
                params = new JSONObject();
            }
            switch (method) {
                case "toMyOrders":
                    // The orders screen is started first and the web page then finishes, so going
                    // back from the orders screen does not return here.
                    ActivityLauncher.startActivity(MyOrdersActivity.class);
                    webActivity.activity.finish();
                    break;
                case "toPay":
                    // Both values go to confirmOrder as raw strings; a missing key gives an empty
                    // string.
                    String orderIds = params.optString("order_ids");
                    String orderType = params.optString("type");
                    /** 去支付 */
                    webActivity.activity.confirmOrder(orderIds, orderType);
                    break;
                case "closeWebView":
                    // Spelled with a capital V. The closeWebview case below is a separate case
                    // with the same effect, because string switch matching is case-sensitive.
                    webActivity.activity.finish();

                    break;
                case "setTitle":
                    // 设置title
                    String title = params.optString("title");
                    // A missing title sets an empty title rather than keeping the old one.
                    webActivity.activity.setTitle(title);
                    break;
                case "setRightText":
                    // 设置右侧文字
                    String rightText = params.optString("right_text");
                    // The listener keeps this scheme. A later setRightText message replaces both
                    // the text and the listener. An empty scheme makes a tap finish the page
                    // instead of opening a URI.
                    String scheme = params.optString("click_scheme");
                    webActivity.activity.setRightText(rightText);
                    webActivity.activity.setRightTextClickListener(new RightTextClickListener(this, scheme));
                    break;
                case "setRightImage":
                    // 设置右侧图片
                    String clickScheme = params.optString("click_scheme");
                    // The icon is always the same drawable; only click_scheme comes from params,
                    // with the same rule that an empty scheme finishes the page.
                    webActivity.activity.setRightImage(R.drawable.icon_wallet_nor);
                    webActivity.activity.setRightImageClickListener(new RightImageClickListener2(this, clickScheme));
                    break;
                case "showShare":
                    /** 显示分享 */
                    // 分享出去的内容
                    webActivity.activity.shareTitle = params.optString("share_title");
                    webActivity.activity.shareSubject = params.optString("share_content");
                    webActivity.activity.collectionTitle = params.optString("share_name");
                    webActivity.activity.shareScheme = params.optString("target_url");
                    webActivity.activity.shareIconUrl = params.optString("image_url");
                    // optInt gives 0 when score_type is missing.
                    int shareScoreType = params.optInt("score_type");
                    String shareTypeId = params.optString("score_id");
                    // Each channel is set up with the same title, subject and link, and with an
                    // image URL made by prefixing image_url with a fixed host. The circle variant
                    // leaves out the subject, and the Sina variant folds the link into its text.
                    ShareManager.getInstance(webActivity.activity).shareToWeixin(webActivity.activity, webActivity.activity.shareTitle, webActivity.activity.shareSubject, "http://upload.images.example/" + webActivity.activity.shareIconUrl, webActivity.activity.shareScheme);
                    ShareManager.getInstance(webActivity.activity).shareToWeixinCircle(webActivity.activity, webActivity.activity.shareTitle, "http://upload.images.example/" + webActivity.activity.shareIconUrl, webActivity.activity.shareScheme);
                    ShareManager.getInstance(webActivity.activity).shareToQq(webActivity.activity, webActivity.activity.shareTitle, webActivity.activity.shareSubject, "http://upload.images.example/" + webActivity.activity.shareIconUrl, webActivity.activity.shareScheme);
                    ShareManager.getInstance(webActivity.activity).shareToQzone(webActivity.activity, webActivity.activity.shareTitle, webActivity.activity.shareSubject, "http://upload.images.example/" + webActivity.activity.shareIconUrl, webActivity.activity.shareScheme);
                    ShareManager.getInstance(webActivity.activity).shareToSina(webActivity.activity, webActivity.activity.shareTitle + "，查看详情：" + webActivity.activity.shareScheme, "http://upload.images.example/" + webActivity.activity.shareIconUrl);
                    // The score info and all channels are set before the popup is shown, so
                    // everything it offers is already configured when it appears.
                    ShareManager.getInstance(webActivity.activity).setShareInfo(shareScoreType, shareTypeId);
                    ShareManager.getInstance(webActivity.activity).showPopup(webActivity.activity, webActivity.activity.shareScheme);
                    break;
                case "hideTitleBar":
                    // 隐藏titlebar
                    if (webActivity.activity.getActionBar() != null) {
                        webActivity.activity.getActionBar().hide();
                    }
                    break;
                case "howBack":
                    /** H5 回退拦截 */
                    String needCallback = params.optString("need_h5_back");
                    webActivity.activity.hasBackJsCallback = needCallback.equals("1") ? true : false;
                    // The name of the page function for back handling is stored even when the flag
                    // is off.
                    webActivity.activity.backJsFunction = params.optString("back_method");
                    break;
                case "chooseCity":
                    /** 保存 app 所在的城市(地区) */
                    String city = params.optString("choose_city");
                    // The city is stored application-wide before the page closes.
                    WelroLixApplication.setCity(city);
                    // setResult has to come before finish, so the caller that started this page
                    // for a result receives RESULT_OK.
                    webActivity.activity.setResult(Activity.RESULT_OK);
                    webActivity.activity.finish();
                    break;
                case "createPgs":
                    /** 创建 pgs */
                    webActivity.activity.setResult(Activity.RESULT_OK);
                    webActivity.activity.finish();
                    break;
                case "checkBigPicture":
                    /** 查看大图 */
                    ArrayList<String> images = new ArrayList<>();
                    JSONArray imagesJson = params.optJSONArray("images");
                    // With no images array, nothing is opened at all.
                    if (imagesJson != null) {
                        // current_index defaults to 0 and is not checked against the list size.
                        // For images ["a","b"] with current_index 1, the viewer is asked to start
                        // at "b".
                        int currentIndex = params.optInt("current_index");
                        int size = imagesJson.length();
                        for (int i = 0; i < size; i++) {
                            String url = imagesJson.optString(i);
                            images.add(url);
                        }
                        Intent intent = new Intent(webActivity.activity, MultiPicArticleDetailActivity.class);
                        intent.putExtra("EXTRA_IMAGES", images);
                        intent.putExtra("EXTRA_CURRENT_IMAGES", currentIndex);
                        webActivity.activity.startActivity(intent);
                    }
                    break;
                case "toFriendInfo":
                    /** 好友信息 */
                    String friendId = params.optString("user_id");
                    // The friend and user screens both receive the id under the extra name userId,
                    // while the JSON key is user_id.
                    webActivity.activity.startActivity(new Intent(webActivity.activity, FriendInfoActivity.class).putExtra("userId", friendId));
                    break;
                case "toUserInfo":
                    /** 用户信息 */
                    String userId = params.optString("user_id");
                    webActivity.activity.startActivity(new Intent(webActivity.activity, UserInfoActivity.class).putExtra("userId", userId));
                    break;
                case "createWebview":
                    /** 创建 webview */
                    String url = params.optString("url");
                    // Only the value 1 shows the title bar in the new page. A missing key gives 0,
                    // and 0, 2 or any other number hides it.
                    int isCommentLesson = params.optInt("is_show_titlebar", 0);
                    Intent webIntent = new Intent(webActivity.activity, WebActivity.class);
                    webIntent.putExtra("web_url", url);
                    if (isCommentLesson == 1) {
                        webIntent.putExtra("is_show_titlebar", true);
                    } else {
                        webIntent.putExtra("is_show_titlebar", false);
                    }
                    webActivity.activity.startActivity(webIntent);
                    break;
                case "closeWebview":
                    // Lower-case twin of closeWebView; both finish the page.
                    webActivity.activity.finish();
                    break;
                case "toastInfo":
                    /** Toast 提示 */
                    String info = params.optString("info");
                    // A missing info key shows an empty toast.
                    ToastUtil.getInstance().showShort(info);
                    break;
                case "lessonDetail":
                    /** 跳转直播间详情 */
                    String roomId = params.optString("room_id");
                    // The room id is passed under the extra named id.
                    Intent liveIntent = new Intent(webActivity.activity, LessonDetailsActivity.class);
                    liveIntent.putExtra("id", roomId);
                    webActivity.activity.startActivity(liveIntent);
                    break;
                case "goodsDetail":
                    /** 商品详情 */
                    String goodsId = params.optString("goods_id");
                    String sign = params.optString("sign");
                    String share_id = params.optString("share_id");
                    // The value 1 opens the native goods screen with only goods_id and the flag.
                    // Any other value, including the default 0, opens another WebActivity on a
                    // goods page built from ServerUrls.baseUrl.
                    int mFromGroupBuy = params.optInt("is_from_groupbuy", 0);
                    if (1 == mFromGroupBuy) {
                        Intent goodsIntent = new Intent(webActivity.activity, GoodDetailActivity.class);
                        goodsIntent.putExtra("goods_id", goodsId);
                        goodsIntent.putExtra("is_from_groupbuy", mFromGroupBuy);
                        webActivity.activity.startActivity(goodsIntent);
                    } else {
                        Intent goodsIntent = new Intent(webActivity.activity, WebActivity.class);

                        // For goods_id 42 the URL is baseUrl, then the goods_detail page path,
                        // then ?goods_id=42; the id is appended as it is.
                        String mWebUrl = ServerUrls.baseUrl + "/Assert/App/www/group/goods_detail.html?goods_id=" + goodsId;
                        goodsIntent.putExtra("web_ur", mWebUrl);
                        // The title bar is always shown here, and share_id and sign are passed on
                        // to the new page.
                        goodsIntent.putExtra("is_show_titlebar", true);
                        goodsIntent.putExtra("share_id", share_id);
                        goodsIntent.putExtra("sign", sign);
                        goodsIntent.putExtra("web_url", mWebUrl);
                        webActivity.activity.startActivity(goodsIntent);
                    }
                    break;
                case "pgsDetail":
                    String pgsId = params.optString("pgs_id");
                    Intent intentPgs =  new Intent(webActivity.activity, PgsProcessDetailActivity.class);
                    intentPgs.putExtra("pgs_id", pgsId);
                    webActivity.activity.startActivity(intentPgs);
                    break;
                case "lessonList":
                    /** 跳转课程列表 */
                    webActivity.activity.startActivity(new Intent(webActivity.activity, LessonListActivity.class));
                    // Records a footprint with code "31" and an empty second argument once the
                    // list is started; liveList does the same with "11".
                    HttpHelper.getInstance().saveFootprint("31", "");
                    break;
                case "liveList":
                    /** 跳转直播列表 */
                    webActivity.activity.startActivity(new Intent(webActivity.activity, LiveListActivity.class));
                    HttpHelper.getInstance().saveFootprint("11", "");
                    break;
                case "liveDetail":
                    /** 跳转直播间详情 */
                    Intent livingIntent = new Intent(webActivity.activity, LiveActivity.class);
                    // The JSON key live_id becomes the extra liveId.
                    livingIntent.putExtra("liveId", params.optString("live_id"));
                    webActivity.activity.startActivity(livingIntent);
                    break;
                case "cognateGoodsList":
                    /** 跳转相关商品列表 */
                    Intent cognateIntent = new Intent(webActivity.activity, CognateGoodsListActivity.class);
                    cognateIntent.putExtra("anbo_id", params.optString("anbo_id"));
                    webActivity.activity.startActivity(cognateIntent);
                    break;
                case "login":
                    /** 跳转登陆 */
                    Intent loginIntent = new Intent(webActivity.activity, UsernamePasswordLoginActivity.class);
                    webActivity.activity.startActivity(loginIntent);
                    break;
                case "anboDetail":
                    /** 跳转安搏详情 */
                    String anbo_id = params.optString("anbo_id");
                    Intent anboIntent = new Intent(webActivity.activity, AnBoDetailActivity.class);
                    anboIntent.putExtra("anbo_id", anbo_id);
                    webActivity.activity.startActivity(anboIntent);
                    break;
                case "shopDetail":
                    /** 店铺详情 */
                    Intent shopIntent = new Intent(webActivity.activity, ShopDetailsActivity.class);
                    // shop_id is passed on under the extra name shoid.
                    shopIntent.putExtra("shoid", params.optString("shop_id"));
                    webActivity.activity.startActivity(shopIntent);
                    break;
                case "resultDetail":
                    /** 结果详情 */
                    Intent resultIntent = new Intent(webActivity.activity, ResultDetailActivity.class);
                    resultIntent.putExtra("result_id", params.optString("result_id"));
                    webActivity.activity.startActivity(resultIntent);
                    break;
                case "shopCar":
                    /** 购物车 */
                    Intent carIntent = new Intent(webActivity.activity, ShopCarActivity.class);
                    webActivity.activity.startActivity(carIntent);
                    break;
                case "choosePayWay":
                    /**  商品详情选择类型页中点立即支付 */
                    Intent speIntent = new Intent(webActivity.activity, GoodsShangActivity.class);
                    String gid = params.optString("goods_id");
                    String money = params.optString("money");
                    speIntent.putExtra("goods_id", gid);
                    speIntent.putExtra("money", money);
                    // Started for a result with request code 100, the same code that toReward
                    // uses.
                    webActivity.activity.startActivityForResult(speIntent, 100);
                    break;
                case "showAllComment":
                    /** 显示商品所有评论 */
                    String goodId = params.optString("goods_id");
                    Intent iComment = new Intent(webActivity.activity, GoodCommentActivity.class);
                    iComment.putExtra("goodId", goodId);
                    webActivity.activity.startActivity(iComment);
                    break;
                case "confirmOrder":
                    /** 单独创建订单 */
                    String spec = params.optString("spec");
                    // num defaults to 0 when the key is missing.
                    int num = params.optInt("num", 0);
                    SaleItem item = new SaleItem();
                    Goods goods = new Goods();
                    // The spec string goes into the goods' currency field, and the goods object
                    // becomes the item's seller. The item carries all of this to the order screen
                    // as one extra.
                    goods.currency = spec;
                    item.setSeller(goods);
                    item.setQuantity(num);
                    // When the page's shareId and sign are non-empty, they travel in the item's
                    // title and description fields; otherwise those fields keep their defaults.
                    if (!TextUtils.isEmpty(webActivity.activity.shareId)) {
                        item.title = webActivity.activity.shareId;
                    }
                    if (!TextUtils.isEmpty(webActivity.activity.sign)) {
                        item.description = webActivity.activity.sign;
                    }
                    Intent iCreateOrder = new Intent(webActivity.activity, ConfirmOrderActivity.class);
                    iCreateOrder.putExtra("confirmOrderGood", item);
                    webActivity.activity.startActivity(iCreateOrder);
                    break;
                case "setShareInfo":
                    // 动态设置shareInfo
                    String isShareIconGone = params.optString("is_gone_share_icon");
                    // The share icon is shown unless is_gone_share_icon is exactly "1", but the
                    // click listener is installed either way.
                    if (!"1".equals(isShareIconGone)) {
                        webActivity.activity.setRightImage(R.drawable.icon_share_nor);
                    }
                    // Unlike showShare, nothing is shared now; the fields wait on the activity
                    // until the right image is tapped.
                    webActivity.activity.shareTitle = params.optString("share_title");
                    webActivity.activity.shareSubject = params.optString("share_content");
                    webActivity.activity.collectionTitle = params.optString("share_name");
                    webActivity.activity.shareScheme = params.optString("target_url");
                    webActivity.activity.shareIconUrl = params.optString("image_url");
                    // typeId is set only here, not by showShare.
                    webActivity.activity.typeId = params.optString("type_id");
                    int scoreType = params.optInt("score_type");
                    String scoreId = params.optString("score_id");
                    // The listener fixes the score type and id at this point, while it reads the
                    // title, subject, link and icon from the activity at tap time.
                    webActivity.activity.setRightImageClickListener(new ShareClickListener2(this, scoreType, scoreId));
                    break;
                case "payBail":
                    /** 支付保证金 */
                    Intent bailIntent = new Intent(webActivity.activity, PayBailActivity.class);
                    bailIntent.putExtra("money", params.optString("money"));
                    // Started for a result with request code 20; money is passed on as a string.
                    webActivity.activity.startActivityForResult(bailIntent, 20);
                    break;
                case "needRefresh":
                    /** 设置是否需要刷新 */
                    String needRefresh = params.optString("need_refresh", "0");
                    if ("1".equals(needRefresh)) {
                        webActivity.activity.pullRefreshEnabled = true;
                    } else {
                        webActivity.activity.pullRefreshEnabled = false;
                    }
                    break;
                case "userActivityList":
                    /** 用户的活动 */
                    Intent activityIntent = new Intent(webActivity.activity, UserActivityActivity.class);
                    activityIntent.putExtra("user_id", params.optString("user_id"));
                    // If a UserActivityActivity is already in the task, the activities above it
                    // are closed instead of another copy being stacked on top.
                    activityIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    webActivity.activity.startActivity(activityIntent);
                    break;
                case "sendAddFriendRequest":
                    /** 添加好友 */
                    String fUserId = params.optString("user_id");
                    // The dialog is created and shown here, then handed to AddContactTask, whose
                    // success or failure task dismisses it on the UI thread.
                    final ProgressDialog pd = new ProgressDialog(webActivity.activity);
                    pd.setMessage(webActivity.activity.getResources().getString(R.string.Is_sending_a_request));
                    // Touching outside the dialog does not close it.
                    pd.setCanceledOnTouchOutside(false);
                    pd.show();
                    // The request runs on a new thread so this method returns at once; every such
                    // message starts its own thread and its own dialog.
                    new Thread(new AddContactTask(this, fUserId, pd)).start();
                    break;
                case "toSingleChat":
                    /** 查看別人环信会话页面 */
                    String singleId = params.optString("user_id");
                    Intent intentChat = new Intent(webActivity.activity, ChatActivity.class);
                    intentChat.putExtra("userId", singleId);
                    webActivity.activity.startActivity(intentChat);
                    break;
                case "toGroupChat":
                    /** 查看群聊会话页面 */
                    String groupId = params.optString("group_id");
                    Intent intentGroupChat = new Intent(webActivity.activity, ChatActivity.class);
                    // chatType 2, with the group id in the userId extra, is what sets this apart
                    // from toSingleChat, which sets no chatType.
                    intentGroupChat.putExtra("chatType", 2);
                    intentGroupChat.putExtra("userId", groupId);
                    webActivity.activity.startActivity(intentGroupChat);
                    break;
                case "toExchangeCoupon":
                    /** 兑换优惠卷页面 */
                    Intent intentExchangeCoupon = new Intent(webActivity.activity, ExchangeCouponActivity.class);
                    webActivity.activity.startActivityForResult(intentExchangeCoupon, 12);
                    break;
                case "toReward":
                    /** 商友圈打赏,或者养文打赏 */
                    String typeId = params.optString("reward_id");
                    String rewardType = params.optString("reward_type");
                    String rewardMoney = params.optString("money");
                    Intent rewardIntent = new Intent(webActivity.activity, ShangActivity.class);
                    rewardIntent.putExtra("reward_id", typeId);
                    rewardIntent.putExtra("reward_type", rewardType);
                    rewardIntent.putExtra("money", rewardMoney);
                    // Uses request code 100, the same as choosePayWay.
                    webActivity.activity.startActivityForResult(rewardIntent, 100);
                    break;
                case "toEditIntroduce":
                    /** 去编辑介绍 */
                    String oldIntroduce = params.optString("old_introduce");
                    Intent introduceIntent = new Intent(webActivity.activity, EditIntroduceActivity.class).putExtra("introduce", oldIntroduce);
                    // The editing screens here and below each use their own request code: 600,
                    // 700, 800 and 900.
                    webActivity.activity.startActivityForResult(introduceIntent, 600);
                    break;
                case "toEditMyInfo":
                    /** 跳转到编辑我的信息界面 */
                    Intent editMyInfoIntent = new Intent(webActivity.activity, EditMyInfoActivity.class);
                    webActivity.activity.startActivityForResult(editMyInfoIntent, 700);
                    break;
                case "toUserPhotos":
                    /** 跳转到用户相册界面 */
                    String ouserId = params.optString("user_id");
                    Intent userPhotosIntent = new Intent(webActivity.activity, UserPhotosActivity.class).putExtra("userId", ouserId);
                    webActivity.activity.startActivityForResult(userPhotosIntent, 800);
                    break;
                case "toDownGoods":
                    /** 去下架商品页面 */
                    String goodsIdStr = params.optString("goods_id");
                    String coverUrl = params.optString("goods_url");
                    String goodsName = params.optString("goods_name");
                    // The three values are chained onto the intent under the same names as their
                    // JSON keys.
                    Intent downIntent = new Intent(webActivity.activity, DownGoodsActivity.class).putExtra("goods_id", goodsIdStr).putExtra("goods_url", coverUrl)
                            .putExtra("goods_name", goodsName);
                    webActivity.activity.startActivityForResult(downIntent, 900);
                    break;
            }
        } catch (JSONException e) {
        }
    }
}
