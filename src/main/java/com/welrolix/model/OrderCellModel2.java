/*
 * Order row model that keeps an Order plus one SortableCellModel child for each Goods in the
 * order's shop, shown by OrderCell. It also hands out a worker for each order action. The workers
 * hold this model and read data only when they run, so calling setData between creating and
 * running a worker changes which order it acts on.
 */
package com.welrolix.model;

import com.welrolix.model2.Goods;
import com.welrolix.model2.Order;
import com.welrolix.ui.cell.OrderCell;
import com.solravia.android.extends_ui.item.ItemConsumer;
import com.solravia.android.loader.WorkTask;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OrderCellModel2 extends BaseItem implements Serializable {
    public Order data;
    public List<Object> items = new ArrayList<Object>();
    /**
     * Leaves data null and items empty; workers built from this state fail inside doWork and
     * report through notifyFailure.
     */
    public OrderCellModel2() {
    }


    public OrderCellModel2(Order data) {
        setData(data);
    }

    /**
     * Clearing first keeps items in step with the new order when data is replaced. If getShop() or
     * getGoods() returns null, this throws after data has already been set and items emptied.
     */
    public void setData(Order data) {
        items.clear();
        this.data = data;
        for (Goods item : data.getShop().getGoods()) {
            items.add(new SortableCellModel(item));
        }
    }

    public WorkTask.Worker createSubmitAction() {
        return new SubmitOrderTask(this);
    }

    public WorkTask.Worker createDeleteAction() {
        return new DeleteOrderTask(this);
    }

    public WorkTask.Worker createCancelAction() {
        return new CancelOrderTask(this);
    }

    public WorkTask.Worker createPayAction(int type) {
        return new PayOrderTask(this,type);
    }

    public WorkTask.Worker createConfirmReceiveAction() {
        return new ConfirmReceiveTask(this);
    }

    public WorkTask.Worker createConfirmAction() {
        return new ConfirmOrderTask(this);
    }

    @Override
    public Class<? extends ItemConsumer> getConsumerType() {
        return OrderCell.class;
    }
}
