/*
 * Holds the state of an address edit screen and creates its two workers, which read and write this
 * page's public fields directly. createSaveTask pairs a ConfirmOrderTask with AddressEditHandler,
 * which fills address and rows from the response. createLoadTask pairs a CartPayTask with
 * AddressSubmitHandler, which puts address into its request.
 */
package com.welrolix.page;

import com.welrolix.model2.GroupSelection;
import com.welrolix.model2.Order2;
import com.welrolix.model2.SaleItem;
import com.welrolix.infrastructure.task.CartPayTask;
import com.welrolix.infrastructure.task.ConfirmOrderTask;
import com.welrolix.ui.view.ConfirmOrderView;
import com.solravia.android.extends_ui.item.ItemConsumer;
import com.solravia.android.loader.WorkTask;

import java.util.List;

public class AddressEditPage extends BasePage {
    /** 用于保存服务器返回的最新信息 */
    public Order2 address;

    public List<Object> rows;

    /**
     * Whether region is null decides the request type AddressSubmitHandler sends: 1 when set, 2
     * when null.
     */
    public GroupSelection region;
    public SaleItem original;

    public WorkTask.Worker createSaveTask() {
        return new ConfirmOrderTask().setPipe(new AddressEditHandler(this));
    }

    public WorkTask.Worker createLoadTask() {
        return new CartPayTask().setPipe(new AddressSubmitHandler(this));
    }

    @Override
    public Class<? extends ItemConsumer> getConsumerType() {
        return ConfirmOrderView.class;
    }
}
