/*
 * Runnable that dismisses the LoadingDialog given at construction when it runs; it also holds a
 * reference to its PgsListFragment owner.
 */
package com.welrolix.ui.fragment;

import com.welrolix.ui.view.LoadingDialog;

class DismissDialogRunnable implements Runnable {
    final LoadingDialog dialog;
     final PgsListFragment owner;
    DismissDialogRunnable(PgsListFragment owner, LoadingDialog dialog) {
         this.owner=owner;
         this.dialog=dialog;
     }

    public void run() {
        dialog.dismiss();
    }
}
