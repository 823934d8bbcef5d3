/*
 * Handles the confirm button of MessageDialog: it dismisses the dialog, then passes it, cast to
 * AlertDialog as MessageDialog builds it, to the confirm callback if one is set.
 */
package com.solravia.android.extends_ui.dialog;

import android.app.AlertDialog;
import android.content.DialogInterface;

class ConfirmClickListener implements DialogInterface.OnClickListener {
    final MessageDialog dialog;

    ConfirmClickListener(MessageDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (this.dialog.confirmCallback != null) {
            this.dialog.confirmCallback.onConfirm((AlertDialog) dialog);
        }
    }
}
