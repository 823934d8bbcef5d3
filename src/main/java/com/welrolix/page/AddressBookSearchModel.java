/*
 * Page state for searching the chat contact list by keyword. loadContacts copies contacts from
 * HuanXinHelper once into SettingsItem entries. ContactSearchTask reads keyword and contacts and
 * fills results.
 */
package com.welrolix.page;

import com.welrolix.model.SettingsItem;
import com.welrolix.ui.view.AddressBookSearchView;
import com.hyphenate.chatui.HuanXinHelper;
import com.hyphenate.chatui.domain.EaseUser;
import com.solravia.android.extends_ui.item.ItemConsumer;
import com.solravia.android.loader.WorkTask;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AddressBookSearchModel extends BasePage {
    public String keyword;  // 搜索关键词
    public List<Object> results = new ArrayList<Object>();  // 搜索结果

    /**
     * Acts as a cache: once filled, it is not refreshed while this model lives.
     */
    List<SettingsItem> contacts = new ArrayList<SettingsItem>();  // 通讯录列表

    public WorkTask.Worker newSearchTask() {
        return new ContactSearchTask(this);
    }

    /**
     * Returns at once when contacts were already loaded, so a later search uses the first snapshot
     * of the contact list.
     */
    final void loadContacts() {
        if (contacts.size() > 0) {
            return;
        }
        Map<String, EaseUser> contactList = HuanXinHelper.getInstance().getContactList();
        for (String key : contactList.keySet()) {
            EaseUser user = contactList.get(key);
            if (null != user) {
                // 记录联系人
                SettingsItem item = new SettingsItem();
                // EaseUser fields are stored in unrelated settings slots: username goes to userId,
                // avatar to province and show_name to email. ContactSearchTask matches the keyword
                // against email, which is the show_name.
                item.settings.setUserId(user.getUsername());
                item.settings.setProvince(user.getAvatar());
                item.settings.setEmail(user.getShow_name());

                contacts.add(item);
            }
        }
    }

    @Override
    public Class<? extends ItemConsumer> getConsumerType() {
        return AddressBookSearchView.class;
    }
}
