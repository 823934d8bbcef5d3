/*
 * Tracks a drag on the banner pager: a move sets ShopView.touching, a lift or cancel clears it,
 * and a down leaves it unchanged. Returning false lets the pager still handle every event.
 */
package com.welrolix.ui.view;

import android.view.MotionEvent;
import android.view.View;

class ShopTouchListener implements View.OnTouchListener {
    final ShopView shop;
    ShopTouchListener(ShopView shop) {this.shop = shop;}

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case android.view.MotionEvent.ACTION_MOVE:
                shop.touching = true;
                break;
            case android.view.MotionEvent.ACTION_UP:
            case android.view.MotionEvent.ACTION_CANCEL:
                shop.touching = false;
                break;
        }
        return false;
    }
}
