/*
 * Bridges the validator's validity callback to AddressEditView, re-running its commit-button check
 * whenever validity flips.
 */
package com.welrolix.ui.view;

class AddressInputWatcher implements com.solravia.android.extends_ui.helper.MultiTextValidator.ValidityListener {
    final AddressEditView owner;

    AddressInputWatcher(AddressEditView owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onValidChanged(boolean isValid) {
        owner.updateCommitState();
    }
}
