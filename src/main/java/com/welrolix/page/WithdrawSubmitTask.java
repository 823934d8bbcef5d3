/*
 * Worker that submits a withdrawal of model.withdrawAmount to the card in model.bankCard and, on
 * success, posts a WalletRefreshEvent on the default EventBus before reporting success.
 */
package com.welrolix.page;

import com.welrolix.infrastructure.http.api.HttpHelper;
import com.welrolix.infrastructure.http.entity.GetMoneySend;
import com.welrolix.ui.view.WalletView;
import com.solravia.android.loader.WorkTask;
import com.solravia.android.ulfybus.EventBus;

import org.json.JSONObject;

class WithdrawSubmitTask implements WorkTask.Worker {
    final WithdrawPageModel model;

    WithdrawSubmitTask(WithdrawPageModel model) {
        this.model = model;
    }

    @Override
    public void doWork(WorkTask task) {
        try {
            task.notifyStart("正在操作...");
            GetMoneySend send = new GetMoneySend();
            // A null bankCard throws here, before any request is made, and is reported as a
            // failure.
            send.bank_id = model.bankCard.data.bandId;
            send.money = model.withdrawAmount;
            JSONObject result = HttpHelper.withdraw(send);
            // A non-zero status skips the event and reports the server's "value" text.
            if (result.optInt("status") != 0) {
                throw new Exception(result.optString("value"));
            } else {
                EventBus.getDefault().post(new WalletView.WalletRefreshEvent());
            }
            task.notifySuccess("操作成功");
        } catch (Exception exception) {
            task.notifyFailure(exception.getMessage());
        }
    }
}
