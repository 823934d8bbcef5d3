/*
 * Renders one order in a list: shop, status, totals, a nested list of its goods and a row of
 * action buttons chosen by status. bindData stores the model in order, and OrderGoodsAdapter and
 * every click handler read it later. Each action therefore works on the most recently bound order.
 * An action either runs one of the model's server actions on the default executor behind a
 * progress view, opens another screen, or shares the order's first goods. Payment goes through
 * PayTypeDialog, which calls back into onPayTypeSelected on this cell.
 */
package com.welrolix.ui.cell;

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
import com.welrolix.model2.User;
import com.welrolix.model.OrderCellModel2;
import com.welrolix.ui.activity.MyOrdersActivity;
import com.welrolix.ui.activity.OrderEvaluateActivity;
import com.welrolix.ui.activity.WebActivity;
import com.welrolix.ui.view.PayTypeDialog;
import com.welrolix.util.ServerUrls;
import com.solravia.android.entity.EntityCache;
import com.solravia.android.extends_ui.activity.ActivityLauncher;
import com.solravia.android.extends_ui.anim.DialogContent;
import com.solravia.android.extends_ui.controls.ItemListController;
import com.solravia.android.extends_ui.dialog.ContentDialog;
import com.solravia.android.extends_ui.dialog.Dialogs;
import com.solravia.android.extends_ui.ui_inject.Layout;
import com.solravia.android.extends_ui.ui_inject.ViewById;
import com.solravia.android.extends_ui.ui_inject.ViewClick;
import com.solravia.android.loader.WorkTask;
import com.solravia.android.loader.ui.DialogProcessView;
import com.solravia.android.ulfybus.EventBus;
import com.solravia.core.executor.TaskManager;

@Layout(id = R.layout.cell_order)
public class OrderCell extends BaseCell implements PayTypeDialog.OnPayTypeListener {
    /**
     * Package-visible so OrderGoodsAdapter can read the goods list; it is replaced on each bind.
     */
    OrderCellModel2 order;

    @ViewById(id = R.id.shopLL)
    private LinearLayout shopLayout;
    @ViewById(id = R.id.shopTV)
    private TextView shopText;
    @ViewById(id = R.id.orderStatusTV)
    private TextView orderStatusText;
    @ViewById(id = R.id.orderGoodsLL)
    private LinearLayout orderGoodsLayout;
    @ViewById(id = R.id.countTV)
    private TextView countText;
    @ViewById(id = R.id.priceTV)
    private TextView priceText;
    @ViewById(id = R.id.freightTV)
    private TextView freightText;
    @ViewById(id = R.id.waitForPayLL)
    private LinearLayout waitForPayLayout;
    @ViewById(id = R.id.waitForPayCancelTV)
    private TextView waitForPayCancelText;
    @ViewById(id = R.id.waitForPayPayTV)
    private TextView waitForPayPayText;
    @ViewById(id = R.id.groupingLL)
    private LinearLayout groupingLayout;
    @ViewById(id = R.id.groupingTV)
    private TextView groupingText;
    @ViewById(id = R.id.haveCancelLL)
    private LinearLayout haveCancelLayout;
    @ViewById(id = R.id.haveCancelDeleteOrderTV)
    private TextView haveCancelDeleteOrderText;
    @ViewById(id = R.id.havePayedLL)
    private LinearLayout havePayedLayout;
    @ViewById(id = R.id.havePayedTipSendTV)
    private TextView havePayedTipSendText;
    @ViewById(id = R.id.haveSendedLL)
    private LinearLayout haveSendedLayout;
    @ViewById(id = R.id.haveSendedSeeLogisticsTV)
    private TextView haveSendedSeeLogisticsText;
    @ViewById(id = R.id.haveSendedConfirmPayedTV)
    private TextView haveSendedConfirmPayedText;
    @ViewById(id = R.id.waitForEvaluateLL)
    private LinearLayout waitForEvaluateLayout;
    @ViewById(id = R.id.waitForEvaluateTV)
    private TextView waitForEvaluateText;
    @ViewById(id = R.id.haveCompletedLL)
    private LinearLayout haveCompletedLayout;
    @ViewById(id = R.id.haveCompletedDeleteOrderTV)
    private TextView haveCompletedDeleteOrderText;

