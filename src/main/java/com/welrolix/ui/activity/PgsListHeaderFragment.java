/*
 * List fragment for a province's items, topped by a banner carousel and a row of cross links.
 * refresh sends three requests: the fragment handles the item list itself, BannerResponseListener
 * fills banners and HeaderCrossResponseListener fills the link row, each writing into fields
 * declared here. initHeader inflates the second header and, half a second later,
 * HeaderRefreshRunnable attaches it and reapplies any stored banners. loadPgsList fills the list,
 * stamps each item with the province code and keeps exactly one bottom spacer footer.
 */
package com.welrolix.ui.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.welrolix.R;
import com.welrolix.infrastructure.http.api.HttpHelper;
import com.welrolix.ui.adapter.ItemViewHolder;
import com.welrolix.ui.bean.Banner;
import com.welrolix.ui.bean.NewPgsListItemBean;
import com.welrolix.ui.fragment.PtrSlideListFragment;
import com.welrolix.util.GsonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class PgsListHeaderFragment extends PtrSlideListFragment implements com.welrolix.net.ResponseCallbacks.ErrorListener, com.welrolix.net.ResponseCallbacks.ResponseListener {
    /**
     * Set by BannerResponseListener and read by HeaderRefreshRunnable; null until a successful
     * banner response.
     */
    ArrayList<Object> banners;
    /**
     * Set in initHeader; HeaderCrossResponseListener clears it and adds one item view per link.
     */
    LinearLayout topLayout;
    View headerView2;
    ImageView backgroundView;    //头部背景的ImageView
    /**
     * Empty view as tall as the extra-large bar height, used as the list's bottom spacer.
     */
    private View placeholderView;
    private com.welrolix.model2.Province province;
    /**
     * Items of the last successful response; getSecondKey indexes into it.
     */
    private List<NewPgsListItemBean> pgsList;
    /**
     * Bound to the looper of the thread that creates the fragment; used to delay attaching the
     * header.
     */
    private Handler handler = new Handler();

    @Override
    public void onResponse(Object o) {
        loadPgsList((JSONObject) o);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The province comes from the arguments when present; otherwise a fallback province with
        // an empty code keeps province non-null for refresh and loadPgsList.
        if (getArguments() != null) {
            province = (com.welrolix.model2.Province) getArguments().getSerializable("province");
        }

        if (province == null) {
            province = new com.welrolix.model2.Province();
            province.setCode("");
        }

        placeholderView = new View(getActivity());
        // -1 is MATCH_PARENT, so the spacer spans the full width.
        placeholderView.setLayoutParams(new AbsListView.LayoutParams(-1, getResources().getDimensionPixelSize(R.dimen.bar_height_extra_large)));

    }

    /**
     * Takes effect on the next refresh; items already loaded keep the old code.
     */
    public void setProvince(com.welrolix.model2.Province province) {
        this.province = province;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void initHeader() {
        headerView2 = inflate(R.layout.header_second_new_pgs_list);
        backgroundView = (ImageView) headerView2.findViewById(R.id.background);
        topLayout = (LinearLayout) headerView2.findViewById(R.id.top_layout);
        // The 500 ms delay defers attaching the header; banners stored before the runnable runs
        // are applied by it.
        handler.postDelayed(new HeaderRefreshRunnable(this),500);
    }

    @Override
    public void loadNextPage() {

    }

    @Override
    public void refresh() {
        // This fragment handles both the item response and its errors; the banner and cross
        // requests use their own listeners.
        HttpHelper.getInstance().getPgsIndex(province.getCode(), this, this);
        HttpHelper.getInstance().getTypeCarousel("3", new BannerResponseListener(this), new BannerErrorListener(this));
        HttpHelper.getInstance().getPgsCross(new HeaderCrossResponseListener(this), new HeaderErrorListener(this));
    }

    @Override
    public String getHeader(int position) {
        return null;
    }

    @Override
    public String getKey(int position) {
        return null;
    }

    @Override
    public void appendItems(List items) {

    }

    /**
     * Requires a loaded list; position indexes pgsList directly.
     */
    @Override
    public String getSecondKey(int position) {
        return pgsList.get(position).getPgs_status_name();
    }

    @Override
    public ItemViewHolder<Banner> newSlideHolder() {
        // Slides use the image-only holder defined below, while slide titles use BannerItemHolder.
        return new BannerViewHolder();
    }

    @Override
    public ItemViewHolder<Banner> newSlideTitleHolder() {
        return new BannerItemHolder(this);
    }

    @Override
    public void onErrorResponse(com.welrolix.net.NetworkError x) {
        showLoadError();
        com.welrolix.util.ToastUtil.getInstance().showShort("网络错误");
    }

    @Override
    public ItemViewHolder newItemHolder() {
        return new PgsItemHolder(this);
    }

    public void loadPgsList(JSONObject rspObj) {
        if ("0".equals(rspObj.optString("status"))) {
            JSONArray array = rspObj.optJSONArray("value");
            pgsList = new ArrayList<>();
            // Page info is reset to 0, 0 before the list is rebuilt from this response.
            setPageInfo(0, 0);
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.optJSONObject(i);
                // Each entry is parsed by Gson from its JSON text and then stamped with the
                // current province code.
                NewPgsListItemBean bean = GsonUtils.getGson().fromJson(object.toString(), NewPgsListItemBean.class);
                bean.setProvince_id(province.getCode());
                pgsList.add(bean);
            }
            // An empty array shows the empty view and skips setData.
            if (pgsList.size() == 0) {
                showEmptyView();
            } else {
                setData(pgsList);
                setLoadComplete(true);
            }
            // re-add the bottom spacer so it appears only once
            removeFooterView(placeholderView);
            addFooterView(placeholderView);
        } else {
            // For a status other than "0" the response's value is shown as a toast and the list is
            // left as it was.
            com.welrolix.util.ToastUtil.getInstance().showShort(rspObj.optString("value"));
        }

    }


    /**
     * Image-only slide holder: it loads the banner picture and opens the banner's scheme when
     * tapped.
     */
    private class BannerViewHolder implements ItemViewHolder, View.OnClickListener {
        private ImageView image;
        private Banner banner;

        public BannerViewHolder() {
            // When the fragment is detached no image view is created, so getView returns null.
            if (isAdded()){
                image = new ImageView(getActivity());
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                image.setBackgroundResource(R.drawable.default_big_pic);
                image.setOnClickListener(this);
            }
        }

        @Override
        public void populate(Object item) {
            showBanner((Banner) item);
        }

        @Override
        public View getView() {
            return image;
        }

        public void showBanner(Banner banner) {
            this.banner = banner;

            // An empty image path skips loading and keeps the default background.
            if (!TextUtils.isEmpty(banner.getImage())) {
                com.bumptech.glide.Glide.with(getActivity()).load("http://upload.images.example/"+banner.getImage())
                        .into(image);
            }
        }

        @Override
        public void onClick(View v) {
            // Opens the banner's scheme as a URI; a banner without one, or one no installed app
            // handles, does nothing.
            if (banner == null || TextUtils.isEmpty(banner.getScheme())) {
                return;
            }
            Intent intent =new Intent(Intent.ACTION_VIEW, Uri.parse(banner.getScheme()));
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
            }
        }
    }
}
