/*
 * Shows one order's details and drives the actions a user can take on it. bindData takes an
 * OrderEvaluatePage and fills the goods and order-change lists and the refund, logistics,
 * consignee, shop and price sections, then updateStatusViews shows the button bar for the order
 * status. Click handlers either start another screen or run an action built by orderData on the
 * default executor behind a DialogProcessView, and small static callbacks react to success. The
 * view is registered on the EventBus only while attached, and an OrderChangedEvent reloads the
 * order and rebinds it. Most handlers read orderData, so bindData must run before any click or
 * event arrives.
 */
package com.welrolix.ui.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrolix.R;
import com.welrolix.ShareManager;
import com.welrolix.model2.Goods;
import com.welrolix.model2.KeyValue;
import com.welrolix.model2.User;
import com.welrolix.page.OrderEvaluatePage;
import com.welrolix.ui.activity.OrderEvaluateActivity;
import com.welrolix.ui.activity.PickRefundGoodActivity;
import com.welrolix.ui.activity.ShopDetailsActivity;
import com.welrolix.ui.activity.WebActivity;
import com.welrolix.ui.model.OrderChangedEvent;
import com.welrolix.util.ServerUrls;
import com.solravia.android.entity.EntityCache;
import com.solravia.android.extends_ui.DimenUtils;
import com.solravia.android.extends_ui.activity.ActivityLauncher;
import com.solravia.android.extends_ui.content.DialogContent;
import com.solravia.android.extends_ui.controls.DataListAdapter;
import com.solravia.android.extends_ui.controls.ItemListController;
import com.solravia.android.extends_ui.dialog.ContentDialog;
import com.solravia.android.extends_ui.dialog.Dialogs;
import com.solravia.android.extends_ui.ui_inject.Layout;
import com.solravia.android.extends_ui.ui_inject.ViewById;
import com.solravia.android.extends_ui.ui_inject.ViewClick;
import com.solravia.android.loader.WorkTask;
import com.solravia.android.loader.ui.DialogProcessView;
import com.solravia.android.loader.ui.ResultCallback;
import com.solravia.android.ulfybus.EventBus;
import com.solravia.android.ulfybus.Subscribe;
import com.solravia.core.executor.TaskManager;
import com.solravia.core.util.NumberFormatter;

/**
 * Implements PayTypeDialog.OnPayTypeListener so it can pass itself as the listener of the pay
 * dialog it opens; the user's choice comes back through onPayTypeSelected.
 */
@Layout(id = R.layout.view_orderdetails)
public class OrderDetailsView extends BaseView implements PayTypeDialog.OnPayTypeListener {
    /**
     * Package-visible so GoodsItemClickListener and RefreshOrderCallback can read it; only
     * bindData assigns it, and a refresh rebinds this same object rather than a newly loaded one.
     */
    OrderEvaluatePage orderData;

    // 订单状态界面
    @ViewById(id = R.id.orderStatusLL) private LinearLayout orderStatusLayout;
    @ViewById(id = R.id.firstNameTV) private TextView firstNameText;
    @ViewById(id = R.id.secondNameTV) private TextView secondNameText;
    @ViewById(id = R.id.refundMoneyLL) private LinearLayout refundMoneyLayout;
    @ViewById(id = R.id.refundNameTV) private TextView refundNameText;
    @ViewById(id = R.id.refundMoneyTV) private TextView refundMoneyText;

    /**
     * Each layout group from here to haveCompletedLayout is one action bar for an order status;
     * updateStatusViews hides all of them before showing at most one.
     */
    @ViewById(id = R.id.waitForPayLL) private LinearLayout waitForPayLayout;
    @ViewById(id = R.id.waitForPayCancelTV) private TextView waitForPayCancelText;
    @ViewById(id = R.id.waitForPayPayTV) private TextView waitForPayPayText;

    @ViewById(id = R.id.groupingLL) private LinearLayout groupingLayout;
    @ViewById(id = R.id.groupingTV) private TextView groupingText;

    @ViewById(id = R.id.haveCancelLL) private LinearLayout haveCancelLayout;
    @ViewById(id = R.id.haveCancelDeleteOrderTV) private TextView haveCancelDeleteOrderText;

    @ViewById(id = R.id.havePayedLL) private LinearLayout havePayedLayout;
    @ViewById(id = R.id.havePayedTipSendTV) private TextView havePayedTipSendText;