    /**
     * A new controller is made on every bind, so a recycled cell never keeps the previous order's
     * controller.
     */
    private ItemListController goodsList;

    public OrderCell(Context context) {
        super(context);
    }

    public OrderCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void bindData(Object model) {
        order = (OrderCellModel2) model;
        // order is assigned on the line above first, because the adapter reads cell.order.items
        // whenever the controller asks for a count or a row.
        goodsList = new ItemListController(orderGoodsLayout);
        goodsList.setViewProvider(new OrderGoodsAdapter(this));

        shopText.setText(order.data.getShop().getArea());
        orderStatusText.setText(order.data.getOrderStatusName());
        countText.setText(getContext().getString(R.string.order_count_str, order.data.getShop().getGoodsCount()));
        priceText.setText(getContext().getString(R.string.order_price_str, order.data.getMoney()));
        freightText.setText(getContext().getString(R.string.order_freight_str, order.data.getFreight()));
        updateStatusVisibility(order.data.getOrderStatus());
    }

    /**
     * Hides all seven action rows, then shows only the row for this status, and INVISIBLE keeps
     * each hidden row's space in the layout. For example, status 2 shows only the shipped row with
     * its logistics and confirm buttons. Statuses 4, 5 and 6 all show the completed row, and any
     * value outside 0 to 7 leaves every row hidden.
     */
    private void updateStatusVisibility(int status) {
        waitForPayLayout.setVisibility(View.INVISIBLE);
        groupingLayout.setVisibility(View.INVISIBLE);
        haveCancelLayout.setVisibility(View.INVISIBLE);
        havePayedLayout.setVisibility(View.INVISIBLE);
        haveSendedLayout.setVisibility(View.INVISIBLE);
        waitForEvaluateLayout.setVisibility(View.INVISIBLE);
        haveCompletedLayout.setVisibility(View.INVISIBLE);
        switch (status) {
            case 0: waitForPayLayout.setVisibility(View.VISIBLE); break;
            case 1: havePayedLayout.setVisibility(View.VISIBLE); break;
            case 2: haveSendedLayout.setVisibility(View.VISIBLE); break;
            case 3: waitForEvaluateLayout.setVisibility(View.VISIBLE); break;
            case 4:
            case 5:
            case 6: haveCompletedLayout.setVisibility(View.VISIBLE); break;
            case 7: groupingLayout.setVisibility(View.VISIBLE); break;
        }
    }

    @ViewClick(ids = 2131493465)
    private void onPlaceholderClick(View view) {
    }

    @ViewClick(ids = {R.id.havePayedTipSendTV})
    private void onRemindSellerClick(View view) {
        // Runs the model's submit action, and on success ShowToastCallback shows the returned text
        // as a toast.
        TaskManager.getDefaultExecutor().execute(new WorkTask(order.createSubmitAction(),
                (WorkTask.Callback) new DialogProcessView().setTimer(new ShowToastCallback(this))));
    }

    /**
     * The delete buttons of both the cancelled row and the completed row run the model's delete
     * action.
     */
    @ViewClick(ids = {R.id.haveCancelDeleteOrderTV, R.id.haveCompletedDeleteOrderTV})
    private void onCancelOrderClick(View view) {
        TaskManager.getDefaultExecutor().execute(new WorkTask(order.createDeleteAction(), new DialogProcessView()));
    }

