/*
 * Loads share-for-money data for the type given in the fragment arguments and shows it as a list.
 * refresh tints the list background and sends the request with this fragment as both listeners.
 * handleResponse writes the money text into the host activity and turns goods_list entries into
 * ShareGoodsItemBean rows, each drawn by a ShareGoodsItemFactory view.
 */
package com.welrolix.ui.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.welrolix.infrastructure.http.api.HttpHelper;
import com.welrolix.net.NetworkError;
import com.welrolix.net.ResponseCallbacks;
import com.welrolix.ui.activity.ShareGetMoneyActivity;
import com.welrolix.ui.adapter.ItemViewHolder;
import com.welrolix.ui.bean.ShareGoodsItemBean;
import com.welrolix.util.GsonUtils;
import com.welrolix.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ShareGetMoneyFragment extends BaseDetailFragment implements ResponseCallbacks.ErrorListener, ResponseCallbacks.ResponseListener{
    private List<ShareGoodsItemBean> goodsList;
    private String type;

    @Override
    protected void initHeader() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment must be created with an arguments Bundle; type is read once here and reused
        // by every refresh.
        type = getArguments().getString("type");
    }

    public void initData() {

    }

    @Override
    public void refresh() {
        getListView().setBackgroundColor(Color.parseColor("#f2f2f2"));
        // Each call fetches again, and a successful reply rebuilds goodsList from scratch.
        HttpHelper.getInstance().shareMakeMoney(type,this,this);
    }

    @Override
    public String getHeader(int mIndex) {
        return null;
    }

    @Override
    public String getKey(int mIndex) {
        return null;
    }

    @Override
    public void notifyDataChanged(List tlist) {

    }

    @Override
    public String getSecondKey(int mIndex) {
        return null;
    }

    @Override
    public ItemViewHolder createViewHolder(Context mContext, int position) {
        return new ShareGoodsItemFactory(this);
    }

    @Override
    public void onErrorResponse(NetworkError error){
        // A network failure shows the load-error view and a toast.
        showLoadError();
        ToastUtil.getInstance().showShort("网络错误");
    }

    @Override
    public void onResponse(Object response) {
        handleResponse((JSONObject) response);
    }

    public void handleResponse(JSONObject jsonObject) {
        if ("0".equals(jsonObject.optString("status"))) {
            JSONObject value = jsonObject.optJSONObject("value");

            // The money text is set on the host activity, so this fragment must sit inside
            // ShareGetMoneyActivity or the cast throws.
            String money = value.optString("money");
            ((ShareGetMoneyActivity) getActivity()).money.setText(money);

            JSONArray goodsArray = value.optJSONArray("goods_list");
            goodsList = new ArrayList<>();
            setPageInfo(0,0);
            // A missing or empty goods_list shows the empty view and skips setData and
            // setLoadComplete.
            if(goodsArray == null || goodsArray.length() == 0) {
                showEmptyView();
            } else {
                for (int i = 0; i < goodsArray.length(); i++) {
                    JSONObject item = goodsArray.optJSONObject(i);
                    // Each entry is turned back into JSON text and parsed by Gson into a bean.
                    ShareGoodsItemBean bean = GsonUtils.getGson().fromJson(item.toString(), ShareGoodsItemBean.class);
                    goodsList.add(bean);
                }
                setData(goodsList);
                setLoadComplete(true);
            }
        } else {
            // On a non-zero status the server's value text is toasted, and the list and money are
            // not touched.
            ToastUtil.getInstance().showShort(jsonObject.optString("value"));
        }
    }
}
