/*
 * Runs the community screen: a pull-to-refresh list under a banner slider, a shortcuts row and a
 * two-tab bar. refresh loads page 1 of the feed plus the carousel, loadNextPage fetches further
 * pages, and handleCommunityResponse turns each feed entry into a CommunityBean by its type for
 * CommunityItemHolder to draw. Switching to the second tab stashes the shown rows in savedItems
 * and shows one placeholder row; switching back restores them. page, pageSize, maxId and
 * currentTab are also read and written by ReloadResponseListener, and banners by
 * BannerResponseListener and ShowBannersTask.
 */
package com.welrolix.ui.fragment;

import com.bumptech.glide.Glide;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.welrolix.R;
import com.welrolix.infrastructure.http.api.HttpHelper;
import com.welrolix.net.NetworkError;
import com.welrolix.net.ResponseCallbacks;
import com.welrolix.ui.activity.CommunityActivity;
import com.welrolix.ui.activity.CommunityMoreActivity;
import com.welrolix.ui.activity.PgsActivity;
import com.welrolix.ui.activity.ShopActivity;
import com.welrolix.ui.adapter.ItemViewHolder;
import com.welrolix.ui.bean.ActivityItemBean;
import com.welrolix.ui.bean.AnBoListItemBean;
import com.welrolix.ui.bean.Banner;
import com.welrolix.ui.bean.ColumnItemBean;
import com.welrolix.ui.bean.CommunityBean;
import com.welrolix.ui.bean.NoteItemBean;
import com.welrolix.ui.bean.TopicItemBean;
import com.welrolix.util.GsonUtils;
import com.welrolix.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The fragment is itself the response and error listener for the feed requests sent by refresh and
 * loadNextPage.
 */
public class CommunityListFragment extends PtrSlideListFragment implements View.OnClickListener, ResponseCallbacks.ErrorListener, ResponseCallbacks.ResponseListener {


    /**
     * Publish button from the tab bar layout; null until initHeader runs.
     */
    public View publishTab;

    /**
     * The list has no section headers or keys, so these lookups return null.
     */
    @Override
    public String getHeader(int index) {
        return null;
    }

    @Override
    public String getKey(int index) {
        return null;
    }

    private int pendingOffset;

    private int pendingCount;


    private static final String LIST_STATE_KEY = "liststate";
    /**
     * Handler bound to the thread that creates the fragment, used to post ShowBannersTask from
     * initHeader.
     */
    private Handler handler = new Handler();

    /**
     * Selected tab: -1 before any tab click, 0 for the community tab, 1 for the other tab. Feed
     * replies call setData or appendData only when it is -1 or 0.
     */
    int currentTab = -1;
    private View baoliaoTab;
    private View communityTab;
    private TextView baoliaoText;
    private TextView communityText;
    private View baoliaoBottomLine;
    private View communityBottomLine;
    /**
     * Rows shown before switching to tab 1; null until the first switch.
     */
    private ArrayList<CommunityBean> savedItems;
    /**
     * Rows built from the latest feed reply, which replaces this list, or the single placeholder
     * row while tab 1 is shown.
     */
    private ArrayList<CommunityBean> items = new ArrayList<>();
    /**
     * Page count from the last feed reply, kept so the community tab can restore paging after a
     * tab switch.
     */
    private int totalPages;

    /**
     * Returns the tab-bar click target, which is null until initHeader has run.
     */
    public View createHeaderView() {
        return communityTab;
    }

    public View getBaoliaoTab() {
        return baoliaoTab;
    }

