/*
 * Confirm handler for an alert about one content item; confirming opens the goods download screen
 * with that item's goods fields in the bundle.
 */
package com.welrolix.ui.view;

import android.app.AlertDialog;
import android.os.Bundle;

import com.welrolix.model.ContentItem;
import com.welrolix.model2.Goods;
import com.welrolix.ui.activity.DownGoodsActivity;
import com.solravia.android.extends_ui.activity.ActivityLauncher;
import com.solravia.android.extends_ui.dialog.AlertCallback;

class GoodsDownloadListener implements AlertCallback {
    final UserInfoView owner;
    final ContentItem item;

    GoodsDownloadListener(UserInfoView owner, ContentItem contentItem) {
        this.owner = owner;
        // The item is fixed at construction, so confirming acts on the item the dialog was raised
        // for, whatever has changed since.
        this.item = contentItem;
    }

    @Override public void onConfirm(AlertDialog dialog) {
        Goods goods = item.content;
        Bundle bundle = new Bundle();
        bundle.putString("goods_id", goods.id);
        bundle.putString("goods_url", goods.address);
        bundle.putString("goods_name", goods.cover);
        ActivityLauncher.startActivity(DownGoodsActivity.class, 103, bundle);    // 下载商品单独界面
    }
}
