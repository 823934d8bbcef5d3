/*
 * Worker that loads withdrawal details onto WithdrawPageModel: the available money, a count and,
 * when the reply marks a bank card, that card as a BankCardPickCellModel.
 */
package com.welrolix.page;

import com.welrolix.model.BankCardPickCellModel;
import com.welrolix.infrastructure.http.api.HttpHelper;
import com.solravia.android.loader.WorkTask;

import org.json.JSONObject;

class WithdrawInfoLoadTask implements WorkTask.Worker {
    final WithdrawPageModel model;

    WithdrawInfoLoadTask(WithdrawPageModel model) {
        this.model = model;
    }

    @Override
    public void doWork(WorkTask task) {
        try {
            task.notifyStart("正在加载...");
            JSONObject result = HttpHelper.getLastBank();
            if (result.optInt("status") != 0) {
                throw new Exception(result.optString("value"));
            } else {
                // optJSONObject yields null if "value" is missing or not an object; the next read
                // then throws and the task reports failure.
                JSONObject valueJson = result.optJSONObject("value");
                model.money = valueJson.optString("money");
                model.count = valueJson.optInt("num");
                // Only is_bank 0 builds a card; any other value leaves bankCard as it was, which
                // is null on a fresh model.
                if (valueJson.optInt("is_bank") == 0) {
                    model.bankCard = new BankCardPickCellModel();
                    model.bankCard.data.cardNumber = valueJson.optString("bank_no");
                    model.bankCard.data.bankName = valueJson.optString("open_bank");
                    model.bankCard.data.bandId = valueJson.optString("bank_id");
                    model.bankCard.data.logo = valueJson.optString("bank_img_white");
                    model.bankCard.data.cardType = valueJson.optString("bank_type");
                }
            }
            task.notifySuccess("加载成功");
        } catch (Exception exception) {
            task.notifyFailure(exception.getMessage());
        }
    }
}
