/*
 * Shows the description field's length against a fixed 100 in ProducerInfoView's counter, so a
 * length of 37 reads "37/100".
 */
package com.welrolix.ui.view;

import com.solravia.android.extends_ui.helper.LengthWatcher;

class DescribeCountListener implements LengthWatcher.LengthListener {
    final ProducerInfoView owner;
    DescribeCountListener(ProducerInfoView producerInfoView) {
        owner = producerInfoView;
    }

    @Override
    public void onLengthChanged(int length) {
        owner.describeCountText.setText(length + "/100");
    }
}
