/*
 * Listens for text length changes and writes the count over 100 into the describeCountText field
 * of the VolunteerCompleteInfoView it was built with.
 */
package com.welrolix.ui.view;

import com.solravia.android.extends_ui.helper.LengthWatcher;

class VolunteerDescribeCountListener implements LengthWatcher.LengthListener {
    final VolunteerCompleteInfoView view;

    VolunteerDescribeCountListener(VolunteerCompleteInfoView volunteerCompleteInfoView) {
        this.view = volunteerCompleteInfoView;
    }

    @Override
    public void onLengthChanged(int length) {
        // Example: 37 characters shows "37/100". The 100 is display only; nothing here limits the
        // length.
        this.view.describeCountText.setText(length + "" + "/100");
    }
}
