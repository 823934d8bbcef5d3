/*
 * Worker that fetches the wallet through HttpHelper and copies its withdraw, money and commission
 * strings onto the WithdrawPage.
 */
package com.welrolix.page;

import com.welrolix.infrastructure.http.api.HttpHelper;
import com.solravia.android.loader.WorkTask;
import com.solravia.android.loader.WorkTask.Worker;

import org.json.JSONObject;

class WithdrawLoadTask implements Worker {
    final WithdrawPage page;

    WithdrawLoadTask(WithdrawPage page) {
        this.page = page;
    }

    @Override
    public void doWork(WorkTask task) {
        try {
            task.notifyStart("正在加载...");
            JSONObject result = HttpHelper.getWallet();
            // A nonzero status throws with the server's value text before any field is written,
            // leaving the page unchanged.
            if (result.optInt("status") != 0) {
                throw new Exception(result.optString("value"));
            }
            // If value is missing or not an object, wallet is null and the next line throws, which
            // the catch block reports as a failure.
            JSONObject wallet = result.optJSONObject("value");
            this.page.withdrawAmount = wallet.optString("withdraw");
            this.page.money = wallet.optString("money");
            this.page.commission = wallet.optString("commission");
            task.notifySuccess("加载成功");
        } catch (Exception e) {
            task.notifyFailure(e.getMessage());
        }
    }
}
