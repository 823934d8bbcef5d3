/*
 * Passes every validity change from the form validator on to
 * VolunteerCompleteInfoView.updateCommitButton and ignores the new flag, because that method
 * rereads validity itself.
 */
package com.welrolix.ui.view;

import com.solravia.android.extends_ui.helper.MultiTextValidator;

class ValidityChangeListener implements MultiTextValidator.ValidityListener {
    final VolunteerCompleteInfoView view;

    ValidityChangeListener(VolunteerCompleteInfoView volunteerCompleteInfoView) {
        this.view = volunteerCompleteInfoView;
    }

    @Override
    public void onValidChanged(boolean isValid) {
        this.view.updateCommitButton();
    }
}
