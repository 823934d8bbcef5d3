/*
 * Debounced click listener used by the wallet binder; it hands each accepted click and its view to
 * the activity's onClick.
 */
package com.welrolix.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class WalletClickListener5 extends DebouncingOnClickListener {
    final MyWalletActivity$$ViewBinder binder;
    final MyWalletActivity activity;

    WalletClickListener5(MyWalletActivity$$ViewBinder binder, MyWalletActivity activity){
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }
}
