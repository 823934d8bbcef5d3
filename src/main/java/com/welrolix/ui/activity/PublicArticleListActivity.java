/*
 * Lists the articles of a single public account. The account id and title come from the Intent
 * extras "publicId" and "publicName". BaseListActivity calls onLoadNew, which requests the
 * articles, and parseResponse either reports no data or hands the list to update. The header and
 * key hooks return null, in line with the index column being switched off.
 */
package com.welrolix.ui.activity;

import android.content.Context;
import android.os.Bundle;

import com.welrolix.net.NetworkError;
import com.welrolix.net.ResponseCallbacks.ErrorListener;
import com.welrolix.net.ResponseCallbacks.ResponseListener;
import com.welrolix.infrastructure.http.api.HttpHelper;
import com.welrolix.util.ToastUtil;
import com.welrolix.ui.adapter.ItemViewHolder;
import com.welrolix.ui.bean.PublicArticleBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class PublicArticleListActivity  extends BaseListActivity implements ResponseListener, ErrorListener {

    private String publicId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // These flags are set before super.onCreate, so they already hold these values while the
        // base onCreate runs.
        is_show_initialLetter = false;  // 不显示右侧索引列表
        is_gone_search = true;
        super.onCreate(savedInstanceState);
        if (getActionBar() != null) {
            getActionBar().show();
        }
        // Read before any load is requested. onLoadNew sends this id with every request.
        publicId = getIntent().getStringExtra("publicId");
        setTitle(getIntent().getStringExtra("publicName"));
    }

    @Override
    public void onLoadNew() {
        // Requests the whole article list in one call. onResponse or onErrorResponse on this
        // activity handles the result.
        HttpHelper.getInstance().getPublicArticles(publicId, this, this);
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void onResponse(Object response) {
        parseResponse((JSONObject) response);
    }

    @Override
    public void onErrorResponse(NetworkError error) {
        // Tells the base list that loading failed before the toast shows.
        notifyLoadFailed();
        ToastUtil.getInstance().showShort("网络加载失败");
    }

    public void parseResponse(JSONObject json) {
        String status = json.optString("status");
        // A non-zero status calls neither notifyNoData nor update, so the list keeps its previous
        // state.
        if ("0".equals(status)) {
            JSONArray array = json.optJSONArray("value");
            List<PublicArticleBean> list = new ArrayList<>();
            if (array == null || array.length() == 0) {
                notifyNoData();
            } else {
                for (int i = 0; i < array.length(); i++) {
                    JSONObject object = array.optJSONObject(i);
                    PublicArticleBean bean = new PublicArticleBean();
                    // The server's "msg_id" becomes the bean's article id.
                    bean.setArticle_id(object.optString("msg_id"));
                    bean.setTitle(object.optString("title"));
                    bean.setImage(object.optString("image"));
                    bean.setUrl(object.optString("url"));
                    bean.setContent(object.optString("content"));

                    bean.setPublic_id(object.optString("shop_id"));

                    bean.setDate(object.optString("date"));

                    list.add(bean);
                }

                // Every parsed entry goes in through a single update call, so each response
                // replaces the whole list.
                update(list);
            }
        }
    }


    @Override
    public ItemViewHolder createViewHolder(Context context, int position) {
        // Every position gets an ArticleViewHolder, whatever its index.
        return new ArticleViewHolder(this);
    }

    @Override
    public void notifyDataChanged(List list) {

    }

    @Override
    public String getHeader(int index) {
        return null;
    }

    @Override
    public String getKey(int index) {
        return null;
    }

    @Override
    public void addHeaderView() {

    }

    @Override
    public String getSecondKey(int index) {
        return null;
    }
}
