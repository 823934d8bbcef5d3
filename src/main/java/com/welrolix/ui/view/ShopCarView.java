/*
 * Shows a shopping cart list with a select-all checkbox and a bottom bar holding the total and an
 * action button, or an empty layout when the cart has no items. bindData stores the
 * ShoppingCartPage that every later handler reads, so it must run before any click or event.
 * Row-level changes arrive as EventBus events, received only while the view is attached to a
 * window. Each event updates the cart's group selection, redraws the list and refreshes the
 * select-all box and bottom bar. The action button either deletes the selected items or saves the
 * cart and then opens order confirmation, depending on the selectedAll flag.
 */
package com.welrolix.ui.view;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.welrolix.R;
import com.welrolix.page.ShoppingCartPage;
import com.welrolix.ui.activity.ConfirmOrderActivity;
import com.welrolix.ui.activity.ShopActivity;
import com.solravia.android.extends_ui.DimenUtils;
import com.solravia.android.extends_ui.activity.ActivityLauncher;
import com.solravia.android.extends_ui.controls.DataListAdapter;
import com.solravia.android.extends_ui.ui_inject.Layout;
import com.solravia.android.extends_ui.ui_inject.ViewById;
import com.solravia.android.extends_ui.ui_inject.ViewClick;
import com.solravia.android.ulfybus.EventBus;
import com.solravia.android.ulfybus.Subscribe;
import com.solravia.android.loader.WorkTask;
import com.solravia.android.loader.ui.DialogProcessView;
import com.solravia.android.loader.ui.ResultCallback;
import com.solravia.android.loader.ui.SilentProcessView;
import com.solravia.core.executor.TaskManager;

@Layout(id = R.layout.view_shop_car)
public class ShopCarView extends BaseView {

    // 有货布局
    @ViewById(id = R.id.haveDataLL)                 private LinearLayout haveDataLayout;
    @ViewById(id = R.id.shopLV)                     private ListView shopListView;
    @ViewById(id = R.id.selectAllLL)                private LinearLayout selectAllLayout;
    @ViewById(id = R.id.selectAllCB)                private CheckBox selectAllCheckBox;
    @ViewById(id = R.id.moneyLL)                    private LinearLayout moneyLayout; // 底部状态栏
    @ViewById(id = R.id.totalMessageTV)             private TextView totalMessageText;
    @ViewById(id = R.id.freightTV)                  private TextView freightText;
    @ViewById(id = R.id.buyTV)                      private TextView buyText;

    // 没货布局
    @ViewById(id = R.id.noDataLL)                   private LinearLayout noDataLayout;
    @ViewById(id = R.id.goShopTV)                   private TextView goShopText;

    private DataListAdapter cartAdapter; // 购物车适配器
    /**
     * Package-private so that ShopCarDeleteCallback can rebind this same model after a delete.
     */
    ShoppingCartPage cartModel;

    public ShopCarView(Context context) {
        super(context);

        setupAdapter();
    }

    public ShopCarView(Context context, AttributeSet attrs) {
        super(context, attrs);

        setupAdapter();
    }

    /**
     * The adapter starts empty and is attached once. bindData later fills it with setData, so
     * rebinding reuses this same adapter and list binding.
     */
    private void setupAdapter() {
        cartAdapter = new DataListAdapter();

        shopListView.setAdapter(cartAdapter);
    }

    @Override
    public void bindData(Object model) {
        cartModel = (ShoppingCartPage)model;

        // 根据有无货显示界面
        if(cartModel.items.size() <= 0) {
            haveDataLayout.setVisibility(View.GONE);
            noDataLayout.setVisibility(View.VISIBLE);
        } else {
            haveDataLayout.setVisibility(View.VISIBLE);
            noDataLayout.setVisibility(View.GONE);

            cartAdapter.setData(cartModel.items);
            // setData alone does not redraw; the list refreshes only after this notify.
            cartAdapter.notifyDataSetChanged();

            refreshSelectAll(); // 刷新全选布局
            refreshBottomBar(); // 刷新底部状态栏
        }
    }

    /**
     * 删除事件被触发
     */
    @Subscribe(mode = 0)
    public void onRemoveEvent(RemoveEvent event) {
        // The cart's group selection is updated before the adapter notify, so the redrawn rows
        // read the cart state after the removal.
        cartModel.cart.propagateGroupSelection();
        cartAdapter.notifyDataSetChanged();

        refreshSelectAll(); // 刷新全选布局
        refreshBottomBar(); // 刷新底部状态栏
    }

    /**
     * 清空选择事件被触发
     */
    @Subscribe(mode = 0)
    public void onClearSelectionEvent(ClearSelectionEvent event) {
        cartModel.cart.refreshGroupSelection();
        cartAdapter.notifyDataSetChanged();

        refreshSelectAll(); // 刷新全选布局
        refreshBottomBar(); // 刷新底部状态栏
    }

