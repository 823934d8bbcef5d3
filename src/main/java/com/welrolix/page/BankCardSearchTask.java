/*
 * Looks up the bank for the card number on the page and, on status 0, stores the returned value
 * text as the card's bankName.
 */
package com.welrolix.page;

import com.welrolix.infrastructure.http.api.HttpHelper;
import com.welrolix.infrastructure.http.entity.SearchCardBankSend;
import com.solravia.android.loader.WorkTask;

import org.json.JSONObject;

class BankCardSearchTask implements WorkTask.Worker {
    final BankCardPage page;

    BankCardSearchTask(BankCardPage page) {
        this.page = page;
    }

    @Override
    public void doWork(WorkTask workTask) {
        try {
            workTask.notifyStart("正在查询...");

            SearchCardBankSend request = new SearchCardBankSend();
            request.bank_card = page.card.cardNumber;

            JSONObject jsonObject = HttpHelper.searchCardBank(request);
            // On a non-zero status, value becomes the error message instead. bankName is therefore
            // written only on success and keeps its earlier value otherwise.
            if (jsonObject.optInt("status") != 0) {
                throw new Exception(jsonObject.optString("value"));
            }
            page.card.bankName = jsonObject.optString("value");

            workTask.notifySuccess("查询成功");
        } catch (Exception e) {
            workTask.notifyFailure(e.getMessage());
        }
    }
}
