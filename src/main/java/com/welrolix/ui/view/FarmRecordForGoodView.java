package com.welrolix.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.welrolix.R;
import com.welrolix.page.OrderListPage;
import com.solravia.android.extends_ui.ui_inject.Layout;
import com.solravia.android.extends_ui.ui_inject.ViewById;
import com.solravia.android.extends_ui.ui_inject.ViewClick;

/**
 * Records list for a chosen crop, with a crop picker. Rows, orders and paging all come from the
 * OrderListPage passed to setData.
 */
@Layout(id = R.layout.view_farm_record_for_good)
public class FarmRecordForGoodView extends BaseView {
    @ViewById(id = R.id.sourceFL)
    private FrameLayout sourceLayout;
    @ViewById(id = R.id.targetHeaderLL)
    private LinearLayout targetHeaderLayout;
    @ViewById(id = R.id.pickCropLL)
    private LinearLayout pickCropLayout;
    @ViewById(id = R.id.cropNameTV)
    TextView cropNameText;
    @ViewById(id = R.id.headerFL)
    private FrameLayout headerLayout;
    @ViewById(id = R.id.contentFL)
    private FrameLayout contentLayout;
    @ViewById(id = R.id.farmRecordForGoodLV)
    private ListView listView;
    @ViewById(id = R.id.emptyLL)
    private LinearLayout emptyLayout;
    com.solravia.android.d.e_2 paginator;
    com.solravia.android.extends_ui.c.b_2 adapter;
    com.solravia.android.extends_ui.f.f_2 stateManager;
    OrderListPage data;

    public FarmRecordForGoodView(Context context) {
        super(context);
        initViews(context);
    }

    public FarmRecordForGoodView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    /**
     * Runs after super(), so the annotated views must be bound by then. The ListView shows
     * emptyLayout whenever the adapter has no rows.
     */
    private void initViews(Context context) {
        adapter = new com.solravia.android.extends_ui.c.b_2();
        listView.setAdapter(adapter);
        adapter.a(listView, new RecordItemClickListener(this));
        // 初始化header切换管理器
        stateManager = new com.solravia.android.extends_ui.f.f_2(sourceLayout, headerLayout, targetHeaderLayout, listView);
        // 若无成员则显示空白页
        listView.setEmptyView(emptyLayout);
    }

    /**
     * The first order becomes the selection. INVISIBLE rather than GONE keeps the crop name's
     * space when there are no orders.
     */
    @Override
    public void setData(Object data) {
        this.data = (OrderListPage) data;
        cropNameText.setVisibility(this.data.orders.size() > 0 ? View.VISIBLE : View.INVISIBLE);
        if (this.data.orders.size() > 0) {
            this.data.selected = this.data.orders.get(0);
            cropNameText.setText(this.data.selected.name);
        }
        // 刷新列表
        adapter.a(this.data.rows);
        adapter.notifyDataSetChanged();
        // 切换header管理器的处理状态
        if (this.data.rows.size() > 0) {
            stateManager.a();
        } else {
            stateManager.b();
        }
        // 初始化加载更多
        paginator = new com.solravia.android.d.e_2(this.data.rows, 1, 20, this.data.createPageLoader());
        // Every setData builds a new paginator over the same rows list the adapter shows.
        // RefreshCallback later reuses this one.
        paginator.c(1);
        paginator.b(this.data.pager.getTotal());
        // 加载更多配置
        new com.zalravio.a.a_2(listView, adapter, paginator);
    }

    @ViewClick(ids = R.id.pickCropLL)
    private void onPickCropClick(View view) {
        // With no orders a message is shown instead of the picker, so the pick callback always
        // indexes a non-empty list. titles must keep the same order as orders.
        if (data.orders.size() == 0) {
            com.solravia.android.extends_ui.a_2.a("您没有农作物可以选择");
        } else {
            com.bigkoo.pickerview.b_2 optionsPickerView = new com.bigkoo.pickerview.b_2.a_2(getContext(),
                    new CropPickListener(this)).a();
            optionsPickerView.a(data.titles);
            optionsPickerView.f();
        }
    }
}
