/*
 * Worker that fetches the user's bank cards, converts each JSON entry into a BankCardPickCellModel
 * and stores them in BankCardListModel.bankCards for the list view.
 */
package com.welrolix.page;

import com.welrolix.model.BankCardPickCellModel;
import com.welrolix.infrastructure.http.api.HttpHelper;
import com.solravia.android.loader.WorkTask;

import org.json.JSONArray;
import org.json.JSONObject;

class BankCardListLoadTask implements WorkTask.Worker {
    final BankCardListModel model;

    BankCardListLoadTask(BankCardListModel model) {
        this.model = model;
    }

    @Override
    public void doWork(WorkTask task) {
        try {
            task.notifyStart("正在加载...");
            JSONObject result = HttpHelper.getUserBank();
            // A non-zero status is treated as an error whose message is the "value" string; it is
            // thrown so the single catch below reports it.
            if (result.optInt("status") != 0) {
                throw new Exception(result.optString("value"));
            } else {
                // Cleared before parsing so a reload replaces rather than appends; if the list
                // then proves empty, bankCards stays empty and the task fails.
                model.bankCards.clear();
                JSONArray bankCardList = result.optJSONArray("value");
                // optJSONArray returns null when "value" is missing or not an array, so a missing
                // list and a zero-length list both reach the empty-list failure.
                if (bankCardList != null && bankCardList.length() > 0) {
                    for (int i = 0; i < bankCardList.length(); i ++) {
                        JSONObject bankCard = bankCardList.optJSONObject(i);
                        BankCardPickCellModel cellModel = new BankCardPickCellModel();
                        cellModel.data.bandId = bankCard.optString("band_id");
                        cellModel.data.cardNumber = bankCard.optString("bank_card");
                        cellModel.data.phone = bankCard.optString("bank_mobile");
                        cellModel.data.bankName = bankCard.optString("bank_name");
                        cellModel.data.cardType = bankCard.optString("bank_type");
                        cellModel.data.logo = bankCard.optString("bank_img_dust");
                        cellModel.data.holderName = bankCard.optString("bank_username");
                        model.bankCards.add(cellModel);
                    }
                } else {
                    throw new Exception("银行卡列表为空");
                }
                task.notifySuccess("加载成功");
            }
        } catch (Exception exception) {
            task.notifyFailure(exception.getMessage());
        }
    }
}
