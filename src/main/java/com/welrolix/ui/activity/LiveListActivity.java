/*
 * Shows a paged list of live streams for the id passed as the "pgs_id" extra, fetched ten per page
 * through HttpHelper with this activity as both success and error listener. onLoadNew restarts at
 * page 1 with an empty max id, and onLoadMore advances the page and sends the max_id from the
 * previous response. onResponse hands the JSON to parseLiveList, which turns each entry into a
 * LiveListItemBean and either replaces the list on page 1 or appends to it. The shared page
 * counter is rolled back when a later-page load fails, so a retry asks for the same page. onCreate
 * also builds a full-screen popup whose publish and outer-area targets are handled in onClick.
 */
package com.welrolix.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import com.welrolix.R;
import com.welrolix.model2.User;
import com.welrolix.infrastructure.http.api.HttpHelper;
import com.welrolix.net.NetworkError;
import com.welrolix.net.ResponseCallbacks;
import com.welrolix.ui.adapter.ItemViewHolder;
import com.welrolix.ui.bean.LiveListItemBean;
import com.welrolix.util.ScreenUtils;
import com.welrolix.util.ToastUtil;
import com.solravia.android.entity.EntityCache;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 直播列表
 */
public class LiveListActivity extends BaseListActivity implements View.OnClickListener, ResponseCallbacks.ErrorListener, ResponseCallbacks.ResponseListener {
    /**
     * Page last requested, starting at 1. onLoadMore raises it before sending, onErrorResponse
     * lowers it again, and onLoadNew resets it to 1. parseLiveList compares it with 1 to choose
     * between update and appendEnd.
     */
    private int page = 1;
    /**
     * Full-screen popup built in onCreate and dismissed from either onClick branch.
     */
    PopupWindow popWindow;
    /**
     * Cursor taken from "max_id" in every status-0 response, including page 1. It is sent with
     * load-more requests, while onLoadNew sends an empty string instead.
     */
    private String maxId = "";
    /**
     * Holds only the rows from the latest response; a fresh list is made per response and passed
     * to update or appendEnd.
     */
    private List<LiveListItemBean> items;
    /**
     * Read from the intent in onCreate and sent with every list request; it is null if the extra
     * is absent.
     */
    private String pgsId;


