/*
 * Shop home page model rendered by ShopView. It keeps the banner, tab and product lists plus the
 * shop and paging state, and returns load workers. Its helpers append carousel headers with
 * matching toggle cells and pair goods into two-item rows. They never clear the lists they are
 * given.
 */
package com.welrolix.page;

import com.welrolix.model2.Carousel;
import com.welrolix.model.ListCellModel;
import com.welrolix.model.SpecHeader;
import com.welrolix.model.ToggleCellModel;
import com.welrolix.model2.CarouselLoader;
import com.welrolix.model2.Goods;
import com.welrolix.model2.Shop;
import com.welrolix.ui.view.ShopView;
import com.solravia.android.extends_ui.item.ItemConsumer;
import com.solravia.android.loader.PagedLoadTask;
import com.solravia.android.loader.WorkTask;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class ShopHomePage extends BasePage {
    public List<Object> banners = new ArrayList<>();
    public List<Object> tabs = new ArrayList<>();
    public List<Object> products = new ArrayList<>();

    public Shop category = new Shop();
    /**
     * Passed as the third argument to every fetchGoods call; nothing here changes it.
     */
    public int page = 1;
    public CarouselLoader banner = new CarouselLoader();

    @Override public Class<? extends ItemConsumer> getConsumerType() {return ShopView.class;}
    public WorkTask.Worker createLoadTask() {
        // Both factories give their worker this page instance.
        return new HomeLoadTask(this);
    }

    public PagedLoadTask.SimplePageLoader createLoader() {
        return new HomeLoader(this);
    }

    /**
     * Adds one SpecHeader to styles and one ToggleCellModel to items per carousel, so both lists
     * grow by the same count.
     */
    final void appendBanners(List<Carousel> banners, List<Object> styles, List<Object> items) {
        // An empty banner list adds nothing to either list.
        for (Carousel carousel : banners) {
            styles.add(new SpecHeader(carousel));
            items.add(new ToggleCellModel());
        }
    }

    /**
     * Two goods per row, e.g. 7 goods give 4 rows, the last with one item.
     */
    final void appendRows(List<Goods> rows, List<Object> styles) {
        // Pairs are taken in input order, indices 0 and 1, then 2 and 3; an empty list adds no
        // rows.
        for (int i = 0; i < rows.size(); i = i + 2) {
            List<Goods> group = new LinkedList<>();
            group.add(rows.get(i));
            if (i + 1 < rows.size()) {
                group.add(rows.get(i + 1));
            }
            // Each row gets its own group list, so rows never share one.
            styles.add(new ListCellModel(group));
        }
    }
}
