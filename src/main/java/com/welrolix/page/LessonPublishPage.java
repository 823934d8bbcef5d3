/*
 * Holds the fields of a lesson being published (title, details, cover video file, optional tag and
 * linked goods) and creates the worker that uploads them.
 */
package com.welrolix.page;

import com.welrolix.model.CouponCellModel;
import com.welrolix.model.ShopCellModel;
import com.welrolix.model2.Goods;
import com.welrolix.ui.view.FormView;
import com.solravia.android.extends_ui.item.ConsumerTypeProvider;
import com.solravia.android.extends_ui.item.ItemConsumer;
import com.solravia.android.loader.WorkTask;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class LessonPublishPage extends BasePage {
    public String title;
    public String details;
    public File cover;
    public ShopCellModel tag;
    /**
     * The publish task joins the ids of these goods into its request. Change this list through
     * setGoods so that goodsItems stays matched.
     */
    public List<Goods> goods = new ArrayList<>();
    public List<ConsumerTypeProvider> goodsItems = new ArrayList<>();

    @Override
    public Class<? extends ItemConsumer> getConsumerType() {
        return FormView.class;
    }

    public WorkTask.Worker createPublishTask() {
        return new PublishLessonTask(this);
    }


    /**
     * Replaces both lists together so that goods and goodsItems stay index-aligned, with one
     * CouponCellModel wrapping each Goods.
     */
    public void setGoods(List<Goods> goods) {
        this.goods.clear();
        this.goods.addAll(goods);

        goodsItems.clear();
        for (Goods item : goods) {
            CouponCellModel shopCellModel = new CouponCellModel();
            shopCellModel.item = item;
            goodsItems.add(shopCellModel);
        }
    }
}