    @Override
    public void onResponse(Object response) {
        // The cast requires the response to be a JSONObject; any other type throws
        // ClassCastException.
        parseLiveList((JSONObject) response);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getActionBar() != null)
            getActionBar().show();
        pgsId = getIntent().getStringExtra("pgs_id");
        String title = getIntent().getStringExtra("title");
        // A missing or empty "title" extra falls back to the default title.
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        } else {
            setTitle("见证直播");
        }
        View view = LayoutInflater.from(LiveListActivity.this).inflate(R.layout.popwindow_live_list, null);
        view.findViewById(R.id.publish_live).setOnClickListener(this);
        view.findViewById(R.id.out_layout).setOnClickListener(this);
        popWindow = new PopupWindow(this);
        popWindow.setContentView(view);
        // The popup covers the whole screen, so tapping the out_layout area is how the user leaves
        // it without publishing.
        popWindow.setWidth(ScreenUtils.getScreenWidth());
        popWindow.setHeight(ScreenUtils.getScreenHeight());
        popWindow.setOutsideTouchable(true);
        popWindow.setFocusable(true);
        popWindow.setBackgroundDrawable(new BitmapDrawable());
        popWindow.setAnimationStyle(R.style.popwin_anim_style);
        // The notification icon appears only when a cached User exists with notifications enabled,
        // but the click listener on the right image is attached either way.
        User user = EntityCache.getSerializable(User.class);
        if(user!=null && user.isNotificationEnabled()){
            setRightImage(R.drawable.icon_news_hei_nor);
        }
        setRightImageClickListener(new LiveListDropDownClickListener(this));
    }

    @Override
    public void onLoadMore() {
        // Pre-increment: from page 1 the request asks for page 2, and parseLiveList later sees
        // page 2 and appends. The page size of 10 matches the divisor used for the page count in
        // parseLiveList.
        HttpHelper.getInstance().getPiliList(pgsId, (++page) + "", 10 + "", maxId, LiveListActivity.this, LiveListActivity.this);
    }

    @Override
    public void onLoadNew() {
        // Resetting before the request makes parseLiveList see page 1 and call update, replacing
        // the rows rather than appending. The empty max id asks for the list from its start.
        page=1;
        HttpHelper.getInstance().getPiliList(pgsId, 1+"", 10 + "", "", LiveListActivity.this, LiveListActivity.this);
    }

    /**
     * No header view and no sections: the header and key callbacks return null and
     * notifyDataChanged does nothing.
     */
    @Override
    public void addHeaderView() {
    }

    @Override
    public String getHeader(int position) {
        return null;
    }

    @Override
    public String getKey(int section) {
        return null;
    }

    @Override
    public void notifyDataChanged(List items) {
    }

    @Override
    public String getSecondKey(int section) {
        return null;
    }

    @Override
    public ItemViewHolder createViewHolder(Context context, int section) {
        // Every section uses the same row holder.
        return new LiveListItemHolder(this);
    }

    @Override
    public void onErrorResponse(NetworkError error) {
        // Only a failed load-more is undone, so the next load-more asks for the same page again. A
        // failed page-1 load leaves page at 1.
        if (page > 1) {
            page--;
        }
        notifyLoadFailed();
        ToastUtil.getInstance().showShort("网络错误");

    }

    /**
     * Status "0" means success, and "value" then holds max_id, count and the pili_list array. Any
     * other status shows "value" as a toast and sends no load notification to the list.
     */
    public void parseLiveList(JSONObject object) {
        String status = object.optString("status");
        if ("0".equals(status)) {
            // A status-0 response must carry a "value" object, because the next line reads from
            // it.
            object = object.optJSONObject("value");
            maxId = object.optString("max_id");
            JSONArray array = object.optJSONArray("pili_list");
            // A missing "pili_list" leaves the list untouched and sends no notification.
            if (array != null) {
                // An empty array reports no data whatever the page, so an empty load-more page
                // also reaches notifyNoData.
                if (array.length() == 0) {
                    notifyNoData();
                } else {
                    int count = object.optInt("count");
                    items = new ArrayList<LiveListItemBean>();
                    // The total count is divided by the page size of 10 and rounded up: a count of
                    // 25 gives ceil(2.5) = 3 pages, and 0 gives 0. The fragment weighs this
                    // against the current page to decide whether to offer more.
                    int pageCount = (int) Math.ceil(count / 10.0);
                    getFragment().notifyIsHasNextPage(page,pageCount);
                    for (int i = 0; i < array.length(); i++) {
                        // The object variable is reused for each array element from here on.
                        object = array.optJSONObject(i);
                        String title = object.optString("title");//标题
                        String user_id = object.optString("user_id");//主播ID
                        String imageUrl = object.optString("image");//直播图片地址
                        String date = object.optString("date");
                        String username = object.optString("username");//主播昵称
                        int fans_num = object.optInt("fans_num");//主播粉丝数
                        String head_image = object.optString("head_image");//主播头像
                        String watch_num = object.optString("pv");//观看次数
                        String live_state = object.optString("type");//直播状态
                        String piliId = object.optString("to_id");//直播流id
                        String role = object.optString("role");//角色
                        LiveListItemBean item = new LiveListItemBean();
                        item.setAvatar_url(head_image);
                        item.setUser_id(user_id);
                        item.setContent(title);
                        // Counts above 10000 are shown in units of ten thousand with one decimal:
                        // 15000 gives 1.5 and "1.5万人关注". Exactly 10000 takes the else branch and
                        // reads "10000人关注".
                        if (fans_num > 10000) {
                            DecimalFormat decimalFormat = new DecimalFormat("###.0");
                            item.setFollow_num(decimalFormat.format(fans_num / 10000.0) + "万人关注");
                        } else {
                            item.setFollow_num(fans_num + "人关注");
                        }
                        item.setImage_url(imageUrl);
                        item.setRole(role);
                        item.setName(username);
                        item.setLive_state(live_state);
                        // The "pv" value is kept as a string, so a missing field still produces
                        // the bare suffix "人".
                        item.setWatch_num(watch_num + "人");
                        item.setId(piliId);
                        items.add(item);
                    }
                    // Page 1 replaces the list and any later page is appended to it.
                    if (page == 1) {
                        if (array.length() == 0) {
                            notifyNoData();
                        } else {
                            update(items);
                        }
                    } else {
                        appendEnd(items);
                    }
                    // Reports that loading finished on both the replace path and the append path.
                    notifyLoadMoreFinish(true);
                }
            }
        } else {
            ToastUtil.getInstance().showShort(object.optString("value"));
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){

            // Opens PostLessonLiveActivity with an empty "pgs_id" extra rather than this
            // activity's pgsId, then closes the popup.
            case R.id.publish_live:///发起直播
                Intent intent = new Intent(this, PostLessonLiveActivity.class).putExtra("pgs_id", "");
                startActivity(intent);
                if (popWindow != null)
                    popWindow.dismiss();
                break;
            case R.id.out_layout:
                if (popWindow != null)
                    popWindow.dismiss();
                break;
        }
    }
}
