/*
 * Shows a successful task's result as a toast; the result must be a CharSequence or the cast
 * throws.
 */
package com.welrolix.ui.cell;

import com.solravia.android.extends_ui.DimenUtils;
import com.solravia.android.loader.ui.ResultCallback;

class ShowToastCallback extends ResultCallback {
    final OrderCell owner;

    ShowToastCallback(OrderCell owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Object object) {
        DimenUtils.showToast((CharSequence) object);
    }
}
