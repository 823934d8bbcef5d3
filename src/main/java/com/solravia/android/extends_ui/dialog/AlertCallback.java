/*
 * Receives the AlertDialog after its confirm button dismissed it.
 */
package com.solravia.android.extends_ui.dialog;

import android.app.AlertDialog;

public interface AlertCallback {
    public void onConfirm(AlertDialog alertDialog);
}
