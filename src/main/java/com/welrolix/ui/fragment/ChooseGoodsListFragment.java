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
    private List<ChooseGoodItemBean> goodItems;
    boolean isFromMy;
    int type = 1;
    private ArrayList<Goods> chosenGoods = new ArrayList();
    private String goodsSource = "1";

    @Override
    public void onResponse(Object response) {
        handleGoodsResponse((JSONObject) response);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.type = getArguments().getInt("type");
        this.isFromMy = getArguments().getBoolean("is_from_my");
        if (this.isFromMy) {
            this.goodsSource = "2";
        }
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
        HttpHelper.getInstance().purchaseGoods(this.type, this.goodsSource, this, this);
    }

    @Override
    public String getKey(int i) {
        return ((ChooseGoodItemBean) this.goodItems.get(i)).getName();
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
        return ((ChooseGoodItemBean) this.goodItems.get(i)).getShop_name();
    }

    @Override
    public ItemViewHolder createViewHolder(Context context, int i) {
        return new ChooseGoodViewHolder(this);
    }

    @Override
    public void onErrorResponse(NetworkError error) {
        notifyLoadFailed();
    }

    public void handleGoodsResponse(JSONObject jSONObject) {
        if ("0".equals(jSONObject.optString("status"))) {
            JSONArray optJSONArray = jSONObject.optJSONArray("value");
            if (optJSONArray != null) {
                this.goodItems = new ArrayList();
                if (optJSONArray.length() == 0) {
                    ChooseGoodItemBean chooseGoodItemBean = new ChooseGoodItemBean();
                    chooseGoodItemBean.setEmpty(true);
                    this.goodItems.add(chooseGoodItemBean);
                    update(this.goodItems);
                    notifyLoadMoreFinish(true);
                    return;
                }
                int i;
                for (i = 0; i < optJSONArray.length(); i++) {
                    String optString;
                    String optString2;
                    String optString3;
                    JSONObject optJSONObject = optJSONArray.optJSONObject(i);
                    String optString4 = optJSONObject.optString("id");
                    String optString5 = optJSONObject.optString("shop_name");
                    String optString6 = optJSONObject.optString("notice");
                    String optString7 = optJSONObject.optString("store");
                    JSONArray optJSONArray2 = optJSONObject.optJSONArray("goods_info");
                    for (int i2 = 0; i2 < optJSONArray2.length(); i2++) {
                        JSONObject optJSONObject2 = optJSONArray2.optJSONObject(i2);
                        String optString8 = optJSONObject2.optString("goods_id");
                        optString = optJSONObject2.optString("name");
                        optString2 = optJSONObject2.optString("logo");
                        Double valueOf = Double.valueOf(optJSONObject2.optDouble("price", 0.0d));
                        int optInt = optJSONObject2.optInt("sales_num", 0);
                        int optInt2 = optJSONObject2.optInt("light", 0);
                        String optString9 = optJSONObject2.optString("goods_status");
                        optString3 = optJSONObject2.optString("explain");
                        int optInt3 = optJSONObject2.optInt("sales_status");
                        double optDouble = optJSONObject2.optDouble("star");
                        ChooseGoodItemBean chooseGoodItemBean2 = new ChooseGoodItemBean();
                        chooseGoodItemBean2.setId(optString4);
                        chooseGoodItemBean2.setLight(optInt2);
                        chooseGoodItemBean2.setShop_name(optString5);
                        chooseGoodItemBean2.setNotice(optString6);
                        chooseGoodItemBean2.setStore(optString7);
                        chooseGoodItemBean2.setGood_id(optString8);
                        chooseGoodItemBean2.setName(optString);
                        chooseGoodItemBean2.setGood_logo(optString2);
                        chooseGoodItemBean2.setPrice(valueOf);
                        chooseGoodItemBean2.setSales_num(optInt);
                        chooseGoodItemBean2.setGoods_status(optString9);
                        chooseGoodItemBean2.setExplain(optString3);
                        chooseGoodItemBean2.setSales_status(optInt3);
                        chooseGoodItemBean2.setStar(optDouble);
                        this.goodItems.add(chooseGoodItemBean2);
                    }
                }
                for (i = 0; i < this.goodItems.size(); i++) {
                    for (int i3 = 0; i3 < this.chosenGoods.size(); i3++) {
                        if (((Goods) this.chosenGoods.get(i3)).id.equals(((ChooseGoodItemBean) this.goodItems.get(i)).getGood_id()) && ((Goods) this.chosenGoods.get(i3)).authStatus == this.type) {
                            ((ChooseGoodItemBean) this.goodItems.get(i)).setChecked(true);
                        }
                    }
                }
                if (optJSONArray.length() == 0) {
                    ChooseGoodItemBean item = new ChooseGoodItemBean();
                    item.setEmpty(true);
                    this.goodItems.add(item);
                    update(this.goodItems);
                } else {
                    update(this.goodItems);
                }
                notifyLoadMoreFinish(true);
            }
        } else {
            ToastUtil.getInstance().showShort(jSONObject.optString("value"));
        }
    }

    public void reload() {
        onLoadNew();
    }
}
