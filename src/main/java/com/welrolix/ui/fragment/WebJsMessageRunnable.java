/*
 * Handles one JSON message from the web page's JS bridge. It parses a "method" name and a "params"
 * object, then either stores share data on the owning WebViewFragment, opens a screen through an
 * Intent built from params, or changes the fragment's title-bar button or web view focus.
 * goodsDetail saves sign and shareId on the fragment, and confirmOrder later reads them, so the
 * two messages depend on their order. All work happens in run(), which touches views and starts
 * activities. Malformed JSON and unknown methods are silently ignored.
 */
package com.welrolix.ui.fragment;

import android.content.Intent;

import com.welrolix.ShareManager;
import com.welrolix.model2.Activity2;
import com.welrolix.model2.Goods;
import com.welrolix.model2.SaleItem;
import com.welrolix.ui.activity.AnBoDetailActivity;
import com.welrolix.ui.activity.CognateGoodsListActivity;
import com.welrolix.ui.activity.ConfirmOrderActivity;
import com.welrolix.ui.activity.GoodCommentActivity;
import com.welrolix.ui.activity.GoodDetailActivity;
import com.welrolix.ui.activity.GoodsShangActivity;
import com.welrolix.ui.activity.LessonDetailsActivity;
import com.welrolix.ui.activity.LessonListActivity;
import com.welrolix.ui.activity.LiveActivity;
import com.welrolix.ui.activity.LiveListActivity;
import com.welrolix.ui.activity.MultiPicArticleDetailActivity;
import com.welrolix.ui.activity.MyOrdersActivity;
import com.welrolix.ui.activity.PgsProcessDetailActivity;
import com.welrolix.ui.activity.ShopCarActivity;
import com.welrolix.ui.activity.ShopDetailsActivity;
import com.welrolix.ui.activity.SignPgsActivity;
import com.welrolix.ui.activity.UserInfoActivity;
import com.welrolix.ui.activity.UsernamePasswordLoginActivity;
import com.welrolix.ui.activity.WebActivity;
import com.welrolix.util.ServerUrls;
import com.welrolix.util.ToastUtil;
import com.hyphenate.chatui.ui.FriendInfoActivity;
import com.solravia.android.extends_ui.activity.ActivityLauncher;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class WebJsMessageRunnable implements Runnable {
    /**
     * Bridge whose owner fragment receives every field write and startActivity call.
     */
    final WebViewFragment.JsBridge outer;
    /**
     * Raw message text, parsed again on every run.
     */
    final String json;

    WebJsMessageRunnable(WebViewFragment.JsBridge jsBridge, String json) {
        this.outer = jsBridge;
        this.json = json;
    }

    @Override
    public void run() {
        try {
            JSONObject jsonObject = new JSONObject(this.json);
            String method = jsonObject.optString("method");
            // May be null; every case that reads params needs the message to carry a params
            // object.
            JSONObject params = jsonObject.optJSONObject("params");
            int num;
            int currentIndex;
            SaleItem saleItem;
            // String switch on the method name; any name not listed reaches default and returns
            // quietly.
            switch (method) {
                // Stores the five share fields on the fragment, then prepares each share channel
                // with them, prefixing image_url with a fixed upload host, and finally opens the
                // share popup for shareUrl.
                case "showShare":
                    this.outer.owner.subject = params.optString("share_title");
                    this.outer.owner.description = params.optString("share_content");
                    this.outer.owner.title = params.optString("share_name");
                    this.outer.owner.shareUrl = params.optString("target_url");
                    this.outer.owner.imageUrl = params.optString("image_url");
                    ShareManager.getInstance(this.outer.owner.getActivity()).shareToWeixin(this.outer.owner.getActivity(), this.outer.owner.subject, this.outer.owner.description, "http://upload.appshop.example/" + this.outer.owner.imageUrl, this.outer.owner.shareUrl);
                    ShareManager.getInstance(this.outer.owner.getActivity()).shareToWeixinCircle(this.outer.owner.getActivity(), this.outer.owner.subject, "http://upload.appshop.example/" + this.outer.owner.imageUrl, this.outer.owner.shareUrl);
                    ShareManager.getInstance(this.outer.owner.getActivity()).shareToQq(this.outer.owner.getActivity(), this.outer.owner.subject, this.outer.owner.description, "http://upload.appshop.example/" + this.outer.owner.imageUrl, this.outer.owner.shareUrl);
                    ShareManager.getInstance(this.outer.owner.getActivity()).shareToQzone(this.outer.owner.getActivity(), this.outer.owner.subject, this.outer.owner.description, "http://upload.appshop.example/" + this.outer.owner.imageUrl, this.outer.owner.shareUrl);
                    // This channel gets no separate description: the subject and share URL are
                    // joined into one text.
                    ShareManager.getInstance(this.outer.owner.getActivity()).shareToSina(this.outer.owner.getActivity(), this.outer.owner.subject + "，查看详情：" + this.outer.owner.shareUrl, "http://upload.appshop.example/" + this.outer.owner.imageUrl);
                    ShareManager.getInstance(this.outer.owner.getActivity()).showPopup(this.outer.owner.getActivity(), this.outer.owner.shareUrl);
                    return;
                // Copies every image entry as a string and opens the multi-picture viewer at
                // current_index, which is 0 when absent. Without an images array nothing opens.
                case "checkBigPicture":
                    ArrayList images = new ArrayList();
                    JSONArray imageArray = params.optJSONArray("images");
                    if (imageArray != null) {
                        currentIndex = params.optInt("current_index");
                        int length = imageArray.length();
                        for (num = 0; num < length; num++) {
                            images.add(imageArray.optString(num));
                        }
                        Intent intent = new Intent(this.outer.owner.getActivity(), MultiPicArticleDetailActivity.class);
                        intent.putExtra("EXTRA_IMAGES", images);
                        intent.putExtra("EXTRA_CURRENT_IMAGES", currentIndex);
                        this.outer.owner.startActivity(intent);
                        return;
                    }
                    return;
                // Stores the same share fields as showShare, but only on the fragment, without
                // preparing channels or opening the popup.
                case "setShareInfo":
                    this.outer.owner.subject = params.optString("share_title");
                    this.outer.owner.description = params.optString("share_content");
                    this.outer.owner.title = params.optString("share_name");
                    this.outer.owner.shareUrl = params.optString("target_url");
                    this.outer.owner.imageUrl = params.optString("image_url");
                    break;
                case "toFriendInfo":
                    String friendId = params.optString("user_id");
                    this.outer.owner.startActivity(new Intent(this.outer.owner.getActivity(), FriendInfoActivity.class).putExtra("userId", friendId));
                    break;
                case "toUserInfo":
                    String userId = params.optString("user_id");
                    this.outer.owner.startActivity(new Intent(this.outer.owner.getActivity(), UserInfoActivity.class).putExtra("userId", userId));
                    break;
                case "lessonDetail":
                    String roomId = params.optString("room_id");
                    Intent lessonIntent = new Intent(this.outer.owner.getActivity(), LessonDetailsActivity.class);
                    lessonIntent.putExtra("id", roomId);
                    this.outer.owner.startActivity(lessonIntent);
                    break;
                // Started through the fragment with request code 20, so the result is delivered to
                // the fragment's onActivityResult.
                case "login":
                    this.outer.owner.startActivityForResult(new Intent(this.outer.owner.getActivity(), UsernamePasswordLoginActivity.class), 20);
                    break;
                // sign and share_id are saved on the fragment before navigating. is_from_groupbuy
                // equal to 1 opens the native detail screen, and any other value, 0 by default,
                // opens the goods detail page under ServerUrls.baseUrl. For example, goods_id "42"
                // with flag 0 gives a URL ending in goods_detail.html?goods_id=42.
                case "goodsDetail":
                    String goodsId = params.optString("goods_id");
                    this.outer.owner.sign = params.optString("sign");
                    this.outer.owner.shareId = params.optString("share_id");
                    int isFromGroupbuy = params.optInt("is_from_groupbuy", 0);
                    if (1 == isFromGroupbuy) {
                        Intent intent = new Intent(this.outer.owner.getActivity(), GoodDetailActivity.class);
                        intent.putExtra("goods_id", goodsId);
                        intent.putExtra("is_from_groupbuy", isFromGroupbuy);
                        this.outer.owner.startActivity(intent);
                    } else {
                        Intent webIntent = new Intent(this.outer.owner.getActivity(), WebActivity.class);
                        // The page URL is built from baseUrl and is placed in the intent along
                        // with the saved share_id and sign.
                        String detailUrl = ServerUrls.baseUrl + "/Assert/App/www/group/goods_detail.html?goods_id=" + goodsId;
                        webIntent.putExtra("web_ur", detailUrl);
                        webIntent.putExtra("is_show_titlebar", true);
                        webIntent.putExtra("share_id", this.outer.owner.shareId);
                        webIntent.putExtra("sign", this.outer.owner.sign);
                        webIntent.putExtra("web_url", detailUrl);
                        this.outer.owner.startActivity(webIntent);
                    }
                    break;
                case "anboDetail":
                    String anboId = params.optString("anbo_id");
                    Intent anboIntent = new Intent(this.outer.owner.getActivity(), AnBoDetailActivity.class);
                    anboIntent.putExtra("anbo_id", anboId);
                    this.outer.owner.startActivity(anboIntent);
                    break;
                // The goods id is passed under "goodId", which differs from the "goods_id" key
                // used by the detail screens.
                case "showAllComment":
                    String commentGoodsId = params.optString("goods_id");
                    Intent commentIntent = new Intent(this.outer.owner.getActivity(), GoodCommentActivity.class);
                    commentIntent.putExtra("goodId", commentGoodsId);
                    this.outer.owner.startActivity(commentIntent);
                    break;
                // The shop id is passed under the key "shoid".
                case "shopDetail":
                    Intent shopIntent = new Intent(this.outer.owner.getActivity(), ShopDetailsActivity.class);
                    shopIntent.putExtra("shoid", params.optString("shop_id"));
                    this.outer.owner.startActivity(shopIntent);
                    break;
                case "pgsUpInfo":
                    new Activity2();
                    String signPgsId = params.optString("pgs_id");
                    Intent signIntent = new Intent(this.outer.owner.getActivity(), SignPgsActivity.class);
                    signIntent.putExtra("pgs_id", signPgsId);
                    this.outer.owner.startActivity(signIntent);
                    break;
                // Finishes the host activity, closing the page together with this fragment.
                case "closeWebView":
                    this.outer.owner.getActivity().finish();
                    break;
                case "cognateGoodsList":
                    Intent cognateIntent = new Intent(this.outer.owner.getActivity(), CognateGoodsListActivity.class);
                    cognateIntent.putExtra("anbo_id", params.optString("anbo_id"));
                    this.outer.owner.startActivity(cognateIntent);
                    break;
                case "liveList":
                    Intent liveListIntent = new Intent(this.outer.owner.getActivity(), LiveListActivity.class);
                    this.outer.owner.startActivity(liveListIntent);
                    break;
                // Builds the order item: spec goes into goods.currency and num (default 0) becomes
                // the quantity. The shareId and sign last saved by goodsDetail become the title
                // and description, so a goodsDetail message should come first.
                case "confirmOrder":
                    String spec = params.optString("spec");
                    int quantity = params.optInt("num", 0);
                    saleItem = new SaleItem();
                    Goods goods = new Goods();
                    goods.currency = spec;
                    saleItem.setSeller(goods);
                    saleItem.setQuantity(quantity);
                    saleItem.title = this.outer.owner.shareId;
                    saleItem.description = this.outer.owner.sign;
                    Intent orderIntent = new Intent(this.outer.owner.getActivity(), ConfirmOrderActivity.class);
                    orderIntent.putExtra("confirmOrderGood", saleItem);
                    this.outer.owner.startActivity(orderIntent);
                    break;
                case "liveDetail":
                    String liveId = params.optString("live_id");
                    Intent liveIntent = new Intent(this.outer.owner.getActivity(), LiveActivity.class);
                    liveIntent.putExtra("liveId", liveId);
                    this.outer.owner.startActivity(liveIntent);
                    break;
                case "shopCar":
                    Intent shopCarIntent = new Intent(this.outer.owner.getActivity(), ShopCarActivity.class);
                    this.outer.owner.startActivity(shopCarIntent);
                    break;
                // Started from the activity rather than the fragment, with request code 100, so
                // the result goes to the activity's onActivityResult.
                case "choosePayWay":
                    Intent payIntent = new Intent(this.outer.owner.getActivity(), GoodsShangActivity.class);
                    String payGoodsId = params.optString("goods_id");
                    String money = params.optString("money");
                    payIntent.putExtra("goods_id", payGoodsId);
                    payIntent.putExtra("money", money);
                    this.outer.owner.getActivity().startActivityForResult(payIntent, 100);
                    break;
                // Sets the title-bar text and a new click listener that holds click_scheme; the
                // listener opens that scheme, or closes the page when it is empty.
                case "setRightText":
                    String rightText = params.optString("right_text");
                    String clickScheme = params.optString("click_scheme");
                    this.outer.owner.setRightButtonText(rightText);
                    this.outer.owner.setRightClickListener(new WebRightTextClickListener(this, clickScheme));
                    break;
                // Only flips a flag on the fragment's web view; this case and dontNeedFocus take
                // no params.
                case "needFocus":
                    this.outer.owner.webView.setIsNeedFocus(true);
                    break;
                case "dontNeedFocus":
                    this.outer.owner.webView.setIsNeedFocus(false);
                    break;
                // Shows the page-supplied info text as a short toast.
                case "toastInfo":
                    ToastUtil.getInstance().showShort(params.optString("info"));
                    break;
                case "pgsDetail":
                    String pgsId = params.optString("pgs_id");
                    Intent pgsIntent = new Intent(this.outer.owner.getActivity(), PgsProcessDetailActivity.class);
                    pgsIntent.putExtra("pgs_id", pgsId);
                    this.outer.owner.startActivity(pgsIntent);
                    break;
                case "lessonList":
                    Intent lessonListIntent = new Intent(this.outer.owner.getActivity(), LessonListActivity.class);
                    this.outer.owner.startActivity(lessonListIntent);
                    break;
                // Opens another WebActivity with only "web_url", without the title-bar, share and
                // sign extras that goodsDetail passes.
                case "createWebview":
                    String url = params.optString("url");
                    this.outer.owner.startActivity(new Intent(this.outer.owner.getActivity(), WebActivity.class).putExtra("web_url", url));
                    break;
                // Starts the orders screen through ActivityLauncher, which needs no Context here,
                // then finishes the host so the user does not return to the web page.
                case "toMyOrders":
                    ActivityLauncher.startActivity(MyOrdersActivity.class);
                    this.outer.owner.getActivity().finish();
                    return;
                default:
                    return;
            }
        } catch (JSONException e) {
        }
    }
}
