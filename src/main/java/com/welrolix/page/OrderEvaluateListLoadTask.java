/*
 * Worker that fetches an order's goods for review through HttpHelper and turns each good into a
 * ReviewCellModel in page.items. It reports start, success or failure to the WorkTask with tip
 * strings from the current activity. Every failure, whether thrown or from a nonzero status, ends
 * in the single catch and is reported by its message.
 */
package com.welrolix.page;

import com.welrolix.R;
import com.welrolix.infrastructure.http.api.HttpHelper;
import com.welrolix.infrastructure.http.entity.LoadOrderEvaluateRecv;
import com.welrolix.infrastructure.http.entity.LoadOrderEvaluateSend;
import com.welrolix.model.ReviewCellModel;
import com.welrolix.model.SortableCellModel;
import com.welrolix.model2.Goods;
import com.welrolix.model2.Shop;
import com.solravia.android.extends_ui.activity.ActivityLauncher;
import com.solravia.android.loader.WorkTask;
import com.solravia.android.loader.WorkTask.Worker;

/**
 * Loads the order's goods for review and adds one ReviewCellModel per good to page.items.
 */
class OrderEvaluateListLoadTask implements Worker {
    final OrderEvaluateListPage page;

    OrderEvaluateListLoadTask(OrderEvaluateListPage page) {
        this.page = page;
    }

    @Override
    public void doWork(WorkTask task) {
        try {
            // Tip strings come from the current activity's resources, so an activity must be
            // available while this runs.
            task.notifyStart(ActivityLauncher.getCurrentActivity().getString(R.string.order_evaluate_load_start_tip));
            LoadOrderEvaluateSend request = new LoadOrderEvaluateSend();
            request.order_id = this.page.orderId;
            // A null result, value or status makes a later line throw NullPointerException, which
            // the catch reports like any other failure.
            LoadOrderEvaluateRecv result = HttpHelper.loadOrderEvaluate(request);
            // Any nonzero status fails with a fixed local message; the server's text is not shown.
            if (result.status.intValue() != 0) {
                throw new Exception(ActivityLauncher.getCurrentActivity().getString(R.string.order_evaluate_load_fail_tip));
            }
            // A missing goods list still counts as success, with no items added.
            if (result.value.goods != null) {
                // The double cast skips compile-time checks. Each element is checked only as the
                // loop takes it, and a wrong type throws ClassCastException into the catch.
                for (LoadOrderEvaluateRecv.OrderGoodRecv good : (Iterable<LoadOrderEvaluateRecv.OrderGoodRecv>) (Iterable) result.value.goods) {
                    ReviewCellModel items = new ReviewCellModel();
                    // OrderEvaluateSubmitTask reads these fields back. title becomes
                    // order_goods_id, seller's shop id becomes shop_id, id becomes goods_id, name
                    // becomes ver_id and currency becomes size_id. Keep both sides in step.
                    SortableCellModel sortable = new SortableCellModel();
                    sortable.title = good.order_goods_id;
                    sortable.position = good.num;
                    Shop shop = new Shop();
                    shop.setShopId(good.shop_id);
                    sortable.data = new Goods();
                    sortable.data.seller = shop;
                    sortable.data.id = good.goods_id;
                    sortable.data.name = good.ver_id;
                    sortable.data.currency = good.size_id;
                    // The rest are stored too: num goes in position, price in latitude, the goods
                    // name in cover and the image in address.
                    sortable.data.latitude = good.price;
                    sortable.data.cover = good.name;
                    sortable.data.address = good.image;
                    items.data = sortable;
                    // Items are appended without clearing, so running the task again adds a second
                    // set.
                    this.page.items.add(items);
                }
            }
            // The success tip is read only after all items are added, so a failure here is
            // reported with the items already in the list.
            task.notifySuccess(ActivityLauncher.getCurrentActivity().getString(R.string.order_evaluate_load_success_tip));
        } catch (Exception e) {
            // An exception without a message reports null.
            task.notifyFailure(e.getMessage());
        }
    }
}
