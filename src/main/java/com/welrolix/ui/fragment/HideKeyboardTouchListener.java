/*
 * Touch handler that asks the owning list fragment to hide the soft keyboard on every touch it
 * sees.
 */
package com.welrolix.ui.fragment;

import android.view.MotionEvent;
import android.view.View;

class HideKeyboardTouchListener implements View.OnTouchListener {

    final BaseListFragment mBaseListFragment;

    HideKeyboardTouchListener(BaseListFragment baseListFragment) {
        mBaseListFragment = baseListFragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        mBaseListFragment.hideSoftKeyboard();
        // Returning false leaves the event unconsumed, so the touched view still scrolls or clicks
        // as usual.
        return false;
    }

}
