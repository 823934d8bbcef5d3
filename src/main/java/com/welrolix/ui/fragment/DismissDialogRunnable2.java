/*
 * Runnable posted with a delay to close a LoadingDialog; only the dialog is touched, though the
 * fragment reference is kept too.
 */
package com.welrolix.ui.fragment;

import com.welrolix.ui.view.LoadingDialog;

class DismissDialogRunnable2 implements Runnable{
    final WebViewFragment fragment;
    final LoadingDialog dialog;
    DismissDialogRunnable2(WebViewFragment fragment,LoadingDialog dialog){
        this.fragment=fragment;
        this.dialog=dialog;
    }

    @Override
    public void run() {dialog.dismiss();}
}
