/*
 * Sends the quantity of every cart item to the server, one request per item, walking the shop
 * groups and then the items in each group. The first non-zero status stops the loop and reports
 * that response's value as the failure. Items before it have already been updated, and items after
 * it are not sent.
 */
package com.welrolix.page;

import com.welrolix.infrastructure.http.api.HttpHelper;
import com.welrolix.infrastructure.http.entity.ModifyShopCarGoodSend;
import com.welrolix.model2.SelectableItem;
import com.welrolix.model2.ShopGroup;
import com.solravia.android.loader.WorkTask;

import java.util.List;

import org.json.JSONObject;

class ModifyCartItemsTask implements WorkTask.Worker {
    final ShoppingCartPage page;

    ModifyCartItemsTask(ShoppingCartPage page) {
        this.page = page;
    }

    @Override
    public void doWork(WorkTask workTask) {
        try {
            workTask.notifyStart("正在处理...");
            // Unlike the delete task, this walks getItems for each group rather than
            // getSelectedItems.
            for (ShopGroup shopGroup : page.cart.getGroups()) {
                List<SelectableItem> items = page.cart.getItems(shopGroup);
                for (SelectableItem item : items) {
                    ModifyShopCarGoodSend send = new ModifyShopCarGoodSend();
                    send.size_id = item.goods.currency;
                    send.num = item.quantity;
                    JSONObject jsonObject = HttpHelper.editCartGood(send);
                    if (jsonObject.optInt("status") != 0) {
                        throw new Exception(jsonObject.optString("value"));
                    }
                }
            }
            workTask.notifySuccess("处理完成");
        } catch (Exception e) {
            workTask.notifyFailure(e.getMessage());
        }
    }
}