    /**
     * 编辑事件被触发
     */
    @Subscribe(mode = 0)
    public void onEditModeEvent(EditModeEvent event) {
        // Only sets the flag and redraws the bar. settleIfEditing checks this flag later to decide
        // whether to save.
        cartModel.editMode = true;

        refreshBottomBar(); // 刷新底部状态栏
    }

    /**
     * Marker event types with no fields. Subscribers read everything they need from cartModel.
     */
    public static class RemoveEvent {}

    public static class ClearSelectionEvent {}

    public static class EditModeEvent {}

    /**
     * 刷新全选布局
     */
    public void refreshSelectAll() {
        boolean isAll = cartModel.cart.isAllSelected();
        selectAllCheckBox.setChecked(isAll);
    }

    /**
     * 更新底部状态栏布局
     */
    private void refreshBottomBar() {
        // 删除状态时显示选中商品件数
        if(cartModel.selectedAll) {
            int num = cartModel.cart.countSelected();
            if(num > 0) {
                buyText.setText("删除(" + num + ")");
            } else {
                buyText.setText("删除");
            }
        }

        // 总价
        totalMessageText.setText(String.format("￥%.2f", cartModel.cart.getSelectedTotal()));
    }

    /**
     * 全选布局点击事件
     */
    @ViewClick(ids = R.id.selectAllLL)
    private void onSelectAllClick(View view) {
        // A partial selection counts as not all selected, so a tap then selects everything. Only a
        // fully selected cart is cleared by a tap.
        boolean isAll = cartModel.cart.isAllSelected();
        if(isAll) {
            cartModel.cart.deselectAll();
        } else {
            cartModel.cart.selectAll();
        }

        cartAdapter.notifyDataSetChanged();

        refreshSelectAll(); // 刷新全选布局
        refreshBottomBar(); // 刷新底部状态栏
    }

    /**
     * 结算点击事件
     */
    @ViewClick(ids = R.id.buyTV)
    private void onBuyClick(View view) {
        // In delete mode the selected items are deleted. On success ShopCarDeleteCallback rebinds
        // the model so the empty layout can appear. Both branches refuse to run with nothing
        // selected.
        if(cartModel.selectedAll) {
            if(cartModel.cart.countSelected() == 0) {
                DimenUtils.showToast("最少选择一件商品");
                return;
            }

            // The delete task runs on the default executor with a progress dialog.
            // ShopCarDeleteCallback receives this view, passed through setTimer, so it can rebind
            // cartModel after the delete.
            WorkTask task = new WorkTask(cartModel.createDeleteTask(), (WorkTask.Callback) new DialogProcessView().setTimer(new ShopCarDeleteCallback(this)));
            TaskManager.getDefaultExecutor().execute(task);
        } else {
            // 未选择商品时提示，否则走结算
            if(cartModel.cart.countSelected() <= 0) {
                DimenUtils.showToast("最少选择一件商品");
                return;
            }

            // Checkout first submits the cart's modify task. ConfirmOrderCallback opens the
            // confirmation screen only in its onSuccess, so a failed save does not navigate.
            WorkTask task = new WorkTask(cartModel.createModifyTask(), (WorkTask.Callback) new DialogProcessView().setTimer(new ConfirmOrderCallback()));
            TaskManager.getDefaultExecutor().execute(task);
        }
    }

    /**
     * 更新底部状态
     */
    public void updateMoneyLayout() {
        // 删除状态隐藏总价，否则显示结算
        if(cartModel.selectedAll) {
            refreshBottomBar();
            moneyLayout.setVisibility(View.INVISIBLE);
        } else {
            buyText.setText("去结算");
            moneyLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 如果处于编辑状态，则提交数据
     */
    public void settleIfEditing() {
        // Saves with a SilentProcessView, so no dialog and no follow-up action. editMode is not
        // cleared here.
        if(cartModel.editMode) {
            // 保存数据
            WorkTask modifyTask = new WorkTask(cartModel.createModifyTask(), (WorkTask.Callback) new SilentProcessView());
            TaskManager.getDefaultExecutor().execute(modifyTask);
        }
    }

    @ViewClick(ids = R.id.goShopTV)
    private void onGoShopClick(View view) {
        ActivityLauncher.startActivity(ShopActivity.class);
    }



    class ConfirmOrderCallback extends ResultCallback {
        @Override
        public void onSuccess(Object data) {
            Bundle bundle = new Bundle();
            // The cart object itself is passed as a Serializable extra under the key "shopCar", so
            // the confirmation activity must read that key. The request code passed is -1.
            bundle.putSerializable("shopCar", cartModel.cart);
            ActivityLauncher.startActivity(ConfirmOrderActivity.class, -1, bundle);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Registration is paired with onDetachedFromWindow. Events therefore reach this view only
        // while it is on screen, and each attach gets exactly one matching unregister.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        EventBus.getDefault().unregister(this);
    }
}
