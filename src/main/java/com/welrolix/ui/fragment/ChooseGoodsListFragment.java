/*
 * Lists goods grouped by shop so the user can pick some. onViewCreated reads type, is_from_my and
 * the already-chosen goods from the arguments, and onLoadNew requests goods with type and source.
 * handleGoodsResponse then flattens the shops into one item per good and marks the items already
 * chosen. getKey and getHeader index the same goodItems list, so they only work after a successful
 * response has filled it. A failed request just reports a failed load, and load-more does nothing.
 */
package com.welrolix.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.welrolix.model2.Goods;
import com.welrolix.infrastructure.http.api.HttpHelper;
import com.welrolix.net.NetworkError;
import com.welrolix.net.ResponseCallbacks;
import com.welrolix.ui.adapter.ItemViewHolder;
import com.welrolix.ui.bean.ChooseGoodItemBean;
import com.welrolix.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ChooseGoodsListFragment extends BaseListFragment implements ResponseCallbacks.ErrorListener, ResponseCallbacks.ResponseListener {
    /**
     * One entry per good, each carrying a copy of its shop's id, name, notice and store; when no
     * shops come back it holds a single bean flagged empty.
     */
    private List<ChooseGoodItemBean> goodItems;
    /**
     * Read from the "is_from_my" argument; it switches goodsSource to "2" and is passed to every
     * item view.
     */
    boolean isFromMy;
    /**
     * Stays 1 until onViewCreated overwrites it from the "type" argument; it is sent with the
     * request and compared with each chosen good's authStatus.
     */
    int type = 1;
    /**
     * Starts empty, so the check-marking loop simply does nothing when no "choose_goods" argument
     * is given.
     */
    private ArrayList<Goods> chosenGoods = new ArrayList();
    /**
     * Source sent with the request: "1" by default, "2" when opened from "my".
     */
    private String goodsSource = "1";

    @Override
    public void onResponse(Object response) {
        handleGoodsResponse((JSONObject) response);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Needs arguments to have been set; a missing "type" key reads as 0, not the field default
        // of 1.
        this.type = getArguments().getInt("type");
        this.isFromMy = getArguments().getBoolean("is_from_my");
        if (this.isFromMy) {
            this.goodsSource = "2";
        }
        // A missing argument keeps the empty default list instead of storing null.
        ArrayList<Goods> choseGoodsList = (ArrayList) getArguments().getSerializable("choose_goods");
        if (choseGoodsList != null) {
            this.chosenGoods = choseGoodsList;
        }
        getListView().setDivider(null);
    }

    @Override
    protected void addHeaderView() {
    }

    @Override
    public void onLoadMore() {
    }

    @Override
    public void onLoadNew() {
        // This fragment is both listeners: success goes to onResponse and then
        // handleGoodsResponse, and failure goes to onErrorResponse.
        HttpHelper.getInstance().purchaseGoods(this.type, this.goodsSource, this, this);
    }

    @Override
    public String getKey(int i) {
        // Indexes the flattened list, where position i is a single good rather than a shop.
        return this.goodItems.get(i).getName();
    }

    @Override
    public String getSecondKey(int i) {
        return null;
    }

    @Override
    public void notifyDataChanged(List list) {
        update(list);
        notifyLoadMoreFinish(true);
    }

    @Override
    public String getHeader(int i) {
        // Shop fields are copied onto every good, so consecutive goods of the same shop return the
        // same header.
        return this.goodItems.get(i).getShop_name();
    }

    @Override
    public ItemViewHolder createViewHolder(Context context, int i) {
        return new ChooseGoodViewHolder(this);
    }

    @Override
    public void onErrorResponse(NetworkError error) {
        notifyLoadFailed();
    }

    public void handleGoodsResponse(JSONObject json) {
        // Any other status shows the server's "value" text as a toast and leaves the list as it
        // was.
        if ("0".equals(json.optString("status"))) {
            JSONArray shops = json.optJSONArray("value");
            // A missing value array causes no update at all.
            if (shops != null) {
                this.goodItems = new ArrayList();
                // An empty shop array becomes a single bean flagged empty, so the list can draw
                // its empty state, and the method finishes early.
                if (shops.length() == 0) {
                    ChooseGoodItemBean chooseGoodItemBean = new ChooseGoodItemBean();
                    chooseGoodItemBean.setEmpty(true);
                    this.goodItems.add(chooseGoodItemBean);
                    update(this.goodItems);
                    notifyLoadMoreFinish(true);
                    return;
                }
                int i;
                for (i = 0; i < shops.length(); i++) {
                    String name;
                    String logo;
                    String explain;
                    JSONObject shop = shops.optJSONObject(i);
                    String shopId = shop.optString("id");
                    String shopName = shop.optString("shop_name");
                    String notice = shop.optString("notice");
                    String store = shop.optString("store");
                    JSONArray goodsInfo = shop.optJSONArray("goods_info");
                    // Every good gets its shop's fields. For example, two shops with 3 and 1 goods
                    // give 4 items, and the first three share shop id and name.
                    for (int goodsIndex = 0; goodsIndex < goodsInfo.length(); goodsIndex++) {
                        JSONObject goodJson = goodsInfo.optJSONObject(goodsIndex);
                        String goodId = goodJson.optString("goods_id");
                        name = goodJson.optString("name");
                        logo = goodJson.optString("logo");
                        // Missing price, sales_num and light default to 0, while star, read
                        // without a default, becomes NaN when absent.
                        Double price = Double.valueOf(goodJson.optDouble("price", 0.0d));
                        int salesNum = goodJson.optInt("sales_num", 0);
                        int light = goodJson.optInt("light", 0);
                        String goodsStatus = goodJson.optString("goods_status");
                        explain = goodJson.optString("explain");
                        int salesStatus = goodJson.optInt("sales_status");
                        double star = goodJson.optDouble("star");
                        ChooseGoodItemBean goodItem = new ChooseGoodItemBean();
                        // setId takes the shop id; the good's own id goes to setGood_id, which the
                        // chosen-goods match uses.
                        goodItem.setId(shopId);
                        goodItem.setLight(light);
                        goodItem.setShop_name(shopName);
                        goodItem.setNotice(notice);
                        goodItem.setStore(store);
                        goodItem.setGood_id(goodId);
                        goodItem.setName(name);
                        goodItem.setGood_logo(logo);
                        goodItem.setPrice(price);
                        goodItem.setSales_num(salesNum);
                        goodItem.setGoods_status(goodsStatus);
                        goodItem.setExplain(explain);
                        goodItem.setSales_status(salesStatus);
                        goodItem.setStar(star);
                        this.goodItems.add(goodItem);
                    }
                }
                // Checks an item when any chosen Goods has the same id and an authStatus equal to
                // the current type. For example, a chosen good with id "5" and authStatus 2 stays
                // unchecked in a type-1 list.
                for (i = 0; i < this.goodItems.size(); i++) {
                    for (int chosenIndex = 0; chosenIndex < this.chosenGoods.size(); chosenIndex++) {
                        if (this.chosenGoods.get(chosenIndex).id.equals(this.goodItems.get(i).getGood_id()) && this.chosenGoods.get(chosenIndex).authStatus == this.type) {
                            this.goodItems.get(i).setChecked(true);
                        }
                    }
                }
                if (shops.length() == 0) {
                    ChooseGoodItemBean item = new ChooseGoodItemBean();
                    item.setEmpty(true);
                    this.goodItems.add(item);
                    update(this.goodItems);
                } else {
                    update(this.goodItems);
                }
                // Ends the loading state after the list has been handed to update.
                notifyLoadMoreFinish(true);
            }
        } else {
            ToastUtil.getInstance().showShort(json.optString("value"));
        }
    }

    /**
     * Requests the list again from the start, using the current type and source.
     */
    public void reload() {
        onLoadNew();
    }
}
