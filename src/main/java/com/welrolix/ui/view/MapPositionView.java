/*
 * Centres the map on one coordinate and marks it. bindData turns the CoordinateModel's latitude
 * and longitude into a LatLng, moves the map status to that point and adds a marker drawn with an
 * icon from the app's assets.
 */
package com.welrolix.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import com.welrolix.R;
import com.welrolix.page.CoordinateModel;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.solravia.android.extends_ui.ui_inject.Layout;
import com.solravia.android.extends_ui.ui_inject.ViewById;

@Layout(id = R.layout.view_activity_position)
public class MapPositionView extends BaseView {
	@ViewById(id = R.id.mapViewV) private MapView mapView;

	private CoordinateModel locationData;

	public MapPositionView(Context context) {
		super(context);
		initView();
	}

	public MapPositionView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	private void initView() {
	}

	@Override
	public void bindData(Object data) {
		locationData = (CoordinateModel) data;

		LatLng point = new LatLng(
				locationData.latitude, locationData.longitude);
		
		// Only the centre is set here; the zoom level is not touched.
		mapView.getMap().setMapStatus(
				MapStatusUpdateFactory.newLatLng(point));
		BitmapDescriptor markerIcon = BitmapDescriptorFactory.
				fromAssetWithDpi("Icon_end.png");
		MarkerOptions markerOptions = new MarkerOptions().
				position(point).icon(markerIcon);
		
		// Each bind adds another marker overlay, and this view never removes any.
		mapView.getMap().addOverlay(markerOptions);
	}
}
