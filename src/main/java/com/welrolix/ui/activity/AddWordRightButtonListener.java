/*
 * Saves the word view's content when the title bar's right button is tapped, passing the
 * activity's isNewWord flag.
 */
package com.welrolix.ui.activity;

import android.view.View;

class AddWordRightButtonListener implements TitleRightButtonActivity.RightButtonListener {
	final ActivityAddNoteAddOrModifyWordActivity activity;

	AddWordRightButtonListener(ActivityAddNoteAddOrModifyWordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRightButtonClick(View view) {
		activity.wordView.saveContent(activity.isNewWord);
	}
}
