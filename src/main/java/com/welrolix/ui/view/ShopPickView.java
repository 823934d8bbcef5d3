/*
 * Lets the user pick one shop from a ProductSpecSelectModel. bindData resets the filter and shows
 * model.specItems, ShopFilterWatcher reruns model.search on every edit and redraws, and
 * ShopPickClickListener selects the tapped position and returns model.selected to the caller as
 * "shop". The search text result, the filtered list and the selection all live in the model, so
 * the view keeps no copies.
 */
package com.welrolix.ui.view;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.welrolix.R;
import com.welrolix.page.ProductSpecSelectModel;
import com.solravia.android.extends_ui.activity.ActivityLauncher;
import com.solravia.android.extends_ui.controls.DataListAdapter;
import com.solravia.android.extends_ui.ui_inject.Layout;
import com.solravia.android.extends_ui.ui_inject.ViewById;

/**
 * 选择农场：按名称过滤农场列表，点击后把选中的农场以"shop"返回给上一个界面
 */
@Layout(id = R.layout.view_shop_pick)
public class ShopPickView extends BaseView {
    @ViewById(id = R.id.shopSearchET) private EditText searchEdit;
    @ViewById(id = R.id.shopPickLV) private ListView listView;

    ProductSpecSelectModel model;
    DataListAdapter adapter;

    public ShopPickView(Context context) {
        super(context);
        init();
    }

    public ShopPickView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Runs from both constructors, so both injected views must already be bound; the listeners
     * work before bindData, which is why the watcher checks for a model.
     */
    private void init() {
        listView.setOnItemClickListener(new ShopPickClickListener(this));
        searchEdit.addTextChangedListener(new ShopFilterWatcher(this));
    }

    @Override
    public void bindData(Object data) {
        model = (ProductSpecSelectModel) data;
        // The filtered list starts with every loaded shop, so indexes of rows and results match.
        model.search("");
        // A new adapter is built on every bind, over the specItems list that later searches
        // update.
        adapter = new DataListAdapter(model.specItems);
        listView.setAdapter(adapter);
    }

    /**
     * 输入时过滤农场
     */
    static class ShopFilterWatcher implements TextWatcher {
        final ShopPickView view;

        ShopFilterWatcher(ShopPickView view) {
            this.view = view;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // model and adapter are assigned together in bindData, so a non-null model means
            // adapter is set too.
            if (view.model != null) {
                // The trimmed text is the filter, so "  farm " searches for "farm"; clearing the
                // box searches "" and lists every shop again.
                view.model.search(s.toString().trim());
                view.adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 选中农场并返回
     */
    static class ShopPickClickListener implements AdapterView.OnItemClickListener {
        final ShopPickView view;

        ShopPickClickListener(ShopPickView view) {
            this.view = view;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
            // position is a row in the filtered list and is passed unchanged to selectSpec; the
            // bundle reads selected only after selectSpec has set it.
            view.model.selectSpec(position);
            Bundle bundle = new Bundle();
            bundle.putSerializable("shop", view.model.selected);
            ActivityLauncher.finishWithResult(bundle);
        }
    }
}
