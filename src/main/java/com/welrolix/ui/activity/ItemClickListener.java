package com.welrolix.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.welrolix.ui.bean.PublicBean;

/**
 * 公众号列表的点击：打开该公众号的文章列表
 */
class ItemClickListener implements AdapterView.OnItemClickListener {
    final PublicActivity activity;

    ItemClickListener(PublicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter holds the same list as listBean's keep list, so the position indexes it
        // directly.
        PublicBean bean = activity.listBean.getKeep_list().get(position);
        activity.startActivity(new Intent(activity, PublicArticleListActivity.class)
                .putExtra("publicId", bean.getPublic_id())
                .putExtra("publicName", bean.getName()));
    }
}
