/*
 * Pages through the notice list from the server and shows each notice in a row built from a
 * NoticeItemView. The base list class drives loading through onLoadNew and onLoadMore. Both send
 * the request with this activity as the response and error listener, so onResponse and
 * onErrorResponse share the page counter, max_id and datas with them. A page-1 response replaces
 * datas and later pages append to it. The optional searchString from the launching intent goes
 * with every request.
 */
package com.hyphenate.chatui.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.welrolix.infrastructure.http.api.HttpHelper;
import com.welrolix.net.NetworkError;
import com.welrolix.ui.adapter.ItemViewHolder;
import com.welrolix.ui.adapter.ViewBinder;
import com.welrolix.ui.activity.BaseListActivity;
import com.welrolix.ui.bean.NoticeBean;
import com.welrolix.ui.view.NoticeItemView;
import com.welrolix.util.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class NoticeActivity extends BaseListActivity implements com.welrolix.net.ResponseCallbacks.ErrorListener, com.welrolix.net.ResponseCallbacks.ResponseListener<JSONObject> {
    /**
     * Page of the most recent request, starting at 1; onLoadMore raises it before sending and
     * onErrorResponse lowers it again.
     */
    private int page = 1;
    /**
     * Sent with load-more requests and replaced by each successful response; onLoadNew sends an
     * empty string instead.
     */
    private String max_id = "";
    /**
     * Notices gathered across all loaded pages; cleared only when a page-1 response arrives.
     */
    private List<NoticeBean> datas = new ArrayList<>();
    private String searchString;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate runs, so the base class already holds these values during
        // its own onCreate.
        is_show_initialLetter=false;
        is_gone_search=true;
        super.onCreate(savedInstanceState);
        if(getActionBar() != null){
            getActionBar().show();
        }
        setTitle("通知");
        setBackText("消息");
        searchString = getIntent().getStringExtra("searchString");
        // A missing extra becomes an empty string, so requests never carry null for the search
        // text.
        if (TextUtils.isEmpty(searchString)) {
            searchString = "";
        }
    }

    @Override
    public void onLoadMore() {
        // Pre-increment: after page 1 this asks for "2", always with a page size of 20.
        HttpHelper.getInstance().getNoticeList((++page) + "", "20", max_id, searchString, this, this);
    }

    @Override
    public void onLoadNew() {
        page = 1;
        // Resets to page 1 and sends an empty max_id, so the request does not continue from the
        // previous max_id.
        HttpHelper.getInstance().getNoticeList("1", "20", "", searchString, this, this);
    }

    @Override
    public void addHeaderView() {
    }

    @Override
    public String getKey(int i) {
        return null;
    }

    @Override
    public String getSecondKey(int i) {
        return null;
    }

    @Override
    public void notifyDataChanged(List list) {

    }

    @Override
    public String getHeader(int i) {
        return null;
    }

    @Override
    public ItemViewHolder createViewHolder(Context context, int i) {

        // The NoticeItemView is created lazily on the first populate and rebound for later beans,
        // so getView depends on populate having run first.
        return new ViewBinder<NoticeBean>() {
            private NoticeItemView noticeItemView;

            @Override
            public boolean forceCreate(NoticeBean noticeBean) {
                return false;
            }

            @Override
            public View getView() {
                return noticeItemView.getView();
            }

            @Override
            public void populate(NoticeBean noticeBean) {
                if (noticeItemView == null) {
                    noticeItemView = new NoticeItemView(NoticeActivity.this);
                }
                noticeItemView.bind(noticeBean);
            }
        };
    }

    @Override
    public void onErrorResponse(NetworkError error) {
        // Undoes onLoadMore's increment so the next attempt asks for the same page again; page 1
        // is never lowered.
        if (page > 1) {
            page--;
        }
        notifyLoadFailed();
    }

    @Override
    public void onResponse(JSONObject jsonObject) {
        String status = jsonObject.optString("status");
        if ("0".equals(status)) {
            JSONObject value = jsonObject.optJSONObject("value");
            max_id = value.optString("max_id");
            if (page == 1) {
                datas.clear();
            }
            JSONArray array = value.optJSONArray("notice_list");
            // A missing notice_list returns without calling notifyNoData or notifyLoadMoreFinish.
            if (array == null) {
                return;
            }
            if (array.length() == 0) {
                notifyNoData();
                return;
            }
            int count = value.optInt("count");
            // Total pages is count / 20 rounded up; e.g. count 45 gives ceil(2.25) = 3, so page 3
            // is the last page.
            getFragment().notifyIsHasNextPage(page, (int) Math.ceil(count / 20.0));
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.optJSONObject(i);
                String type = object.optString("type");
                String title = object.optString("title");
                String content = object.optString("content");
                // is_read defaults to "0", so a notice without the field shows as unread; only the
                // exact value "1" marks it read.
                String is_read = object.optString("is_read", "0");
                String date = object.optString("date");
                String image = object.optString("image");
                String id = object.optString("id");

                String url = object.optString("url");
                NoticeBean noticeBean = new NoticeBean();
                noticeBean.setType(type);
                noticeBean.setUrl(url);
                noticeBean.setTitle(title);
                noticeBean.setContent(content);
                noticeBean.setDate(date);
                noticeBean.setImage(image);
                noticeBean.setId(id);
                if ("1".equals(is_read)) {
                    noticeBean.setReaded(true);
                } else {
                    noticeBean.setReaded(false);
                }
                datas.add(noticeBean);
            }
            // Passes the whole accumulated list to the base class, not just this page.
            update(datas);
            notifyLoadMoreFinish(true);
        } else {
            // On a non-zero status the value field is shown as the toast message.
            ToastUtil.getInstance().showShort(jsonObject.optString("value"));
        }
    }
	
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
	
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