    @ViewById(id = R.id.haveSendedLL) private LinearLayout haveSendedLayout;
    @ViewById(id = R.id.haveSendedSeeLogisticsTV) private TextView haveSendedSeeLogisticsText;
    @ViewById(id = R.id.haveSendedConfirmPayedTV) private TextView haveSendedConfirmPayedText;

    @ViewById(id = R.id.waitForEvaluateLL) private LinearLayout waitForEvaluateLayout;
    @ViewById(id = R.id.waitForEvaluateTV) private TextView waitForEvaluateText;

    @ViewById(id = R.id.haveCompletedLL) private LinearLayout haveCompletedLayout;
    @ViewById(id = R.id.haveCompletedDeleteOrderTV) private TextView haveCompletedDeleteOrderText;

    // 物流信息界面
    @ViewById(id = R.id.logisticsLL) private LinearLayout logisticsLayout;
    @ViewById(id = R.id.logisticsContentTV) private TextView logisticsContentText;
    @ViewById(id = R.id.logisticsDateTV) private TextView logisticsDateText;
    @ViewById(id = R.id.logisticsLineV) private View logisticsLineView;

    // 收货人信息
    @ViewById(id = R.id.receiveGoodPeopleLL) private LinearLayout receivePeopleLayout;
    @ViewById(id = R.id.receivePoepleTV) private TextView receivePeopleNameText;
    @ViewById(id = R.id.receivePeopleMobileTV) private TextView receivePeopleMobileText;
    @ViewById(id = R.id.addressTV) private TextView addressText;
    @ViewById(id = R.id.shopLL) private LinearLayout shopLayout;
    @ViewById(id = R.id.shopTV) private TextView shopText;

    // 商品信息
    @ViewById(id = R.id.orderStatusTV) private TextView orderStatusText;
    @ViewById(id = R.id.orderGoodsLL) private LinearLayout orderGoodsLayout;
    /**
     * Created once in initViews around orderGoodsLayout; bindData only replaces its adapter.
     */
    private ItemListController goodsList;
    @ViewById(id = R.id.freightTV) private TextView freightText;
    @ViewById(id = R.id.discountTV) private TextView discountText;
    @ViewById(id = R.id.payTV) private TextView payText;
    @ViewById(id = R.id.orderNumberTV) private TextView orderNumberText;

    // 订单时间轴
    @ViewById(id = R.id.orderChangeLL) private LinearLayout orderChangeLayout;
    /**
     * Created once around orderChangeLayout and fed orderData.evaluations on each bind.
     */
    private ItemListController orderChangeList;

    // 按钮
    @ViewById(id = R.id.refundTV) private TextView refundText;

    /**
     * Both constructors end in initViews, so the list controllers exist whichever constructor is
     * used, in code or by layout inflation with attributes.
     */
    public OrderDetailsView(Context context) {
        super(context);
        initViews();
    }

    public OrderDetailsView(Context context, AttributeSet set) {
        super(context, set);
        initViews();
    }

    /**
     * The goods click listener is attached here once, not in bindData, so rebinding only swaps the
     * adapters.
     */
    private void initViews() {
        // 商品列表控制器
        goodsList = new ItemListController(orderGoodsLayout);
        orderChangeList = new ItemListController(orderChangeLayout);

        goodsList.setOnItemClickListener(new GoodsItemClickListener(this));
    }