    @ViewClick(ids = R.id.groupingTV)
    private void onShareClick(View view) {
        // The event is posted before any share text is built, so subscribers receive it even if a
        // later step throws.
        MyOrdersActivity.OrderEventArgs orderEvent = new MyOrdersActivity.OrderEventArgs();
        orderEvent.data = order.data;
        EventBus.getDefault().post(orderEvent);

        // Reads the User from the entity cache, and the share title embeds that user's email.
        User user = EntityCache.getSerializable(User.class);
        String title = String.format("%s分享了团购商品", user.getEmail());
        // Only the first goods of the shop is shared, and get(0) throws IndexOutOfBoundsException
        // when the goods list is empty.
        Goods goods = (Goods) order.data.getShop().getGoods().get(0);
        // Both figures get two decimals, e.g. a price of 19.9 becomes 19.90; the second figure
        // comes from goods.weight.
        String content = String.format("%s(价格:%.2f元，团购价:%.2f元", goods.cover, goods.price, goods.weight);
        String logoUrl = "http://upload.market.example/" + goods.address;
        String clickUrl = "http://market.example/Assert/Weixin/www/group/af_group_goods_detail.html?goods_id=" + goods.id;
        // Every share call below uses the activity currently on top, as reported by
        // ActivityLauncher.
        Activity activity = ActivityLauncher.getCurrentActivity();
        ShareManager.getInstance(activity).shareToWeixin(activity, title, content, logoUrl, clickUrl);
        ShareManager.getInstance(activity).shareToWeixinCircle(activity, title, logoUrl, clickUrl);
        ShareManager.getInstance(activity).shareToQq(activity, title, content, logoUrl, clickUrl);
        ShareManager.getInstance(activity).shareToQzone(activity, title, content, logoUrl, clickUrl);
        // This target takes no separate content argument, so the click URL is appended to the
        // title text instead.
        ShareManager.getInstance(activity).shareToSina(activity, title + "，查看详情：" + clickUrl, logoUrl);
        ShareManager.getInstance(activity).setShareInfo(12, order.data.getOrderId());
        ShareManager.getInstance(activity).showPopup(activity, clickUrl);
    }


    @ViewClick(ids = {R.id.waitForPayCancelTV})
    private void onDeleteOrderClick(View view) {
        // The cancel button of the unpaid row runs the model's cancel action.
        TaskManager.getDefaultExecutor().execute(new WorkTask(order.createCancelAction(), new DialogProcessView()));
    }

    @ViewClick(ids = R.id.waitForPayPayTV)
    private void onPayClick(View view) {
        // The picker fills the width, takes its own height and is anchored to the bottom of the
        // screen with its own show animator. Choosing a type calls onPayTypeSelected on this cell.
        PayTypeDialog dialog = new PayTypeDialog(getContext());
        dialog.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.setOnPickPayTypeListener(this);

        Dialogs.show(new ContentDialog.Builder()
                .setContentView(dialog)
                .setShowAnimator(new DialogContent(dialog).createAnimator())
                .setContentGravity(Gravity.BOTTOM));
    }

    @Override
    public void onPayTypeSelected(int type) {
        // the picked type 1 and 2 are sent to the server as 2 and 1, anything else as 0
        int payType = 0;
        if (type == 1) {
            payType = 2;
        } else if (type == 2) {
            payType = 1;
        }
        // The pay action runs in the background behind a progress view.
        TaskManager.getDefaultExecutor().execute(new WorkTask(order.createPayAction(payType), new DialogProcessView()));
    }

    @ViewClick(ids = R.id.haveSendedSeeLogisticsTV)
    private void onViewLogisticsClick(View view) {
        Activity activity = ActivityLauncher.getCurrentActivity();
        // Opens the in-app web screen at the logistics page for this order id, built on
        // ServerUrls.baseUrl and passed under the web_url extra.
        activity.startActivity(new Intent(activity, WebActivity.class)
                .putExtra("web_url", ServerUrls.baseUrl + "/Assert/App/www/group/viewLogistics.html?order_id=" + order.data.getOrderId()));
    }

    @ViewClick(ids = R.id.haveSendedConfirmPayedTV)
    private void onConfirmReceiptClick(View view) {
        // The confirm button of the shipped row runs the model's confirm-receive action.
        TaskManager.getDefaultExecutor().execute(new WorkTask(order.createConfirmReceiveAction(), new DialogProcessView()));
    }

    @ViewClick(ids = R.id.waitForEvaluateTV)
    private void onEvaluateClick(View view) {
        Bundle bundle = new Bundle();
        // The whole OrderCellModel2 is passed rather than just its data, under the key "data".
        bundle.putSerializable("data", order);
        ActivityLauncher.startActivity(OrderEvaluateActivity.class, -1, bundle);
    }
}
