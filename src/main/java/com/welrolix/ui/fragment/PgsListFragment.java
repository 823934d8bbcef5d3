/*
 * Paged list fragment that loads items ten at a time through HttpHelper for one province code and
 * an optional goods id, with banner slides above the rows. refresh goes back to page 1 and, unless
 * the fragment was opened from goods detail, also requests the type "3" carousel. loadNextPage
 * increments page before it asks. List replies come back to this fragment, where parseResponse
 * turns pgs_list into beans and replaces or appends the rows, and onErrorResponse rolls page back.
 * onActivityResult shows a short-lived success or failure dialog after a reward payment.
 */
package com.welrolix.ui.fragment;

import com.bumptech.glide.Glide;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.welrolix.R;
import com.welrolix.model2.Province;
import com.welrolix.infrastructure.http.api.HttpHelper;
import com.welrolix.net.NetworkError;
import com.welrolix.net.ResponseCallbacks;
import com.welrolix.ui.adapter.ItemViewHolder;
import com.welrolix.ui.bean.Banner;
import com.welrolix.ui.bean.NewPgsListItemBean;
import com.welrolix.ui.view.LoadingDialog;
import com.welrolix.util.GsonUtils;
import com.welrolix.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class PgsListFragment extends PtrSlideListFragment implements ResponseCallbacks.ErrorListener, ResponseCallbacks.ResponseListener {

    /**
     * Page last requested; loadNextPage pre-increments it and onErrorResponse undoes that, so a
     * failed request for page 3 leaves it at 2.
     */
    private int page = 1;

    /**
     * max_id from the latest successful reply, sent with next-page requests; refresh sends an
     * empty one instead.
     */
    private String maxId = "";

    /**
     * Province whose code filters the list; onCreate falls back to one with an empty code when
     * none is passed in.
     */
    private Province province;

    /**
     * Schedules the delayed dismissal of the payment result dialogs.
     */
    private Handler handler = new Handler();

    /**
     * Beans parsed from the most recent non-empty page; a new list is built for each reply rather
     * than merged.
     */
    private List<NewPgsListItemBean> items;

    /**
     * Goods id sent with every list request; empty unless the arguments supply one.
     */
    private String goodsId = "";

    ArrayList<Object> objects;
    /**
     * Read from the arguments; when true, refresh does not request the carousel.
     */
    boolean isFromGoodsDetail = false;
    boolean isLoading = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are optional; each value keeps its default (false, null, empty) when it is
        // absent.
        if (null!=getArguments()) {
            this.isFromGoodsDetail = getArguments().getBoolean("is_from_goods_detail");
            this.province = (Province) getArguments().getSerializable("province");
            this.goodsId = getArguments().getString("goods_id", "");
        }
        if (this.province==null){
            province = new Province();
            province.setCode("");
        }
    }
    /**
     * The new province is read on the next refresh or loadNextPage; the list is not reloaded here.
     */
    public void setProvince(Province province){
        this.province = province;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);//打赏返回结果
        final Activity act = getActivity();
        // Only the reward payment, request 500, shows a success or payment-failed dialog.
        if(resultCode==act.RESULT_OK){
            // request code of the reward payment
            if(requestCode==500) {
                // Success dialog with no-op callbacks, closed automatically by the handler 1500 ms
                // after it is shown.
                LoadingDialog dialog = new LoadingDialog(getActivity(),null,"打赏成功!",null,new LoadingDialog.DialogCallback(){

                    @Override
                    public void cancelCallback() {
                    }

                    @Override
                    public void confirmCallback() {
                    }
                },false,true,true);
                dialog.show();
                handler.postDelayed(new Runnable(){

                    @Override
                    public void run() {
                        dialog.dismiss();
                    }

                }, 1500);
            }
        }else if(requestCode==500){
            //支付失败
            LoadingDialog dialog = new LoadingDialog(getActivity(), null, "支付失败...", null, new LoadingDialog.DialogCallback() {
                @Override
                public void cancelCallback() {

                }

                @Override
                public void confirmCallback() {

                }
            }, false, true, true);
            // Any other result for request 500, including a cancel, gets the same 1500 ms
            // auto-closing failure dialog.
            dialog.show();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    dialog.dismiss();
                }
            }, 1500);
        }
    }
    @Override
    protected void initHeader() {
        View headerSecond  = LayoutInflater.from(getActivity()).inflate(R.layout.header_second_pgs_list, null, false);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
            }
        }, 500);
    }

    @Override
    public void loadNextPage() {
        // Pre-increment means that after page 1 this asks for page 2, sending the max_id of the
        // previous reply; both callbacks are this fragment.
        HttpHelper.getInstance().getPgsListByProvince((++page) + "", "10",maxId,goodsId, province.getCode(), this, this);
    }

    @Override
    public void refresh() {
        // page is reset before the request because parseResponse reads it when the reply arrives,
        // and page 1 makes it replace the rows.
        page = 1;
        HttpHelper.getInstance().getPgsListByProvince("1", "10", "", goodsId, province.getCode(), this, this);
        if (!isFromGoodsDetail){
            // The carousel reply goes to PgsBannerResponseListener, not to this fragment's
            // onResponse, so parseResponse never sees it.
            HttpHelper.getInstance().getTypeCarousel("3",new PgsBannerResponseListener(this), new ErrorIgnoringListener(this));
        }
    }

    /**
     * This list has no grouping: header, key and second key are null for every position.
     */
    @Override
    public String getHeader(int itemPosition) {
        return null;
    }

    @Override
    public String getKey(int itemPosition) {
        return null;
    }

    @Override
    public String getSecondKey(int itemPosition) {
        return null;
    }

    @Override
    public void notifyDataChanged(List data) {

    }
    /**
     * Each call builds a fresh BannerHolder that shows one banner image and opens its scheme on
     * tap.
     */
    @Override
    public ItemViewHolder<Banner> newSlideHolder() {
        return new BannerHolder();
    }

    @Override
    public ItemViewHolder<Banner> newSlideTitleHolder() {
        return new BannerItemHolder(this);
    }

    @Override
    public ItemViewHolder newItemHolder() {
        return new PgsListItemPresenter(this);
    }

    @Override
    public void onErrorResponse(NetworkError networkError) {
        // Undoes the increment from loadNextPage so a retry asks for the same page; page 1 is
        // never lowered, so a failed refresh leaves it at 1.
        if (page > 1) {
            page--;
        }
        showLoadError();
    }

    @Override
    public void onResponse(Object response) {
        // Only list requests report here; the cast relies on HttpHelper delivering a JSONObject.
        parseResponse((JSONObject) response);
    }

    public void parseResponse(JSONObject json) {
        // Status "0" marks success; any other status shows the value field as a toast and leaves
        // the rows as they are.
        if ("0".equals(json.optString("status"))) {
            final JSONObject value = json.optJSONObject("value");
            // max_id is stored before the array is checked, so it is kept even for an empty page.
            maxId = value.optString("max_id");
            final JSONArray jsonArray = value.optJSONArray("pgs_list");
            // A reply with no pgs_list array changes nothing on screen.
            if (jsonArray != null) {

                // An empty array shows the empty view, on a later page as on the first.
                if (jsonArray.length() == 0) {
                    showEmptyView();
                } else {
                    final int count = value.optInt("count");
                    items = new ArrayList<NewPgsListItemBean>();
                    // count is the server's total; with ten per page, count 25 gives ceil(2.5) = 3
                    // pages.
                    setPageInfo(page, Double.valueOf(Math.ceil(count / 10.0)).intValue());

                    for (int i = 0; i < jsonArray.length(); i++) {
                        final JSONObject item = jsonArray.optJSONObject(i);
                        // Each element is mapped to a bean by Gson through its JSON text.
                        NewPgsListItemBean itemBean = GsonUtils.getGson().fromJson(item.toString(), NewPgsListItemBean.class);
                        items.add(itemBean);
                    }

                    // Page 1 replaces the shown rows; later pages are appended after them.
                    if (page == 1) {
                        if (jsonArray.length() == 0) {
                            showEmptyView();
                        } else {
                            setData(items);
                        }
                    } else {
                        appendData(items);
                    }
                    setLoadComplete(true);
                }
            }
        } else {
            ToastUtil.getInstance().showShort(json.optString("value"));
        }
    }

    /**
     * Slide holder that shows one banner image loaded by Glide and opens the banner's scheme when
     * tapped.
     */
    private class BannerHolder implements View.OnClickListener, ItemViewHolder {

        private Banner banner;

        private ImageView imageView;

        @Override
        public void populate(Object data) {
            bind((Banner) data);
        }

        public BannerHolder() {
            // The ImageView needs the activity as context, so it is created only while the
            // fragment is attached; otherwise getView returns null.
            if (isAdded()) {
                imageView = new ImageView(getActivity());
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                imageView.setBackgroundResource(R.drawable.default_big_pic);
                imageView.setOnClickListener(this);
            }
        }

        @Override
        public View getView() {
            return imageView;
        }

        public void bind(Banner data) {
            banner = data;
            // An empty image path keeps the default background; otherwise the path is appended to
            // the files base address and loaded.
            if (!TextUtils.isEmpty(banner.getImage())) {
                Glide.with(getActivity()).load("http://files.example/"
                        + banner.getImage()).into(imageView);
            }
        }

        @Override
        public void onClick(View v) {
            // The banner scheme is opened as an ACTION_VIEW intent; a banner without one, or one no
            // installed activity handles, does nothing.
            if (banner == null || TextUtils.isEmpty(banner.getScheme())) {
                return;
            }
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(banner.getScheme()));
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
            }
        }
    }

}
