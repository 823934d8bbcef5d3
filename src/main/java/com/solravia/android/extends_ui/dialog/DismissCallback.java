/*
 * Receives the BaseDialog after its Dialog has been dismissed and unregistered.
 */
package com.solravia.android.extends_ui.dialog;

public interface DismissCallback {
public void onDismiss(BaseDialog dialog);
}
