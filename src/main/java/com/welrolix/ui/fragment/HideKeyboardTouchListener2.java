package com.welrolix.ui.fragment;

import android.view.MotionEvent;
import android.view.View;

class HideKeyboardTouchListener2 implements View.OnTouchListener {
    final RefreshListFragment fragment;
    HideKeyboardTouchListener2(RefreshListFragment fragment) {
         this.fragment=fragment;
     }
    public boolean onTouch(View v, MotionEvent event) {
        fragment.hideSoftKeyboard();
        // Returns false so the list still gets the touch and scrolls normally.
        return false;
    }
}
