/*
 * Binds a ResultDetailItemBean to a row view for EditResultDetailFragment. forceCreate asks for a
 * fresh holder only when the bean is null. populate builds a new ResultDetailItemView on the
 * fragment's activity each time and binds the bean to it. getView returns that view, so populate
 * must run before getView.
 */
package com.welrolix.ui.fragment;

import android.view.View;

import com.welrolix.ui.adapter.ViewBinder;
import com.welrolix.ui.bean.ResultDetailItemBean;
import com.welrolix.ui.view.ResultDetailItemView;

class ResultDetailItemHolder implements ViewBinder {
    private ResultDetailItemView itemView;
    final EditResultDetailFragment fragment;

    ResultDetailItemHolder(EditResultDetailFragment editresultdetailfragment) {
        fragment = editresultdetailfragment;
    }

    public boolean forceCreate(ResultDetailItemBean resultdetailitembean)
    {
        return resultdetailitembean == null;
    }

    @Override
    public boolean forceCreate(Object obj)
    {
        return forceCreate((ResultDetailItemBean)obj);
    }

    @Override
    public void populate(Object obj)
    {
        bindItem((ResultDetailItemBean)obj);
    }

    public void bindItem(ResultDetailItemBean resultdetailitembean)
    {
        itemView = new ResultDetailItemView(fragment.getActivity());
        itemView.bind(resultdetailitembean);
    }

    @Override
    public View getView() {
        return itemView.getView();
    }
}
