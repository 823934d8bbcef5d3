/*
 * A goods list screen whose layout and ListView come from the @Layout and @ViewById injection
 * annotations. setData takes an ObjectListModel and shows its items by giving the list a new
 * adapter built on them.
 */
package com.welrolix.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import com.welrolix.R;
import com.welrolix.page.ObjectListModel;
import com.solravia.android.extends_ui.controls.DataListAdapter;
import com.solravia.android.extends_ui.ui_inject.Layout;
import com.solravia.android.extends_ui.ui_inject.ViewById;

@Layout(id = R.layout.view_activity_more_goods)
public class MoreGoodsView extends BaseView {

    @ViewById(id = R.id.goosLV)
    private ListView goodsListView;

    private ObjectListModel goods;
    private DataListAdapter adapter;

    public MoreGoodsView(Context context) {
        super(context);
        initView();
    }

    public MoreGoodsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
    }

    @Override
    public void setData(Object data) {
        // 将更多商品界面上的商品刷新
        goods = (ObjectListModel) data;
        // A new adapter is created on every call, so the previous adapter and the previous model's
        // list are dropped rather than updated.
        adapter = new DataListAdapter(goods.items);
        goodsListView.setAdapter(adapter);
    }

}
