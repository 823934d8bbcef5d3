/*
 * Runnable that closes the popup window of the given PopupTipper; PopupTipper posts it with a
 * delay after showing a timed message.
 */
package com.welrolix.util;

class DismissPopupTask implements Runnable {

    final PopupTipper owner;

    DismissPopupTask(PopupTipper popupTipper) {
        this.owner = popupTipper;
    }

    @Override
    public void run() {
        owner.popupWindow.dismiss();
    }
}
