/*
 * Click handler for the OK button of the JavaScript prompt dialog. At click time it reads the
 * EditText's current text and confirms the JsPromptResult with it, so prompt() returns what the
 * user typed, or the prefilled default if it was left unchanged.
 */
package com.welrolix.util;

import android.content.DialogInterface;
import android.webkit.JsPromptResult;
import android.widget.EditText;

class JsPromptConfirmListener implements DialogInterface.OnClickListener {
    final CustomWebChromeClient outer;

    final JsPromptResult result;

    final EditText editText;

    JsPromptConfirmListener(CustomWebChromeClient outer, JsPromptResult result,
            EditText editText) {
        this.outer = outer;
        this.result = result;
        this.editText = editText;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        result.confirm(editText.getText().toString());
    }

}
