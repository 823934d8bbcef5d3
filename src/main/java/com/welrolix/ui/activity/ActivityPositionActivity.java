/*
 * Shows a single location. Latitude and longitude from the launch extras are copied into a
 * CoordinateModel, which is then attached to the content frame under the title "见证地点".
 */
package com.welrolix.ui.activity;

import android.os.Bundle;

import com.welrolix.page.CoordinateModel;
import com.solravia.android.extends_ui.DimenUtils;
import com.solravia.android.extends_ui.activity.ActivityLauncher;

public class ActivityPositionActivity extends TitleContentActivity {
	private CoordinateModel positionModel;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("见证地点");
		positionModel = new CoordinateModel();
		// getDouble gives 0.0 for a missing key, so absent extras put the point at 0, 0.
		positionModel.latitude = ActivityLauncher.getExtras().getDouble("latitude");
		positionModel.longitude = ActivityLauncher.getExtras().getDouble("longitude");
		DimenUtils.attachModel(positionModel, getContentFrame());
	}
}
