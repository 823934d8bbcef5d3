/*
 * Forwards each validity change from the form's text validator to
 * ProducerInfoView.updateCommitState, which ignores the flag and rechecks every condition itself.
 */
package com.welrolix.ui.view;

import com.solravia.android.extends_ui.helper.MultiTextValidator;

class ProducerValidityListener implements MultiTextValidator.ValidityListener {
    final ProducerInfoView owner;
    ProducerValidityListener(ProducerInfoView producerInfoView) {
        owner = producerInfoView;
    }

    @Override
    public void onValidChanged(boolean isValid) {
        owner.updateCommitState();
    }
}
