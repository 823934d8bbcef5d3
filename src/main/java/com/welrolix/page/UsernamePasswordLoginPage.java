/*
 * Holds the state of the username/password login screen (username, password and loginType) and
 * hands out login workers for it. getConsumerType ties this page to UsernamePasswordLoginView.
 * Both worker kinds are given this page object itself.
 */
package com.welrolix.page;

import com.welrolix.ui.view.UsernamePasswordLoginView;
import com.solravia.android.extends_ui.item.ItemConsumer;
import com.solravia.android.loader.WorkTask;

public class UsernamePasswordLoginPage extends BasePage {
    /**
     * Values for loginType; account login is the default.
     */
    public static final int TYPE_ACCOUNT = 0;
    public static final int TYPE_PHONE = 1;

    public String username;
    public String password;
    public int loginType = TYPE_ACCOUNT;

    @Override
    public Class<? extends ItemConsumer> getConsumerType() {
        return UsernamePasswordLoginView.class;
    }

    /**
     * Returns a new worker on each call. It is given the page rather than the current username and
     * password values.
     */
    public WorkTask.Worker createAccountLoginTask() {
        return new AccountLoginTask(this);
    }

    /**
     * type is passed on unchanged to AccountApi.thirdPartyLogin.
     */
    public WorkTask.Worker createPhoneLoginTask(String phone, int type) {
        // The constructor takes type before phone, the reverse of this method's parameter order.
        return new PhoneLoginTask(this, type, phone);
    }
}
