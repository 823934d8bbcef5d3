/*
 * Adds the bank card held on the page. It first asks the server to look up the card number, then
 * submits the holder name, number and phone, and posts a BankCardAddedEvent once both calls
 * succeed. A non-zero status from either call stops the sequence, and that response's value text
 * becomes the failure message.
 */
package com.welrolix.page;

import com.welrolix.infrastructure.http.api.HttpHelper;
import com.welrolix.infrastructure.http.entity.AddBankCardSend;
import com.welrolix.infrastructure.http.entity.SearchCardBankSend;
import com.welrolix.ui.model.BankCardAddedEvent;
import com.solravia.android.loader.WorkTask;
import com.solravia.android.ulfybus.EventBus;

import org.json.JSONObject;

class AddBankCardTask implements WorkTask.Worker {
    final BankCardPage page;

    AddBankCardTask(BankCardPage page) {
        this.page = page;
    }

    @Override
    public void doWork(WorkTask workTask) {
        try {
            workTask.notifyStart("正在添加...");

            {
                // The lookup runs first, so an unrecognised card number fails before any add
                // request is sent. The enclosing block keeps request and jsonObject free to be
                // declared again below.
                SearchCardBankSend request = new SearchCardBankSend();
                request.bank_card = page.card.cardNumber;

                JSONObject jsonObject = HttpHelper.searchCardBank(request);
                if (jsonObject.optInt("status") != 0) {
                    throw new Exception(jsonObject.optString("value"));
                }
            }


            AddBankCardSend request = new AddBankCardSend();
            request.bank_username = page.card.holderName;
            request.bank_card = page.card.cardNumber;
            request.bank_mobile = page.card.phone;

            JSONObject jsonObject = HttpHelper.addBankCard(request);
            if (jsonObject.optInt("status") != 0) {
                throw new Exception(jsonObject.optString("value"));
            }

            // Posted only after the add returns status 0, so listeners never receive an event for
            // a rejected card.
            EventBus.getDefault().post(new BankCardAddedEvent());

            workTask.notifySuccess("添加成功");
        } catch (Exception e) {
            workTask.notifyFailure(e.getMessage());
        }
    }
}
