/*
 * Deletes the selected cart entries on the server, then from the local cart, then rebuilds the
 * page's sections. The values of the selected items are joined into one string and sent in a
 * single request. Only a zero status lets the local removal happen, so a rejected request leaves
 * both the cart and the display unchanged.
 */
package com.welrolix.page;

import android.util.Log;

import com.welrolix.infrastructure.http.api.HttpHelper;
import com.welrolix.infrastructure.http.entity.DeleteShopCarGoodSend;
import com.welrolix.model.ProductSection;
import com.welrolix.model2.SelectableItem;
import com.welrolix.model2.ShopGroup;
import com.solravia.android.loader.WorkTask;

import java.util.List;

import org.json.JSONObject;

class DeleteCartItemsTask implements WorkTask.Worker {
    final ShoppingCartPage page;

    DeleteCartItemsTask(ShoppingCartPage page) {
        this.page = page;
    }

    @Override
    public void doWork(WorkTask workTask) {
        try {
            workTask.notifyStart("正在操作...");
            // Commas go only between entries; for example, three selected items with
            // goods.currency values a, b and c give "a,b,c". With no selection the string is empty
            // and is still sent.
            StringBuffer sb = new StringBuffer();
            List<SelectableItem> items = page.cart.getSelectedItems();
            for (int i = 0; i < items.size(); i++) {
                sb.append(items.get(i).goods.currency);
                if (i < items.size() - 1) {
                    sb.append(',');
                }
            }
            DeleteShopCarGoodSend send = new DeleteShopCarGoodSend();
            send.size_id = sb.toString();
            JSONObject jsonObject = HttpHelper.deleteCartGood(send);
            // 处理返回数据
            if (jsonObject.optInt("status") != 0) {
                // A non-zero status carries the server's message in value, which becomes the
                // failure text.
                throw new Exception(jsonObject.optString("value"));
            }
            // 删除物品
            page.cart.removeSelectedItems();
            // 保存所做的修改之后重新设置显示的内容
            page.items.clear();
            // Rebuilt the same way as after a load: one ProductSection for each group the cart
            // still reports.
            for (ShopGroup shopGroup : page.cart.getGroups()) {
                ProductSection section = new ProductSection(shopGroup, page.cart.getItems(shopGroup));
                page.items.add(section);
            }
            workTask.notifySuccess("操作成功...");
        } catch (Exception e) {
            // Logged under the tag error before the failure is reported with the exception
            // message.
            Log.e("error", "删除错误", e);
            workTask.notifyFailure(e.getMessage());
        }
    }
}
