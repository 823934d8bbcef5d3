/*
 * An EditText that finishes its hosting ReplyCommentActivity when Back reaches it before the input
 * method, while the input method manager reports being active. The event is then still passed to
 * the default handling. Each constructor keeps its context for this check.
 */
package com.welrolix.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.welrolix.ui.activity.ReplyCommentActivity;

public class CustomEditText extends EditText {

	private Context context;

	public CustomEditText(Context context) {
		super(context);
		this.context = context;
	}

	public CustomEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	public CustomEditText(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.context = context;
	}

	@Override
	public boolean dispatchKeyEventPreIme(KeyEvent event) {
        // Only the key code is checked, so both Back down and Back up call finish. The context
        // must be a ReplyCommentActivity, or the cast fails.
        if (context != null) {
            InputMethodManager imm = (InputMethodManager) context
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm.isActive()) {
                if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                    ((ReplyCommentActivity)context).finish();
                }
            }
        }
		return super.dispatchKeyEventPreIme(event);
	}

}
