/*
 * Shows the phone-contact list in R.id.container. It gives PhoneContactsFragment arguments that
 * turn on initial letters and the side slider bar, and it reports page resume and pause to Umeng
 * analytics.
 */
package com.welrolix.ui.activity;

import android.os.Bundle;

import com.welrolix.R;
import com.hyphenate.chatui.ui.PhoneContactsFragment;
import com.umeng.analytics.MobclickAgent;

public class PhoneContactsActivity extends com.welrolix.ui.activity.BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phonecontacts);

        if (getActionBar() != null) {
            getActionBar().show();
        }

        setTitle(R.string.phonecontact);
        setBackText(R.string.add_friend);

        PhoneContactsFragment contactsFragment = new PhoneContactsFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_show_initialLetter", true);
        bundle.putBoolean("is_show_slider_bar", true);
        contactsFragment.setArguments(bundle);
        // After recreation the fragment manager restores the earlier fragment, so a new one is
        // added only on first creation.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.container, contactsFragment).commit();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with MobclickAgent.onPause in onPause, so each visit to this screen is reported
        // as a start and an end.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

}
