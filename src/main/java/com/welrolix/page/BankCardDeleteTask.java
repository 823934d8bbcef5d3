/*
 * Worker that deletes the bank card at a given position of an ItemListModel's items: it sends that
 * card's bandId to the server through HttpHelper and removes the item locally only if the reply
 * succeeds.
 */
package com.welrolix.page;

import com.welrolix.infrastructure.http.api.HttpHelper;
import com.welrolix.infrastructure.http.entity.DeleteBankCardSend;
import com.welrolix.model.ContentHolder;
import com.solravia.android.loader.WorkTask;
import com.solravia.android.loader.WorkTask.Worker;

import org.json.JSONObject;

class BankCardDeleteTask implements Worker {
    final ItemListModel page;
    final int position;

    BankCardDeleteTask(ItemListModel page, int position) {
        this.page = page;
        this.position = position;
    }

    @Override
    public void doWork(WorkTask task) {
        try {
            task.notifyStart("正在操作...");
            DeleteBankCardSend request = new DeleteBankCardSend();
            // position must index a ContentHolder in items; the item is read here, before the
            // request.
            request.card_id = ((ContentHolder) this.page.items.get(this.position)).content.bandId;
            JSONObject result = HttpHelper.deleteBankCard(request);
            // A nonzero status becomes an exception carrying the server's value text, which the
            // catch block reports, so the item is kept.
            if (result.optInt("status") != 0) {
                throw new Exception(result.optString("value"));
            }
            this.page.items.remove(this.position);
            task.notifySuccess("操作成功");
        } catch (Exception e) {
            task.notifyFailure(e.getMessage());
        }
    }
}
