/*
 * Worker that filters the cached contacts of an AddressBookSearchModel by keyword. It loads
 * contacts if needed, rebuilds results from the entries whose email slot contains the keyword, and
 * reports success. An empty keyword or no matches is reported as failure with 没有搜索结果.
 */
package com.welrolix.page;

import com.welrolix.model.SettingsItem;
import com.solravia.android.loader.WorkTask;
import com.solravia.core.util.NumberFormatter;

class ContactSearchTask implements WorkTask.Worker {
    final AddressBookSearchModel presenter;

    ContactSearchTask(AddressBookSearchModel presenter) {
        this.presenter = presenter;
    }

    @Override
    public void doWork(WorkTask task) {
        try {
            task.notifyStart("正在搜索...");
            // 加载联系人
            presenter.loadContacts();

            // An empty keyword fails before results is cleared, so the previous results stay in
            // place.
            if (NumberFormatter.isEmpty(presenter.keyword)) {
                throw new Exception("没有搜索结果");
            }
            // Clearing and refilling happen under the results list's lock. Other code that also
            // synchronizes on this list never sees a half-built result.
            synchronized (presenter.results) {
                presenter.results.clear();
                for (SettingsItem s : presenter.contacts) {
                    // 搜索名字
                    if (s.settings.getEmail().contains(presenter.keyword)) {
                        // 标记关键字
                        s.text = presenter.keyword;
                        // Matching uses String.contains, so it is a case-sensitive substring test:
                        // the keyword "abc" matches "xabcx" but not "ABC".
                        presenter.results.add(s);
                    }
                }
            }
            // No matches is reported as failure with the same message as an empty keyword.
            if (presenter.results.size() == 0) {
                throw new Exception("没有搜索结果");
            }
            task.notifySuccess("搜索成功");
        } catch (Exception e) {
            task.notifyFailure(e.getMessage());
        }
    }
}
