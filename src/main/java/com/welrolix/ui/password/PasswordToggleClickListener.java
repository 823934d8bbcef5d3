/*
 * Flips the owning toggle's visibility flag on each click, then refreshes so the icon and text
 * masking follow the new state.
 */
package com.welrolix.ui.password;

import android.view.View;

/**
 * password toggle clickListener
 *
 */
class PasswordToggleClickListener implements View.OnClickListener {
    final PasswordToggle toggle;

    PasswordToggleClickListener(PasswordToggle toggle) {
        this.toggle = toggle;
    }

    @Override
    public void onClick(View view) {
        toggle.passwordVisible = !toggle.passwordVisible;
        toggle.refresh();
    }
}
