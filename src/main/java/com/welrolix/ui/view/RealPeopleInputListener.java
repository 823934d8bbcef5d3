package com.welrolix.ui.view;

import com.solravia.android.extends_ui.helper.MultiTextValidator;

/**
 * Rechecks the commit button of RealPeopleConfirmView whenever validity of the name and ID card
 * fields changes, so text and images are judged together.
 */
final class RealPeopleInputListener implements MultiTextValidator.ValidityListener {
    private final RealPeopleConfirmView owner;RealPeopleInputListener(RealPeopleConfirmView owner) {this.owner = owner;}
    @Override public void onValidChanged(boolean isValid) {
        owner.refreshCommitState();
    }
}
