/*
 * Page model for choosing a size and quantity of one goods item before joining the cart. The
 * constructor turns goods.details into checkable rows with the first one selected. createJoinTask
 * hands this model to JoinShopCarTask, which reads goods, selectedSize and quantity when it builds
 * the request.
 */
package com.welrolix.page;

import com.welrolix.model.CheckableCellModel;
import com.welrolix.model2.Goods;
import com.welrolix.model2.GoodsSummary;
import com.welrolix.infrastructure.task.SubmitOperationTask;
import com.welrolix.ui.view.GoodSizePickView;
import com.solravia.android.extends_ui.item.ConsumerTypeProvider;
import com.solravia.android.extends_ui.item.ItemConsumer;
import com.solravia.android.loader.WorkTask;

import java.util.ArrayList;
import java.util.List;

public class GoodsSizeSelectModel extends BasePage {
    public int quantity = 1;
    public Goods goods;
    public GoodsSummary selectedSize;
    public List<ConsumerTypeProvider> sizeItems;

    public GoodsSizeSelectModel(Goods goods) {
        this.goods = goods;
        // goods.details must hold at least one entry; the first is preselected here and flagged in
        // the loop below, so with three sizes the selected flags are true, false, false.
        selectedSize = goods.details.get(0);
        sizeItems = new ArrayList<>();
        for (int i = 0; i < goods.details.size(); i ++) {
            GoodsSummary size = goods.details.get(i);
            CheckableCellModel selectSizeCellModel = new CheckableCellModel();
            selectSizeCellModel.selected = (i == 0);
            selectSizeCellModel.data = size;
            sizeItems.add(selectSizeCellModel);
        }
    }

    public WorkTask.Worker createJoinTask() {
        return new SubmitOperationTask().setPipe(new JoinShopCarTask(this));
    }

    @Override
    public Class<? extends ItemConsumer> getConsumerType() {
        return GoodSizePickView.class;
    }
}
