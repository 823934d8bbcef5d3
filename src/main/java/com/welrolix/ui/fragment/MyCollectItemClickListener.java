/*
 * Handles taps on MyCollectFragment rows. Rows flagged no_data do nothing. When the fragment came
 * from chat, the tapped bean goes back to the calling activity as the Serializable extra
 * "my_collect" with RESULT_OK, and that activity finishes. Otherwise the bean's type picks which
 * screen opens, and each screen is given the bean's type_id.
 */
package com.welrolix.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.welrolix.ui.activity.AnBoDetailActivity;
import com.welrolix.ui.activity.LessonDetailsActivity;
import com.welrolix.ui.activity.PgsProcessDetailActivity;
import com.welrolix.ui.activity.WebActivity;
import com.welrolix.ui.bean.MyCollectBean;
import com.welrolix.util.ServerUrls;
import com.welrolix.util.ToastUtil;

import java.io.Serializable;

class MyCollectItemClickListener implements AdapterView.OnItemClickListener {
    final MyCollectFragment fragment;

    MyCollectItemClickListener(MyCollectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row's own bean, from the list's adapter, which holds every loaded page.
        MyCollectBean b = (MyCollectBean) parent.getItemAtPosition(position);
        // Skips the placeholder row that handleResponse adds when there are no items.
        if (!b.isNo_data()) {
            if (fragment.fromChat) {
                Intent data = new Intent();
                // The cast needs MyCollectBean to implement Serializable; if it doesn't, the tap
                // throws ClassCastException.
                data.putExtra("my_collect", (Serializable) b);
                fragment.getActivity().setResult(Activity.RESULT_OK, data);
                fragment.getActivity().finish();
            } else {
                // "1", "2", "3" and "5" each open a screen, and any other value does nothing.
                // getType must not be null, because switching on a null String throws
                // NullPointerException.
                switch (b.getType()) {
                    case "1":
                        // A pgs_status of "40" shows a toast in place of opening the process
                        // detail screen.
                        if ("40".equals(b.getPgs_status())) {
                            ToastUtil.getInstance().showShort("活动已失败");
                        } else
                            fragment.startActivity(new Intent(fragment.getActivity(), PgsProcessDetailActivity.class).putExtra("pgs_id", b.getType_id()));
                        break;
                    case "2":
                        fragment.startActivity(new Intent(fragment.getActivity(), LessonDetailsActivity.class).putExtra("id", b.getType_id()));
                        break;
                    case "3":
                        // Builds the goods-detail page URL from ServerUrls.baseUrl with type_id as
                        // goods_id; WebActivity reads it from the "web_url" extra.
                        String url = ServerUrls.baseUrl + "/Assert/App/www/group/goods_detail.html?goods_id=" + b.getType_id();
                        Intent urlIntent = new Intent(fragment.getActivity(), WebActivity.class);
                        urlIntent.putExtra("web_url", url);
                        fragment.startActivity(urlIntent);
                        break;
                    case "5":
                        fragment.startActivity(new Intent(fragment.getActivity(), AnBoDetailActivity.class).putExtra("anbo_id", b.getType_id()));
                        break;
                }
            }
        }
    }
}
