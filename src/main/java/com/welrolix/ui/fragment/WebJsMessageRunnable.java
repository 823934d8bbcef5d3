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
    final WebViewFragment.JsBridge outer;
    final String json;

    WebJsMessageRunnable(WebViewFragment.JsBridge jsBridge, String str) {
        this.outer = jsBridge;
        this.json = str;
    }

    @Override
    public void run() {
        try {
            JSONObject jsonObject = new JSONObject(this.json);
            String method = jsonObject.optString("method");
            JSONObject params = jsonObject.optJSONObject("params");
            int num;
            int currentIndex;
            SaleItem saleItem;
            switch (method) {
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
                    ShareManager.getInstance(this.outer.owner.getActivity()).shareToSina(this.outer.owner.getActivity(), this.outer.owner.subject + "，查看详情：" + this.outer.owner.shareUrl, "http://upload.appshop.example/" + this.outer.owner.imageUrl);
                    ShareManager.getInstance(this.outer.owner.getActivity()).showPopup(this.outer.owner.getActivity(), this.outer.owner.shareUrl);
                    return;
                case "checkBigPicture":
                    ArrayList arrayList = new ArrayList();
                    JSONArray optJSONArray = params.optJSONArray("images");
                    if (optJSONArray != null) {
                        currentIndex = params.optInt("current_index");
                        int length = optJSONArray.length();
                        for (num = 0; num < length; num++) {
                            arrayList.add(optJSONArray.optString(num));
                        }
                        Intent intent = new Intent(this.outer.owner.getActivity(), MultiPicArticleDetailActivity.class);
                        intent.putExtra("EXTRA_IMAGES", arrayList);
                        intent.putExtra("EXTRA_CURRENT_IMAGES", currentIndex);
                        this.outer.owner.startActivity(intent);
                        return;
                    }
                    return;
                case "setShareInfo":
                    this.outer.owner.subject = params.optString("share_title");
                    this.outer.owner.description = params.optString("share_content");
                    this.outer.owner.title = params.optString("share_name");
                    this.outer.owner.shareUrl = params.optString("target_url");
                    this.outer.owner.imageUrl = params.optString("image_url");
                    break;
                case "toFriendInfo":
                    String optString4 = params.optString("user_id");
                    this.outer.owner.startActivity(new Intent(this.outer.owner.getActivity(), FriendInfoActivity.class).putExtra("userId", optString4));
                    break;
                case "toUserInfo":
                    String optString3 = params.optString("user_id");
                    this.outer.owner.startActivity(new Intent(this.outer.owner.getActivity(), UserInfoActivity.class).putExtra("userId", optString3));
                    break;
                case "lessonDetail":
                    String optString5 = params.optString("room_id");
                    Intent intent2 = new Intent(this.outer.owner.getActivity(), LessonDetailsActivity.class);
                    intent2.putExtra("id", optString5);
                    this.outer.owner.startActivity(intent2);
                    break;
                case "login":
                    this.outer.owner.startActivityForResult(new Intent(this.outer.owner.getActivity(), UsernamePasswordLoginActivity.class), 20);
                    break;
                case "goodsDetail":
                    String optString = params.optString("goods_id");
                    this.outer.owner.sign = params.optString("sign");
                    this.outer.owner.shareId = params.optString("share_id");
                    int optInt = params.optInt("is_from_groupbuy", 0);
                    if (1 == optInt) {
                        Intent intent = new Intent(this.outer.owner.getActivity(), GoodDetailActivity.class);
                        intent.putExtra("goods_id", optString);
                        intent.putExtra("is_from_groupbuy", optInt);
                        this.outer.owner.startActivity(intent);
                    } else {
                        Intent webIntent = new Intent(this.outer.owner.getActivity(), WebActivity.class);
                        String str3 = ServerUrls.baseUrl + "/Assert/App/www/group/goods_detail.html?goods_id=" + optString;
                        webIntent.putExtra("web_ur", str3);
                        webIntent.putExtra("is_show_titlebar", true);
                        webIntent.putExtra("share_id", this.outer.owner.shareId);
                        webIntent.putExtra("sign", this.outer.owner.sign);
                        webIntent.putExtra("web_url", str3);
                        this.outer.owner.startActivity(webIntent);
                    }
                    break;
                case "anboDetail":
                    String optString6 = params.optString("anbo_id");
                    Intent intent3 = new Intent(this.outer.owner.getActivity(), AnBoDetailActivity.class);
                    intent3.putExtra("anbo_id", optString6);
                    this.outer.owner.startActivity(intent3);
                    break;
                case "showAllComment":
                    String optString7 = params.optString("goods_id");
                    Intent intent4 = new Intent(this.outer.owner.getActivity(), GoodCommentActivity.class);
                    intent4.putExtra("goodId", optString7);
                    this.outer.owner.startActivity(intent4);
                    break;
                case "shopDetail":
                    Intent intent5 = new Intent(this.outer.owner.getActivity(), ShopDetailsActivity.class);
                    intent5.putExtra("shoid", params.optString("shop_id"));
                    this.outer.owner.startActivity(intent5);
                    break;
                case "pgsUpInfo":
                    new Activity2();
                    String optString12 = params.optString("pgs_id");
                    Intent intent9 = new Intent(this.outer.owner.getActivity(), SignPgsActivity.class);
                    intent9.putExtra("pgs_id", optString12);
                    this.outer.owner.startActivity(intent9);
                    break;
                case "closeWebView":
                    this.outer.owner.getActivity().finish();
                    break;
                case "cognateGoodsList":
                    Intent intent11 = new Intent(this.outer.owner.getActivity(), CognateGoodsListActivity.class);
                    intent11.putExtra("anbo_id", params.optString("anbo_id"));
                    this.outer.owner.startActivity(intent11);
                    break;
                case "liveList":
                    Intent intent12 = new Intent(this.outer.owner.getActivity(), LiveListActivity.class);
                    this.outer.owner.startActivity(intent12);
                    break;
                case "confirmOrder":
                    String optString14 = params.optString("spec");
                    int optInt5 = params.optInt("num", 0);
                    saleItem = new SaleItem();
                    Goods goods = new Goods();
                    goods.currency = optString14;
                    saleItem.setSeller(goods);
                    saleItem.setQuantity(optInt5);
                    saleItem.title = this.outer.owner.shareId;
                    saleItem.description = this.outer.owner.sign;
                    Intent intent13 = new Intent(this.outer.owner.getActivity(), ConfirmOrderActivity.class);
                    intent13.putExtra("confirmOrderGood", saleItem);
                    this.outer.owner.startActivity(intent13);
                    break;
                case "liveDetail":
                    String optString8 = params.optString("live_id");
                    Intent intent6 = new Intent(this.outer.owner.getActivity(), LiveActivity.class);
                    intent6.putExtra("liveId", optString8);
                    this.outer.owner.startActivity(intent6);
                    break;
                case "shopCar":
                    Intent intent7 = new Intent(this.outer.owner.getActivity(), ShopCarActivity.class);
                    this.outer.owner.startActivity(intent7);
                    break;
                case "choosePayWay":
                    Intent intent8 = new Intent(this.outer.owner.getActivity(), GoodsShangActivity.class);
                    String optString10 = params.optString("goods_id");
                    String optString11 = params.optString("money");
                    intent8.putExtra("goods_id", optString10);
                    intent8.putExtra("money", optString11);
                    this.outer.owner.getActivity().startActivityForResult(intent8, 100);
                    break;
                case "setRightText":
                    String optString13 = params.optString("right_text");
                    String optString22 = params.optString("click_scheme");
                    this.outer.owner.setRightButtonText(optString13);
                    this.outer.owner.setRightClickListener(new WebRightTextClickListener(this, optString22));
                    break;
                case "needFocus":
                    this.outer.owner.webView.setIsNeedFocus(true);
                    break;
                case "dontNeedFocus":
                    this.outer.owner.webView.setIsNeedFocus(false);
                    break;
                case "toastInfo":
                    ToastUtil.getInstance().showShort(params.optString("info"));
                    break;
                case "pgsDetail":
                    String optString2 = params.optString("pgs_id");
                    Intent intent10 = new Intent(this.outer.owner.getActivity(), PgsProcessDetailActivity.class);
                    intent10.putExtra("pgs_id", optString2);
                    this.outer.owner.startActivity(intent10);
                    break;
                case "lessonList":
                    Intent intent1 = new Intent(this.outer.owner.getActivity(), LessonListActivity.class);
                    this.outer.owner.startActivity(intent1);
                    break;
                case "createWebview":
                    String url = params.optString("url");
                    this.outer.owner.startActivity(new Intent(this.outer.owner.getActivity(), WebActivity.class).putExtra("web_url", url));
                    break;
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
