/*
 * Hosts PgsListFragment2 as the whole screen by adding it to android.R.id.content.
 */
package com.welrolix.ui.activity;

import android.os.Bundle;

import com.welrolix.ui.fragment.PgsListFragment2;

public class PgsActivity extends com.welrolix.ui.activity.BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PgsListFragment2 contentFragment = new PgsListFragment2();
        // After recreation the fragment manager restores the earlier fragment, so the new instance
        // is added only on first creation.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, contentFragment, "homeActivityListFragment").commit();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
