/*
 * Worker that builds an OrderEvaluateSend from an OrderEvaluateListPage and submits it through
 * HttpHelper. The order id and star come from the page, and each review item becomes one
 * OrderGoodSend in comment. On a zero status it reports success, shows the server's message as a
 * toast on the UI thread and posts an OrderEvaluatedEvent on the default EventBus.
 */
package com.welrolix.page;

import com.welrolix.infrastructure.http.api.HttpHelper;
import com.welrolix.infrastructure.http.entity.OrderEvaluateRecv;
import com.welrolix.infrastructure.http.entity.OrderEvaluateSend;
import com.welrolix.model.ReviewCellModel;
import com.welrolix.ui.model.OrderEvaluatedEvent;
import com.solravia.android.extends_ui.activity.ActivityLauncher;
import com.solravia.android.extends_ui.item.ConsumerTypeProvider;
import com.solravia.android.loader.WorkTask;
import com.solravia.android.loader.WorkTask.Worker;
import com.solravia.android.ulfybus.EventBus;

class OrderEvaluateSubmitTask implements Worker {
    final OrderEvaluateListPage page;

    OrderEvaluateSubmitTask(OrderEvaluateListPage page) {
        this.page = page;
    }

    @Override
    public void doWork(WorkTask task) {
        try {
            task.notifyStart("提交评论...");
            OrderEvaluateSend request = new OrderEvaluateSend();
            request.order_id = this.page.orderId;
            request.star = this.page.star;
            request.content = "";
            request.comment = new OrderEvaluateSend.OrderGoodSendArray();
            for (ConsumerTypeProvider next : this.page.items) {
                // The cast throws for any other ConsumerTypeProvider, failing the whole submission
                // before anything is sent.
                ReviewCellModel reviewCell = (ReviewCellModel) next;
                OrderEvaluateSend.OrderGoodSend goodSend = new OrderEvaluateSend.OrderGoodSend();
                // Relies on the field layout set by OrderEvaluateListLoadTask.
                goodSend.order_goods_id = reviewCell.data.title;
                goodSend.order_id = this.page.orderId;
                goodSend.shop_id = reviewCell.data.data.seller.getShopId();
                goodSend.goods_id = reviewCell.data.data.id;
                goodSend.ver_id = reviewCell.data.data.name;
                goodSend.size_id = reviewCell.data.data.currency;
                // Per-goods star and text come from the cell's count and title, separate from the
                // order-level star set above.
                goodSend.star = reviewCell.count;
                goodSend.content = reviewCell.title;
                request.comment.add(goodSend);
            }
            OrderEvaluateRecv result = HttpHelper.submitOrderEvaluate(request);
            // A nonzero status throws with the server's value text, so it becomes the failure
            // message and the toast and event are skipped.
            if (result.status.intValue() != 0) {
                throw new Exception(result.value);
            }
            task.notifySuccess(result.value);
            OrderEvaluatedEvent event = new OrderEvaluatedEvent();
            // The toast is handed to the current activity's UI thread, and the event is posted
            // right after without waiting for it.
            ActivityLauncher.getCurrentActivity().runOnUiThread(new OrderEvaluateShowRunnable(this, result));
            EventBus.getDefault().post(event);
        } catch (Exception e) {
            task.notifyFailure(e.getMessage());
        }
    }
}
