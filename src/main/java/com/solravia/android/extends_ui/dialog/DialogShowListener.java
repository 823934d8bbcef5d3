/*
 * Runs when the Dialog actually appears: it registers the dialog, which changes nothing if its id
 * is already taken, starts the optional show animator, then calls the show callback.
 */
package com.solravia.android.extends_ui.dialog;

import android.content.DialogInterface;

class DialogShowListener implements DialogInterface.OnShowListener {
    private final BaseDialog dialog;

    DialogShowListener(BaseDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        DialogManager.getInstance().addDialog(dialog);
        if (dialog.showAnimator != null) {
            dialog.showAnimator.start();
        }
        if (dialog.showCallback != null) {
            dialog.showCallback.onShow(dialog);
        }
    }
}
