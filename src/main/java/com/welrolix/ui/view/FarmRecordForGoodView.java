/*
 * Shows a crop's farm records in a paged list with a crop picker above it. setData selects the
 * first order, fills the adapter from the page's rows, places the header by whether rows exist,
 * and sets up loading more in pages of twenty. Choosing another crop goes through CropPickListener
 * and then RefreshCallback. Those helpers read and change the package-private fields cropNameText,
 * adapter, stateManager, paginator and data directly, so these are shared state.
 */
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
    /**
     * Rebuilt on every setData. RefreshCallback only resets its page and total, reusing this
     * instance.
     */
    com.solravia.android.loader.PagedLoadTask paginator;
    com.solravia.android.extends_ui.adapter.ItemListAdapter adapter;
    com.solravia.android.extends_ui.helper.ListHeaderSwitcher stateManager;
    OrderListPage data;

    public FarmRecordForGoodView(Context context) {
        super(context);
        initViews(context);
    }

    public FarmRecordForGoodView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    private void initViews(Context context) {
        adapter = new com.solravia.android.extends_ui.adapter.ItemListAdapter();
        listView.setAdapter(adapter);
        // Row taps go to RecordItemClickListener, which opens a detail screen only for record
        // rows.
        adapter.setOnItemClickListener(listView, new RecordItemClickListener(this));
        // 初始化header切换管理器
        stateManager = new com.solravia.android.extends_ui.helper.ListHeaderSwitcher(sourceLayout, headerLayout, targetHeaderLayout, listView);
        // 若无成员则显示空白页
        listView.setEmptyView(emptyLayout);
    }

    @Override
    public void setData(Object data) {
        this.data = (OrderListPage) data;
        // INVISIBLE rather than GONE keeps the crop name's space in the layout when there are no
        // orders.
        cropNameText.setVisibility(this.data.orders.size() > 0 ? View.VISIBLE : View.INVISIBLE);
        if (this.data.orders.size() > 0) {
            this.data.selected = this.data.orders.get(0);
            cropNameText.setText(this.data.selected.cover);
        }
        // 刷新列表
        adapter.setData(this.data.rows);
        adapter.notifyDataSetChanged();
        // 切换header管理器的处理状态
        if (this.data.rows.size() > 0) {
            stateManager.moveToHeader();
        } else {
            stateManager.moveToSource();
        }
        // 初始化加载更多
        paginator = new com.solravia.android.loader.PagedLoadTask(this.data.rows, 1, 20, this.data.createPageLoader());
        paginator.setCurrentPage(1);
        paginator.setTotalCount(this.data.pager.getCount());
        // 加载更多配置
        new com.zalravio.loadmore.LoadMoreListener(listView, adapter, paginator);
    }

    @ViewClick(ids = R.id.pickCropLL)
    private void onPickCropClick(View view) {
        if (data.orders.size() == 0) {
            com.solravia.android.extends_ui.DimenUtils.showToast("您没有农作物可以选择");
        } else {
            com.bigkoo.pickerview.OptionsPickerView optionsPickerView = new com.bigkoo.pickerview.OptionsPickerView.Builder(getContext(),
                    new CropPickListener(this)).build();
            // The picker shows titles by index, and CropPickListener maps the chosen index back
            // into orders, so the two lists must line up one to one.
            optionsPickerView.setPicker(data.titles);
            optionsPickerView.show();
        }
    }
}
