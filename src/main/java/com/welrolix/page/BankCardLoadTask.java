/*
 * Worker that fetches the user's bank cards from the server and fills an ItemListModel's items
 * with one ContentHolder per card. The reply's status is checked first; the value array is then
 * mapped field by field into each holder's content.
 */
package com.welrolix.page;

import com.welrolix.infrastructure.http.api.HttpHelper;
import com.welrolix.model.ContentHolder;
import com.solravia.android.loader.WorkTask;
import com.solravia.android.loader.WorkTask.Worker;

import org.json.JSONArray;
import org.json.JSONObject;

class BankCardLoadTask implements Worker {
    final ItemListModel page;

    BankCardLoadTask(ItemListModel page) {
        this.page = page;
    }

    @Override
    public void doWork(WorkTask task) {
        try {
            task.notifyStart("正在加载...");
            JSONObject result = HttpHelper.getUserBank();
            // A nonzero status throws before clear, so the existing list survives a failed load
            // and the server's value text becomes the failure message.
            if (result.optInt("status") != 0) {
                throw new Exception(result.optString("value"));
            }
            this.page.items.clear();
            JSONArray cards = result.optJSONArray("value");
            // A missing or non-array value leaves items empty but still reports success.
            if (cards != null) {
                for (int i = 0; i < cards.length(); i++) {
                    JSONObject card = cards.optJSONObject(i);
                    ContentHolder contentHolder = new ContentHolder();
                    // Each JSON key fills one content field, for example bank_card becomes
                    // cardNumber; optString gives a default instead of throwing when a key is
                    // absent.
                    contentHolder.content.bandId = card.optString("band_id");
                    contentHolder.content.cardNumber = card.optString("bank_card");
                    contentHolder.content.phone = card.optString("bank_mobile");
                    contentHolder.content.bankName = card.optString("bank_name");
                    contentHolder.content.cardType = card.optString("bank_type");
                    contentHolder.content.image = card.optString("bank_img_white");
                    contentHolder.content.holderName = card.optString("bank_username");
                    contentHolder.content.color = card.optString("bgcolor");
                    this.page.items.add(contentHolder);
                }
            }
            task.notifySuccess("加载成功");
        } catch (Exception e) {
            task.notifyFailure(e.getMessage());
        }
    }
}
