/*
 * Submits the comment box when the keyboard's send action or an Enter key fires. The user must
 * pass LoginChecker.ensureLoggedIn; an empty box shows a toast, and otherwise the text goes to
 * LessonDetailsView.requestComment.
 */
package com.welrolix.ui.view;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.welrolix.util.LoginChecker;
import com.solravia.android.extends_ui.DimenUtils;

class CommentEditorActionListener implements TextView.OnEditorActionListener {
    final LessonDetailsView owner;

    CommentEditorActionListener(LessonDetailsView owner) {
        this.owner = owner;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Any other action returns false so default handling runs; a null event with a non-send
        // action is passed on too.
        if (actionId != EditorInfo.IME_ACTION_SEND && (event == null || event.getKeyCode() != KeyEvent.KEYCODE_ENTER)) {
            return false;
        }
        if (LoginChecker.ensureLoggedIn()) {
            if (DimenUtils.isEmpty(owner.commentEdit)) {
                DimenUtils.showToast("评论内容不能为空");
            } else {
                owner.requestComment(owner.commentEdit.getText().toString());
            }
        }
        // True is returned for send or Enter even when login fails or the box is empty, so the
        // event is consumed either way.
        return true;
    }
}
