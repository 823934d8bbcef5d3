/*
 * Opens a column's detail page on click by starting WebActivity from the column response handler's
 * activity, with the page URL in the "web_url" extra.
 */
package com.welrolix.ui.activity;

import android.content.Intent;
import android.view.View;

import com.welrolix.ui.bean.ColumnItemBean;
import com.welrolix.util.ServerUrls;

class ColumnWebClickListener implements View.OnClickListener {
    final CommunityMoreActivity.ColumnResponseHandler outer;
    final ColumnItemBean bean;

    ColumnWebClickListener(CommunityMoreActivity.ColumnResponseHandler handler, ColumnItemBean bean) {
        this.outer = handler;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(outer.activity, WebActivity.class);
        // The id is appended by concatenation, so a column id of 3 gives baseUrl, then the detail
        // page path, then column_id=3.
        intent.putExtra("web_url", ServerUrls.baseUrl + "/Assert/App/www/column/column_detail.html?column_id=" + this.bean.getId());
        outer.activity.startActivity(intent);
    }
}
