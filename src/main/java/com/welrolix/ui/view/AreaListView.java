/*
 * Shows area groups as one flat list and returns the tapped area to the previous screen. setData
 * turns each group into a header row followed by its items, all held in rows, which is both the
 * adapter's data and what the click listener indexes by position. A tap on a SwitchCellModel row
 * puts its data under "province" and finishes with that result, while header rows do nothing.
 */
package com.welrolix.ui.view;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.welrolix.R;
import com.welrolix.model.SwitchCellModel;
import com.welrolix.model.TitledList;
import com.welrolix.page.AreaListPage;
import com.solravia.android.extends_ui.activity.ActivityLauncher;
import com.solravia.android.extends_ui.controls.DataListAdapter;
import com.solravia.android.extends_ui.ui_inject.Layout;
import com.solravia.android.extends_ui.ui_inject.ViewById;

import java.util.ArrayList;
import java.util.List;

/**
 * 地区列表：每组先显示组名，再显示组内的地区；点击地区后把所选省份(键"province")返回给上一页
 */
@Layout(id = R.layout.view_area_list)
public class AreaListView extends BaseView {
    @ViewById(id = R.id.areaLV)
    private ListView areaList;
    private DataListAdapter adapter;
    private final List<Object> rows = new ArrayList<>();

    public AreaListView(Context context) {
        super(context);
        init();
    }

    public AreaListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Runs after BaseView's constructor has injected areaList, so the list view already exists
     * here.
     */
    private void init() {
        adapter = new DataListAdapter();
        areaList.setAdapter(adapter);
        areaList.setOnItemClickListener(new AreaClickListener());
    }

    @Override
    public void setData(Object data) {
        // Every entry of page.areas must be a TitledList or the cast fails. For example, groups of
        // 2 and 3 items give 7 rows: a header at 0, items at 1 and 2, a header at 3, items at 4 to
        // 6.
        AreaListPage page = (AreaListPage) data;
        rows.clear();
        for (Object area : page.areas) {
            TitledList group = (TitledList) area;
            rows.add(group);
            if (group.items != null) {
                rows.addAll(group.items);
            }
        }
        adapter.setData(rows);
        adapter.notifyDataSetChanged();
    }

    class AreaClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // 组名行不响应点击
            if (rows.get(position) instanceof SwitchCellModel) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("province", ((SwitchCellModel) rows.get(position)).data);
                ActivityLauncher.finishWithResult(bundle);
            }
        }
    }
}
