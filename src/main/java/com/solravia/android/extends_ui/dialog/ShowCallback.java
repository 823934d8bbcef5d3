/*
 * Receives the BaseDialog once its Dialog has been shown and registered.
 */
package com.solravia.android.extends_ui.dialog;

public interface ShowCallback {
    public void onShow(BaseDialog dialog);
}
