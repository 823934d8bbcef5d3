/*
 * Runs on every dismissal of the Dialog, including outside touches, unregisters its BaseDialog
 * from DialogManager, then calls the dismiss callback.
 */
package com.solravia.android.extends_ui.dialog;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnDismissListener {
    final BaseDialog dialog;

    DialogDismissListener(BaseDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        DialogManager.getInstance().removeDialog(dialog);
        if (dialog.dismissCallback != null) {
            dialog.dismissCallback.onDismiss(dialog);
        }
    }
}