    /**
     * The bundle key is spelled "shoid", and the receiving screen has to read that exact key;
     * getShop() must be non-null.
     */
    @ViewClick(ids = R.id.shopLL)
    private void onShopClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putString("shoid", orderData.data.getShop().getShopId());
        ActivityLauncher.startActivity(ShopDetailsActivity.class, -1, bundle);
    }

    /**
     * Results of getLogistics(), getDelivery() and getShop() are used directly, so a null from any
     * of them throws NullPointerException. The steps run in order: the lists and order number,
     * then the refund, logistics, consignee and price sections, and last the status buttons.
     */
    @Override
    public void bindData(Object data) {
        orderData = (OrderEvaluatePage) data;

        goodsList.setAdapter(new DataListAdapter(orderData.items));
        orderNumberText.setText(String.format("订单编号：%s", orderData.data.getOrderNum()));

        orderChangeList.setAdapter(new DataListAdapter(orderData.evaluations));
        if (orderData.data.getOrderStatus() == 0 || orderData.data.getOrderStatus() == 7 ||
                orderData.data.getOrderStatus() == 1 || orderData.data.getOrderStatus() == 5 ||
                orderData.data.getOrderStatus() == 6) {
            logisticsLayout.setVisibility(View.GONE);
        }

        // 订单状态界面
        firstNameText.setText(orderData.data.getOrderName());
        // With no order details the second name line is hidden rather than left blank.
        if (!NumberFormatter.isEmpty(orderData.data.getOrderDetails())) {
            secondNameText.setVisibility(View.VISIBLE);
            secondNameText.setText(orderData.data.getOrderDetails());
        } else {
            secondNameText.setVisibility(View.GONE);
        }

        // The ternary covers the whole condition, so the row shows for status 10, status 9 or any
        // positive refund; status 3 with a refund of 0 hides it.
        refundMoneyLayout.setVisibility(
                orderData.data.getOrderStatus() == 10 || orderData.data.getOrderStatus() == 9 ||
                        orderData.data.getRefund() > 0 ? View.VISIBLE : View.GONE);
        // A positive refund or status 9 shows the refunded title and getRefund(); otherwise status
        // 10 shows the other title and getRefundMoney(). Status 10 with a refund of 12.5 takes the
        // first branch and shows ￥12.50.
        if (orderData.data.getRefund() > 0 || orderData.data.getOrderStatus() == 9) {
            refundNameText.setText(orderData.data.getRefundedMoneyTitle());
            refundMoneyText.setText(String.format("￥%.2f", orderData.data.getRefund()));
        } else if (orderData.data.getOrderStatus() == 10) {
            refundNameText.setText(orderData.data.getRefundMoneyTitle());
            refundMoneyText.setText(String.format("￥%.2f", orderData.data.getRefundMoney()));
        }

        // 物流信息界面
        logisticsLayout.setVisibility(
                orderData.data.getLogistics().size() == 0 ? View.GONE : View.VISIBLE);
        logisticsLineView.setVisibility(
                orderData.data.getLogistics().size() == 0 ? View.GONE : View.VISIBLE);
        if (orderData.data.getLogistics().size() > 0) {
            KeyValue keyValue = orderData.data.getLogistics().get(0);
            logisticsContentText.setText(keyValue.getValue());
            logisticsDateText.setText(keyValue.getKey());
        }

        // 收货人详细信息界面
        receivePeopleNameText.setText(orderData.data.getDelivery().getConsignee().getEmail());
        receivePeopleMobileText.setText(orderData.data.getDelivery().getConsignee().getAvatar());
        addressText.setText(orderData.data.getDelivery().getRegion().getDetail());
        shopText.setText(orderData.data.getShop().getArea());

        // 商品信息界面
        orderStatusText.setText(orderData.data.getOrderStatusName());
        // Freight and the paid amount are formatted by string resources that take the number as a
        // format argument.
        freightText.setText(getContext().getString( R.string.order_details_freight_tip_str, orderData.data.getFreight()));
        // 优惠金额=原价-支付价格
        double discountAmount = orderData.data.getOriginalMoney() - orderData.data.getMoney();
        // A zero or negative difference shows "无". An original price of 100.00 and a payment of
        // 88.50 give 11.5, which is shown as ￥11.50.
        discountText.setText(discountAmount <= 0 ? "无" : String.format("￥%.2f", discountAmount));
        payText.setText(getContext().getString( R.string.order_details_pay_tip_str, orderData.data.getMoney()));

        // 按钮
        updateStatusViews(orderData.data.getOrderStatus());
    }

    /**
     * Every status bar is reset to GONE first, so rebinding after a status change cannot leave the
     * old bar visible. Statuses 4, 5 and 6 share the completed bar, and a status with no case (for
     * example 8, 9 or 10) leaves every bar hidden. The refund button is driven by canRefund() and
     * reads the status from orderData, not from the parameter.
     */
    private void updateStatusViews(int status) {
        refundText.setVisibility(orderData.data.canRefund() ? View.VISIBLE : View.GONE);
        // Status 10 turns the same button into "cancel refund"; onPayOrRefundClick branches on the
        // same status value.
        refundText.setText(orderData.data.getOrderStatus() == 10 ? "取消退款" : "申请退款");
        waitForPayLayout.setVisibility(View.GONE);
        groupingLayout.setVisibility(View.GONE);
        haveCancelLayout.setVisibility(View.GONE);

        havePayedLayout.setVisibility(View.GONE);
        haveSendedLayout.setVisibility(View.GONE);
        waitForEvaluateLayout.setVisibility(View.GONE);
        haveCompletedLayout.setVisibility(View.GONE);

        switch (status) {
            case 0: // 待付款
                waitForPayLayout.setVisibility(View.VISIBLE);
                break;
            case 1: // 付款完成（发货前）
                havePayedLayout.setVisibility(View.VISIBLE);
                break;
            case 2: // 已发货（确认收货）
                haveSendedLayout.setVisibility(View.VISIBLE);
                break;
            case 3: // 待评价
                waitForEvaluateLayout.setVisibility(View.VISIBLE);
                break;
            case 4: // 订单完成
            case 5:
            case 6:
                haveCompletedLayout.setVisibility(View.VISIBLE);
                break;
            case 7: // 团购中
                groupingLayout.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * For status 10 this runs the confirm action in the background behind a progress dialog. Any
     * other status opens PickRefundGoodActivity with the order under "order", which compiles only
     * because that order type is Serializable.
     */
    @ViewClick(ids = R.id.refundTV)
    private void onPayOrRefundClick(View v) {
        if (orderData.data.getOrderStatus() == 10) {//取消退款
            TaskManager.getDefaultExecutor().execute(new WorkTask(orderData.createConfirmAction(), new DialogProcessView()));
        } else {
            Bundle b = new Bundle();
            b.putSerializable("order", orderData.data);
            ActivityLauncher.startActivity(PickRefundGoodActivity.class, -1, b);
        }
    }

    /**
     * The DialogProcessView is cast to WorkTask.Callback after setTimer, so the object setTimer
     * returns must implement that interface. On success the action's result is shown as a toast.
     */
    @ViewClick(ids = R.id.waitForPayCancelTV)
    private void onCancelOrderClick(View v) {
        TaskManager.getDefaultExecutor().execute(new WorkTask(orderData.createCancelAction(), (WorkTask.Callback) new DialogProcessView().setTimer(new ShowToastCallback(this))));
    }

    /**
     * Static, so it reaches the view only through orderView. onSuccess casts the result to
     * CharSequence and throws ClassCastException for any other type.
     */
    private static class ShowToastCallback extends ResultCallback {
        final OrderDetailsView orderView;

        ShowToastCallback(OrderDetailsView orderView) {
            super();
            this.orderView = orderView;
        }

        @Override
        public void onSuccess(Object object) {
            DimenUtils.showToast((CharSequence) object);
        }
    }

    /**
     * One handler serves the delete buttons of both the cancelled and the completed bar; on
     * success DismissDialogCallback closes the screen.
     */
    @ViewClick(ids = {R.id.haveCancelDeleteOrderTV, R.id.haveCompletedDeleteOrderTV})
    private void onDeleteOrderClick(View v) {
        TaskManager.getDefaultExecutor().execute(new WorkTask(orderData.createDeleteAction(), (WorkTask.Callback) new DialogProcessView().setTimer(new DismissDialogCallback(this))));
    }

    /**
     * The result object is ignored; success alone finishes the activity that ActivityLauncher
     * treats as current.
     */
    private static class DismissDialogCallback extends ResultCallback {
        final OrderDetailsView orderView;

        DismissDialogCallback(OrderDetailsView orderView) {
            super();
            this.orderView = orderView;
        }

        @Override
        public void onSuccess(Object object) {
            ActivityLauncher.finishActivity();
        }
    }

    /**
     * Builds one title, content, image and link from the cached User and the shop's first goods
     * entry. It hands them to each share channel and then shows the share popup. get(0) needs the
     * shop to list at least one goods entry.
     */
    @ViewClick(ids = R.id.groupingTV)
    private void onShareGroupClick(View v) {
        User user = EntityCache.getSerializable(User.class);
        String title = String.format("%s分享了团购商品", user.getEmail());
        Goods goods = orderData.data.getShop().getGoods().get(0);
        // Both prices are formatted to two decimals, so 19.9 and 9.9 appear as 19.90 and 9.90.
        String shareContent = String.format("%s(价格:%.2f元，团购价:%.2f元", goods.cover, goods.price, goods.weight);
        String shareImage = "http://upload.shop.example/" + goods.address;
        String shareUrl = "http://shop.example/Assert/Weixin/www/group/af_group_goods_detail.html?goods_id=" + goods.id;
        Activity activity = ActivityLauncher.getCurrentActivity();
        ShareManager.getInstance(activity).shareToWeixin(activity, title, shareContent, shareImage, shareUrl);
        // The moments channel gets no content text. Sina gets a single string made of the title
        // with the link appended.
        ShareManager.getInstance(activity).shareToWeixinCircle(activity, title, shareImage, shareUrl);
        ShareManager.getInstance(activity).shareToQq(activity, title, shareContent, shareImage, shareUrl);
        ShareManager.getInstance(activity).shareToQzone(activity, title, shareContent, shareImage, shareUrl);
        ShareManager.getInstance(activity).shareToSina(activity, title + "，查看详情：" + shareUrl, shareImage);
        ShareManager.getInstance(activity).setShareInfo(14, orderData.data.getOrderId());
        ShareManager.getInstance(activity).showPopup(activity, shareUrl);
    }

    /**
     * Runs the submit action behind the progress dialog only; no result callback is attached.
     */
    @ViewClick(ids = R.id.havePayedTipSendTV)
    private void onRemindShipClick(View v) {
        TaskManager.getDefaultExecutor().execute(new WorkTask(orderData.createSubmitAction(), new DialogProcessView()));
    }

    /**
     * Opens PayTypeDialog at full width, anchored to the bottom, with this view as its listener.
     */
    @ViewClick(ids = R.id.waitForPayPayTV)
    private void onPickPayTypeClick(View v) {
        PayTypeDialog payTypeDialog = new PayTypeDialog(getContext());
        payTypeDialog.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        payTypeDialog.setOnPickPayTypeListener(this);
        Dialogs.show(new ContentDialog.Builder()
                .setContentView(payTypeDialog)
                .setContentView(new DialogContent(payTypeDialog).build())
                .setContentGravity(Gravity.BOTTOM));
    }

    /**
     * Maps the dialog's type to the value createPayAction receives: 1 becomes 2, 2 becomes 1, and
     * any other type stays 0. Picking type 1 therefore runs createPayAction(2).
     */
    @Override
    public void onPayTypeSelected(int type) {
        int payMethod = 0;
        switch (type) {
            case 1:
                payMethod = 2;
                break;
            case 2:
                payMethod = 1;
                break;
        }
        TaskManager.getDefaultExecutor().execute(new WorkTask(orderData.createPayAction(payMethod), new DialogProcessView()));
    }

    /**
     * Bound to two button ids; the page address carries the current order id as order_id.
     */
    @ViewClick(ids = {R.id.haveCompletedSeeLogisticsTV, R.id.haveSendedSeeLogisticsTV})
    private void onViewLogisticsClick(View v) {
        Activity activity = ActivityLauncher.getCurrentActivity();
        activity.startActivity(new Intent(activity, WebActivity.class)
                .putExtra("web_url", ServerUrls.baseUrl + "/Assert/App/www/group/viewLogistics.html?order_id=" + orderData.data.getOrderId()));
    }

    /**
     * Runs the confirm-receive action behind the progress dialog only, with no result callback,
     * the same as onRemindShipClick.
     */
    @ViewClick(ids = R.id.haveSendedConfirmPayedTV)
    private void onConfirmReceiveClick(View v) {
        TaskManager.getDefaultExecutor().execute(new WorkTask(orderData.createConfirmReceiveAction(), new DialogProcessView()));
    }

    /**
     * Passes the whole OrderEvaluatePage, not just the order, under "data", so that page type has
     * to be Serializable.
     */
    @ViewClick(ids = R.id.waitForEvaluateTV)
    private void onEvaluateClick(View v) {
        Bundle b = new Bundle();
        b.putSerializable("data", orderData);
        ActivityLauncher.startActivity(OrderEvaluateActivity.class, -1, b);
    }

    /**
     * Events arrive only while the view is attached. The handler reads orderData.data for the
     * order id, so it needs bindData to have run, and on success RefreshOrderCallback rebinds.
     */
    @Subscribe(mode = 0)
    public void onOrderRefresh(OrderChangedEvent event) {
        TaskManager.getDefaultExecutor().execute(new WorkTask(orderData.loadOrder(orderData.data.getOrderId()),
        (WorkTask.Callback) new DialogProcessView().setTimer(new RefreshOrderCallback(this))));
    }

    /**
     * Ignores the loaded result and rebinds orderView.orderData, so the screen changes only if the
     * load action has updated that same page object.
     */
    private static class RefreshOrderCallback extends ResultCallback {
        final OrderDetailsView orderView;

        RefreshOrderCallback(OrderDetailsView orderView) {
            super();
            this.orderView = orderView;
        }

        @Override
        public void onSuccess(Object object) {
            orderView.bindData(orderView.orderData);
        }
    }

    /**
     * Paired with unregister in onDetachedFromWindow, so the view gets bus events only while it is
     * attached to a window.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

}
