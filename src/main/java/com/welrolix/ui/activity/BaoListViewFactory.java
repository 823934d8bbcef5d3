/*
 * Item-view factory for the RequestBaoActivity list: createView builds a fresh BaoListItemView
 * from the stored context each time it is called.
 */
package com.welrolix.ui.activity;

import android.content.Context;

import com.welrolix.ui.adapter.BaseViewBinder;
import com.welrolix.ui.view.BaoListItemView;
import com.welrolix.ui.view.ListItemView;

class BaoListViewFactory extends BaseViewBinder {
    final RequestBaoActivity activity;
    final Context context;

    BaoListViewFactory(RequestBaoActivity requestBaoActivity, Context context) {
        this.activity = requestBaoActivity;
        this.context = context;
    }

    @Override
    public ListItemView createView() {
        // Each call returns a new view, and nothing is cached here.
        return new BaoListItemView(this.context);
    }
}
