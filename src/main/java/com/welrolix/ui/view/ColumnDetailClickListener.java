/*
 * Opens the column's detail page in WebActivity. The page address is the server base URL plus a
 * fixed column-detail path, with the owner's current column item id as the column_id query
 * parameter.
 */
package com.welrolix.ui.view;

import android.content.Intent;
import android.view.View;

import com.welrolix.ui.activity.WebActivity;
import com.welrolix.util.ServerUrls;

class ColumnDetailClickListener implements View.OnClickListener {
final CommunityListColumnItemView owner;

    ColumnDetailClickListener(CommunityListColumnItemView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(owner.context, WebActivity.class);
        intent.putExtra("web_url", ServerUrls.baseUrl+ "/Assert/App/www/column/column_detail.html?column_id="
                +owner.columnItem.getId());
        owner.context.startActivity(intent);
    }
}
