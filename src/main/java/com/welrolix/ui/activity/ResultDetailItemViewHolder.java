/*
 * ViewBinder for the ResultDetailItemBean rows of ResultDetailActivity: forceCreate returns true
 * only for a null item, populate builds one ResultDetailItemView2 on first use and rebinds it
 * afterwards, and getView returns that view.
 */
package com.welrolix.ui.activity;

import android.view.View;

import com.welrolix.ui.adapter.ViewBinder;
import com.welrolix.ui.bean.ResultDetailItemBean;
import com.welrolix.ui.view.ResultDetailItemView2;

class ResultDetailItemViewHolder implements ViewBinder {
    private ResultDetailItemView2 view;
    final ResultDetailActivity activity;

    ResultDetailItemViewHolder(ResultDetailActivity resultDetailActivity) {
        this.activity = resultDetailActivity;
    }

    @Override
    public boolean forceCreate(Object o) {
        return o == null;
    }

    @Override
    public void populate(Object o) {
        if (this.view == null) {
            this.view = new ResultDetailItemView2(this.activity);
        }
        this.view.bind((ResultDetailItemBean) o);
    }

    @Override
    public View getView() {
        // Valid only after populate has run, since that is where the view is created.
        return this.view.getView();
    }
}
