/*
 * Right-button listener for the address form screen; it reads addressView on each click and asks
 * it to submit.
 */
package com.welrolix.ui.activity;

import android.view.View;

/**
 * The title bar's right button (添加/修改) submits the address form once it has loaded.
 */
class ReceiveAddressBackListener implements TitleRightButtonActivity.RightButtonListener {
    final AddReceiveGoodAddressActivity activity;

    ReceiveAddressBackListener(AddReceiveGoodAddressActivity activity) {
        this.activity = activity;
    }

    /**
     * A tap that comes before the form has loaded is dropped, not queued.
     */
    @Override
    public void onRightButtonClick(View rightButton) {
        // addressView is set by ReceiveAddressSaveListener when the form has loaded.
        if (activity.addressView != null) {
            activity.addressView.submit();
        }
    }
}
