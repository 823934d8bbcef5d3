/*
 * Lets the user choose goods to refund. setData shows the SelectableCategoryModel's items
 * directly, the item listener flips a CheckableDataCellModel's selected flag by list position, and
 * the confirm button turns the selection into an Order for the refund request screen.
 */
package com.welrolix.ui.view;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.welrolix.R;
import com.welrolix.model.CheckableDataCellModel;
import com.welrolix.model2.Order;
import com.welrolix.page.SelectableCategoryModel;
import com.welrolix.ui.activity.AskRefundActivity;
import com.welrolix.ui.activity.PickRefundGoodActivity;
import com.solravia.android.extends_ui.DimenUtils;
import com.solravia.android.extends_ui.activity.ActivityLauncher;
import com.solravia.android.extends_ui.controls.DataListAdapter;
import com.solravia.android.extends_ui.ui_inject.Layout;
import com.solravia.android.extends_ui.ui_inject.ViewById;
import com.solravia.android.extends_ui.ui_inject.ViewClick;

/**
 * 选择退款商品：点击一项切换选中，确定后只保留选中的商品并进入申请退款页
 */
@Layout(id = R.layout.view_goods_select)
public class GoodsSelectView extends BaseView {
    @ViewById(id = R.id.goodsLV)
    private ListView goodsList;
    private DataListAdapter adapter;
    private SelectableCategoryModel model;

    public GoodsSelectView(Context context) {
        super(context);
        init();
    }

    public GoodsSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Runs after BaseView has injected goodsList, so the list view already exists here.
     */
    private void init() {
        adapter = new DataListAdapter();
        goodsList.setAdapter(adapter);
        goodsList.setOnItemClickListener(new GoodsClickListener());
    }

    @Override
    public void setData(Object data) {
        model = (SelectableCategoryModel) data;
        // The adapter gets model.items itself, so positions from the list view index that same
        // list in the click listener.
        adapter.setData(model.items);
        adapter.notifyDataSetChanged();
    }

    @ViewClick(ids = R.id.confirmTV)
    private void onConfirmClick(View v) {
        // Confirming with nothing selected only shows a toast and stays on this screen.
        if (model.getSelectedGoods().size() == 0) {
            DimenUtils.showToast("请选择退款商品");
            return;
        }
        Order order = model.save();
        Bundle bundle = new Bundle();
        bundle.putSerializable("order", order);
        // The refund screen is started with the saved Order under "order" before
        // PickRefundGoodActivity is finished.
        ActivityLauncher.startActivity(AskRefundActivity.class, -1, bundle);
        ActivityLauncher.finishActivity(PickRefundGoodActivity.class);
    }

    /** 切换该商品的选中状态 */
    class GoodsClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Items must be CheckableDataCellModel; the changed flag is shown once
            // notifyDataSetChanged rebinds the rows.
            CheckableDataCellModel item = (CheckableDataCellModel) model.items.get(position);
            item.selected = !item.selected;
            adapter.notifyDataSetChanged();
        }
    }
}
