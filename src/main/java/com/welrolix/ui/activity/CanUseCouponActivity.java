/*
 * Shows the coupons that can be used for the cart items passed in, and marks the one whose id was
 * also passed in as selected. onCreate reads the "cart_ids" and "coupon_id" extras. onLoadNew
 * attaches the item click listener and requests usable coupons, with this activity as both the
 * success and error callback. onResponse hands the JSON to parseCoupons, which turns each entry
 * into a bean, fills the shared coupons list and passes it to update. Load-more, header,
 * notifyDataChanged and key hooks do nothing, so the list is one unsectioned page.
 */
package com.welrolix.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.welrolix.infrastructure.http.api.HttpHelper;
import com.welrolix.net.NetworkError;
import com.welrolix.net.ResponseCallbacks;
import com.welrolix.ui.adapter.ItemViewHolder;
import com.welrolix.ui.bean.CouponListItemBean;
import com.welrolix.util.GsonUtils;
import com.welrolix.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * //可使用优惠券列表
 */
public class CanUseCouponActivity extends BaseListActivity
        implements ResponseCallbacks.ErrorListener, ResponseCallbacks.ResponseListener {
    private String cartIds;
    private String couponId;
    /**
     * Holds CouponListItemBean objects; a new list is built on each successful non-empty response,
     * not appended to.
     */
    protected ArrayList<Object> coupons;

    @Override
    public void onResponse(Object response) {
        parseCoupons((JSONObject) response);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, so the flag is already true while the base class runs its own
        // setup.
        is_gone_search = true;

        super.onCreate(savedInstanceState);
        if(getActionBar()!=null){
            getActionBar().show();
        }
        setTitle("选择优惠券");
        cartIds = getIntent().getStringExtra("cart_ids");
        // May be null or empty when no coupon is chosen yet; parseCoupons then marks no coupon as
        // selected.
        couponId = getIntent().getStringExtra("coupon_id");
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void onLoadNew() {
        // The listener is set again on every reload, replacing the previous one.
        getFragment().getListView().setOnItemClickListener(new CanUseCouponItemClickListener(this));

        // cartIds goes to the server exactly as it came in the intent.
        HttpHelper.getInstance().getUsableCoupon(cartIds, this, this);
    }

    @Override
    public void addHeaderView() {

    }

    @Override
    public void notifyDataChanged(List datas) {

    }

    @Override
    public String getHeader(int position) {
        return null;
    }

    @Override
    public ItemViewHolder createViewHolder(Context context, int position) {
        return new CouponItemViewHolder(this, position);
    }

    @Override
    public String getKey(int position) {
        return null;
    }

    @Override
    public String getSecondKey(int position) {
        return null;
    }

    @Override
    public void onErrorResponse(NetworkError error) {
        // Tells the base list that loading failed before showing the toast.
        notifyLoadFailed();
        ToastUtil.getInstance().showShort("网络错误");
    }

    /**
     * 处理返回数据
     *
     * @param jsonObject
     */
    public void parseCoupons(JSONObject jsonObject) {
        String status = jsonObject.optString("status");
        // Only status "0" is treated as success; for any other status the "value" field is shown
        // as the error message.
        if ("0".equals(status)) {
            JSONArray value = jsonObject.optJSONArray("value");
            if (value != null) {
                // An empty array shows the no-coupons message and builds no list.
                if (value.length() == 0) {
                    getFragment().notifyNoData("您还没有优惠券哦");
                } else {
                    coupons = new ArrayList<>();
                    for (int i = 0; i < value.length(); i++) {
                        JSONObject jsonObject1 = value.optJSONObject(i);
                        CouponListItemBean bean = GsonUtils.getGson().fromJson(jsonObject1.toString(),CouponListItemBean.class);
                        // Example: couponId "12" and a bean with coupon id "12" give true; every
                        // other bean, or every bean when couponId is empty, gets false.
                        if (!TextUtils.isEmpty(couponId) && couponId.equals(bean.getCoupon_id())) {
                            bean.setIs_selected(true);
                        } else {
                            bean.setIs_selected(false);
                        }
                        coupons.add(bean);
                    }
                    if (value.length() == 0) {
                        getFragment().notifyNoData("您还没有优惠券哦");
                    } else {
                        update(coupons);
                    }
                    // Called after update so the base list leaves its loading state.
                    notifyLoadMoreFinish(true);

                }

            }
        } else {
            //返回错误
            ToastUtil.getInstance().showShort(jsonObject.optString("value"));
        }
    }
}
