/*
 * Opens the report web page for the item view's reportBean in WebActivity. The page URL goes in
 * the "web_url" extra, with pgs_id and type_id as query parameters.
 */
package com.welrolix.ui.view;

import android.content.Intent;
import android.view.View;

import com.welrolix.ui.activity.WebActivity;
import com.welrolix.util.ServerUrls;

/**
 * ReportClickListener
 * 点击打开报告网页
 */
class ReportClickListener implements View.OnClickListener {
    final PgsReportListItemView item;

    ReportClickListener(PgsReportListItemView itemView) {
        this.item = itemView;
    }

    @Override
    public void onClick(View v) {
        // The item view's context is used both to build the intent and to start the activity.
        Intent intent = new Intent(item.context, WebActivity.class);
        intent.putExtra("web_url", ServerUrls.baseUrl+"/Assert/App/www/pgs/report.html?pgs_id=" + item.reportBean.getPgs_id() + "&type_id=" + item.reportBean.getType_id());
        item.context.startActivity(intent);
    }
}
