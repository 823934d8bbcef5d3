/*
 * Bank-card list screen. setData takes an ItemListModel, backs a DataListAdapter with its items
 * and sets this view as the list's long-click listener. A long press remembers the position and
 * shows a delete confirmation with this view as the callback; confirming runs the model's page
 * task for that position. While attached, the view is registered on the EventBus, so a
 * BankCardAddedEvent runs the refresh task. Both tasks end in RefreshCallback, which notifies the
 * adapter.
 */
package com.welrolix.ui.view;

import android.app.AlertDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.welrolix.R;
import com.welrolix.page.ItemListModel;
import com.welrolix.ui.model.BankCardAddedEvent;
import com.solravia.android.extends_ui.controls.DataListAdapter;
import com.solravia.android.extends_ui.dialog.AlertCallback;
import com.solravia.android.extends_ui.dialog.Dialogs;
import com.solravia.android.extends_ui.ui_inject.Layout;
import com.solravia.android.extends_ui.ui_inject.ViewById;
import com.solravia.android.loader.WorkTask;
import com.solravia.android.loader.ui.DialogProcessView;
import com.solravia.android.loader.ui.ResultCallback;
import com.solravia.android.ulfybus.EventBus;
import com.solravia.android.ulfybus.Subscribe;
import com.solravia.core.executor.TaskManager;

/**
 * 功能：我的银行卡列表 视图
 */
@Layout(id = R.layout.view_mybankcard)
public class MyBankCardView extends BaseView implements
        AdapterView.OnItemLongClickListener, AlertCallback {
    @ViewById(id = R.id.contentFL)
    FrameLayout contentFrameLayout;
    @ViewById(id = R.id.bankCardLV)
    ListView bankCardListView;

    private DataListAdapter adapter;
    private ItemListModel data;
    /**
     * Set by each long press and read on confirm, so it holds the most recently pressed row.
     */
    private int selectedPosition;

    public MyBankCardView(Context context) {
        super(context);
    }

    public MyBankCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setData(Object data) {
        // setData must run before any BankCardAddedEvent arrives, because onCardChanged uses
        // this.data.
        this.data = (ItemListModel)data;
        adapter = new DataListAdapter(this.data.items);
        bankCardListView.setAdapter(adapter);
        bankCardListView.setOnItemLongClickListener(this);
    }

    @Subscribe(mode = 0)
    public void onCardChanged(BankCardAddedEvent event) {
        // Runs the model's refresh task on the default executor; RefreshCallback redraws the list
        // if it succeeds.
        TaskManager.getDefaultExecutor().execute(new WorkTask(this.data.createRefreshTask(), (WorkTask.Callback) new DialogProcessView().setTimer(new RefreshCallback())));
    }
    class RefreshCallback extends ResultCallback {
        @Override
        public void onSuccess(Object data) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        selectedPosition = position;
        Dialogs.showAlert("删除",
                "您确定删除银行卡吗？", this);
        // Returning true consumes the long press, so no ordinary item click follows it.
        return true;
    }
    @Override
    public void onConfirm(AlertDialog dialog) {
        TaskManager.getDefaultExecutor().execute(new WorkTask(this.data.createPageTask(selectedPosition), (WorkTask.Callback) new DialogProcessView().setTimer(new RefreshCallback())));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration is tied to the window, so events reach onCardChanged only between attach
        // and detach.
        EventBus.getDefault().register(this);
    }
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }
}
