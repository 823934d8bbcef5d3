/*
 * Touch hook on a RefreshListFragment view that asks the fragment to hide the soft keyboard on
 * every touch event, including each move, not only on the first press.
 */
package com.welrolix.ui.fragment;

import android.view.MotionEvent;
import android.view.View;

class RefreshListHideKeyboardTouchListener implements View.OnTouchListener {
    final RefreshListFragment fragment;
    RefreshListHideKeyboardTouchListener(RefreshListFragment fragment) {
         this.fragment=fragment;
     }
    public boolean onTouch(View v, MotionEvent event) {
        fragment.hideSoftKeyboard();
        // Returns false so the list still gets the touch and scrolls normally.
        return false;
    }
}
