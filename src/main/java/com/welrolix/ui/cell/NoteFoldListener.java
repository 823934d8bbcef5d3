/*
 * Keeps a note cell's expand-all control in step with its fold limiter: after measuring it is
 * visible only when the text can toggle, and after a state change only while the text is expanded.
 */
package com.welrolix.ui.cell;

import android.view.View;

import com.solravia.android.extends_ui.helper.FlexLineLimiter;

class NoteFoldListener implements FlexLineLimiter.FlexLineListener {
    final NoteCell note;

    NoteFoldListener(NoteCell note) {
        this.note = note;
    }

    @Override
    public void onMeasured(FlexLineLimiter flexLineLimiter) {
        note.expandAllText.setVisibility(flexLineLimiter.canToggle() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onStateChanged(FlexLineLimiter flexLineLimiter) {
        note.expandAllText.setVisibility(flexLineLimiter.isExpanded() ? View.VISIBLE : View.GONE);
    }
}
