/*
 * Click handler that empties the EditText held by its ClearTextBinder, reading the binder's
 * package-private field directly.
 */
package com.solravia.android.extends_ui.helper;

import android.view.View;

class ClearClickListener implements View.OnClickListener {
    final ClearTextBinder binder;

    ClearClickListener(ClearTextBinder binder) {
        this.binder = binder;
    }

    @Override
    public void onClick(View v) {
        binder.editText.setText("");
    }
}