    /**
     * Carousel items from the last banner reply; null until one arrives.
     */
    ArrayList<Banner> banners;
    /**
     * Page size sent with requests as a string. refresh and loadNextPage set "10", reloadItems
     * widens it, and the page-count maths divides the reply's count by it.
     */
    String pageSize = "10";


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHeaderHeight(getResources().getDimensionPixelOffset(R.dimen.home_banner_height));
    }

    /**
     * List scroll state captured in onSaveInstanceState and reapplied in onStart. It is held only
     * in this field, not written to the Bundle, so it lasts across a stop and restart of this
     * instance but not across re-creation.
     */
    private Parcelable listState = null;

    @Override
    public void onStart() {
        super.onStart();
        if (listState != null) {
            getListView().onRestoreInstanceState(listState);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        ListView listView = getListView();
        // The null check skips the capture when no list view exists.
        if (listView != null) {
            listState = listView.onSaveInstanceState();
        }
    }

    @Override
    public void notifyDataChanged(List itemList) {
    }

    @Override
    public String getSecondKey(int position) {
        return null;
    }

    @Override
    public ItemViewHolder<Banner> newSlideHolder() {
        return new BannerViewHolder();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.community_tab: {
                // Clicking the tab that is already active does nothing.
                if (currentTab != 0) {
                    communityText.setTextColor(Color.parseColor("#333333"));
                    baoliaoText.setTextColor(Color.parseColor("#aaaaaa"));
                    communityBottomLine.setVisibility(View.VISIBLE);
                    baoliaoBottomLine.setVisibility(View.INVISIBLE);
                    currentTab = 0;

                    // savedItems is null unless tab 1 was shown before, so the first selection
                    // only restyles the tabs and notifies the activity.
                    if (savedItems != null) {
                        items.clear();
                        items.addAll(savedItems);
                        // page and totalPages still hold the feed's latest values, which
                        // setPageInfo(0, 0) hid while tab 1 was shown.
                        setPageInfo(page, totalPages);
                        setData(items);
                        setRefreshEnabled(true);
                    }
                    ((CommunityActivity) getActivity()).clickLeftTab();
                }
                break;
            }
            case R.id.baoliao_tab: {
                if (currentTab != 1) {
                    communityText.setTextColor(Color.parseColor("#aaaaaa"));
                    baoliaoText.setTextColor(Color.parseColor("#333333"));
                    communityBottomLine.setVisibility(View.INVISIBLE);
                    baoliaoBottomLine.setVisibility(View.VISIBLE);
                    currentTab = 1;

                    // A copy of every row the list shows, as items holds only the last page and is
                    // cleared next; the community tab restores the list from this copy.
                    savedItems = new ArrayList<>();
                    savedItems.addAll(getAdapter().getItems());

                    // the list shows a single "no data" placeholder while this tab is active
                    items.clear();
                    CommunityBean communityBean = new CommunityBean();
                    AnBoListItemBean anBoListItemBean = new AnBoListItemBean();
                    anBoListItemBean.setNo_data(true);
                    communityBean.setAnBoListItemBean(anBoListItemBean);
                    items.add(communityBean);
                    // Zero page info and disabled refresh stop paging and pull-to-refresh while
                    // the placeholder is shown.
                    setPageInfo(0, 0);
                    setData(items);
                    setRefreshEnabled(false);
                    ((CommunityActivity) getActivity()).clickRightTab();
                }
                break;
            }
            case R.id.shop_layout: {
                startActivity(new Intent(getActivity(), ShopActivity.class));
                break;
            }
            case R.id.activity_layout: {
                startActivity(new Intent(getActivity(), PgsActivity.class));
                break;
            }
            case R.id.more_layout: {
                startActivity(new Intent(getActivity(), CommunityMoreActivity.class));
                break;
            }
        }
    }
    /**
     * Current feed page, starting at 1. refresh resets it; loadNextPage increments it before
     * requesting and decrements it on failure.
     */
    int page = 1;

    @Override
    public ItemViewHolder<Banner> newSlideTitleHolder() {
        return new SlideDesHolder(this);
    }

    @Override
    protected void initHeader() {
        // Shortcuts row; each of its three entries opens another screen through onClick.
        View shopLayout = LayoutInflater.from(getActivity()).inflate(R.layout.header_community_list2, null, false);
        View shopView = shopLayout.findViewById(R.id.activity_layout);
        shopView.setOnClickListener(this);
        shopLayout.findViewById(R.id.shop_layout).setOnClickListener(this);
        shopLayout.findViewById(R.id.more_layout).setOnClickListener(this);

        // Tab bar; both tabs go through onClick, which swaps the text colors and which underline
        // is visible.
        View communityLayout = LayoutInflater.from(getActivity()).inflate(R.layout.second_header_community_list2, null, false);
        communityTab = communityLayout.findViewById(R.id.community_tab);
        communityTab.setOnClickListener(this);
        baoliaoTab = communityLayout.findViewById(R.id.baoliao_tab);
        baoliaoTab.setOnClickListener(this);
        baoliaoBottomLine = communityLayout.findViewById(R.id.baoliao_bottom_line);
        communityBottomLine = communityLayout.findViewById(R.id.community_bottom_line);
        communityText = ((TextView) communityLayout.findViewById(R.id.community_text));
        baoliaoText = ((TextView) communityLayout.findViewById(R.id.baoliao_text));
        publishTab = communityLayout.findViewById(R.id.tab_bar_publish);
        // The headers are attached 500 ms later by ShowBannersTask rather than here, so until then
        // the tab views exist but are not in the list.
        handler.postDelayed(new ShowBannersTask(this, shopLayout, communityLayout), 500L);

    }


    @Override
    public void loadNextPage() {
        pageSize = "10";
        // page is incremented before the request is built, so the first call asks for page "2";
        // maxId from the last reply goes with it.
        HttpHelper.getInstance().getCommunityIndex("" + (++page), pageSize, maxId, this, new ResponseCallbacks.ErrorListener() {
            @Override
            public void onErrorResponse(NetworkError error) {
                // Undoes the increment so the next attempt asks for the same page again.
                page--;
                CommunityListFragment.this.onErrorResponse(error);
            }
        });
    }


    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        super.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
    }

    public void reloadItems() {
        // Widens the page size so a single page-1 request returns everything loaded so far; at
        // page 3 with "10" this asks for "30". The widened value stays until loadNextPage or
        // refresh resets it.
        pageSize = page * 10 + "";
        // The reply goes to ReloadResponseListener, which updates the existing rows in place;
        // errors go to this fragment's handler.
        HttpHelper.getInstance().getCommunityIndex("1", pageSize, "", new ReloadResponseListener(this), this);
    }

    @Override
    public void refresh() {
        page = 1;
        pageSize = "10";
        // The feed and the carousel are requested independently; maxId is sent empty for page 1.
        HttpHelper.getInstance().getCommunityIndex("1", pageSize, "", this, this);
        // Carousel failures go to BlankErrorListener and are not reported.
        HttpHelper.getInstance().getTypeCarousel("4", new BannerResponseListener(this), new BlankErrorListener(this));
    }

    @Override
    public void onErrorResponse(NetworkError error) {
        // Paging state is left as it was here; a failed loadNextPage request undoes its own
        // increment before calling this.
        showLoadError();
        ToastUtil.getInstance().showShort("网络错误");
    }

    /**
     * max_id from the latest feed or reload reply, sent with next-page requests.
     */
    String maxId;

    @Override
    public void onResponse(Object response) {
        handleCommunityResponse((JSONObject) response);
    }

    public void handleCommunityResponse(JSONObject response) {
        String status = response.optString("status");
        // Any status other than "0" shows the server message.
        if ("0".equals(status)) {
            JSONObject value = response.optJSONObject("value");
            // maxId is overwritten by every successful reply, even one whose list is empty.
            maxId = value.optString("max_id");
            JSONArray list = value.optJSONArray("list");
            if (list != null) {
                // Each reply gets a new list, so the items object passed on for the previous reply
                // is left unchanged.
                items = new ArrayList<>();
                // An empty list shows the empty view on any page, without touching page info or
                // refresh state.
                if (list.length() == 0) {
                    showEmptyView();
                } else {
                    int count = value.optInt("count");
                    // Total pages are the count divided by the requested page size, rounded up:
                    // count 23 with pageSize "10" gives ceil(2.3) = 3.
                    totalPages = (int) Math.ceil(count / Double.parseDouble(pageSize));
                    setPageInfo(page, totalPages);
                    for (int i = 0; i < list.length(); i++) {
                        JSONObject base = list.optJSONObject(i);
                        String type = base.optString("type", "");
                        CommunityBean communityBean = new CommunityBean();
                        // Types "1" and "3" both parse into AnBoListItemBean, with view types 1
                        // and 3. Any other type leaves a bean with none of the item beans set.
                        switch (type) {
                            case "1":
                                communityBean.setView_type(1);
                                AnBoListItemBean anBoListItemBean = GsonUtils.getGson().fromJson(base.toString(), AnBoListItemBean.class);
                                communityBean.setAnBoListItemBean(anBoListItemBean);
                                break;
                            case "2":
                                communityBean.setView_type(2);
                                ActivityItemBean activityItemBean = GsonUtils.getGson().fromJson(base.toString(), ActivityItemBean.class);
                                communityBean.setActivityItemBean(activityItemBean);
                                break;
                            case "3":
                                communityBean.setView_type(3);
                                AnBoListItemBean anBoListItemBean2 = GsonUtils.getGson().fromJson(base.toString(), AnBoListItemBean.class);
                                communityBean.setAnBoListItemBean(anBoListItemBean2);
                                break;
                            case "4":
                                communityBean.setView_type(4);
                                NoteItemBean noteItemBean = GsonUtils.getGson().fromJson(base.toString(), NoteItemBean.class);
                                communityBean.setNoteItemBean(noteItemBean);
                                break;
                            case "5":
                                communityBean.setView_type(5);
                                ColumnItemBean columnItemBean = GsonUtils.getGson().fromJson(base.toString(), ColumnItemBean.class);
                                communityBean.setColumnItemBean(columnItemBean);
                                break;
                            case "6":
                                communityBean.setView_type(6);
                                TopicItemBean topicItemBean = GsonUtils.getGson().fromJson(base.toString(), TopicItemBean.class);
                                communityBean.setTopicItemBean(topicItemBean);
                                break;
                        }

                        JSONObject comments = base.optJSONObject("comments");

                        // A missing comments object leaves the bean's comment fields unset; a
                        // missing data array gives an empty list beside the count.
                        if (comments != null) {
                            String comment_count = comments.optString("count");
                            JSONArray data = comments.optJSONArray("data");
                            List<CommunityBean.DataBean> data_list = new ArrayList<>();
                            for (int j = 0; data != null && j < data.length(); j++) {
                                JSONObject comment = data.optJSONObject(j);

                                String user_name = comment.optString("user");
                                String user_id = comment.optString("user_id");
                                String reply_user_name = comment.optString("reply_user");
                                String reply_user_id = comment.optString("reply_user_id");
                                String comment_id = comment.optString("comment_id");
                                String contentText = comment.optString("content");

                                CommunityBean.DataBean dataBean = new CommunityBean.DataBean();
                                dataBean.setContent(contentText);
                                dataBean.setReply_user_id(reply_user_id);
                                dataBean.setComment_id(comment_id);
                                dataBean.setReply_user_name(reply_user_name);
                                dataBean.setUser_id(user_id);
                                dataBean.setUser_name(user_name);

                                data_list.add(dataBean);
                            }
                            communityBean.setData(data_list);
                            communityBean.setComment_count(comment_count);
                        }

                        items.add(communityBean);
                    }

                    // Page 1 replaces the list and later pages append to it. Both are skipped
                    // while tab 1 is selected, though items and page info are still updated.
                    if (page == 1) {
                        if (list.length() == 0) {
                            showEmptyView();
                        } else {
                            if (currentTab == 0 || currentTab == -1) {
                                setData(items);
                            }
                        }
                    } else {
                        if (currentTab == 0 || currentTab == -1) {
                            appendData(items);
                        }
                    }

                    // Pull-to-refresh is re-enabled after each non-empty page.
                    setRefreshEnabled(true);
                }
            }
        } else ToastUtil.getInstance().showShort(response.optString("value"));

    }


    @Override
    public ItemViewHolder newItemHolder() {
        // Each list row gets its own CommunityItemHolder, which builds its view by the row's view
        // type.
        return new CommunityItemHolder(this);
    }

    /**
     * Holder for one banner slide: an ImageView filled from the banner's image name, and a click
     * handler that opens the banner's scheme.
     */
    private class BannerViewHolder implements View.OnClickListener, ItemViewHolder {
        private Banner banner;
        private ImageView bannerImage;

        @Override
        public void populate(Object item) {
            bindBanner((Banner) item);
        }

        public BannerViewHolder() {
            // The image view is created only while the fragment is attached, because it needs
            // getActivity as its context; otherwise getView returns null.
            if (isAdded()) {
                bannerImage = new ImageView(getActivity());
                bannerImage.setScaleType(ImageView.ScaleType.FIT_XY);
                bannerImage.setBackgroundResource(R.drawable.default_big_pic);
                bannerImage.setOnClickListener(this);
            }
        }

        @Override
        public View getView() {
            return bannerImage;
        }

        public void bindBanner(Banner item) {
            banner = item;

            // Banners with no image name keep the default background picture; a non-empty name is
            // appended to a fixed host prefix.
            if (!TextUtils.isEmpty(item.getImage())) {
                Glide.with(getActivity()).load("http://upload.images.example/" + item.getImage()).into(bannerImage);

            }
        }

        @Override
        public void onClick(View v) {
            // Opens the bound banner's scheme string as a view intent; a banner without one, or
            // one no installed app handles, does nothing.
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
