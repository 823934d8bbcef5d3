/*
 * A map-based location picker. Whenever the map stops moving, its centre is reverse-geocoded and
 * the result is written into the ShopLocationPage from setData. returnLocation hands those fields
 * back as an activity result. The geocoder and map listener are set up on the first size change,
 * because centering the map needs the view's measured size. setData must run before the first map
 * movement, because the geocoding callbacks write to location.
 */
package com.welrolix.ui.view;

import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.Log;

import com.welrolix.WelroLixApplication;
import com.welrolix.R;
import com.welrolix.model2.Province;
import com.welrolix.page.ShopLocationPage;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.solravia.android.extends_ui.activity.ActivityLauncher;
import com.solravia.android.extends_ui.ui_inject.Layout;
import com.solravia.android.extends_ui.ui_inject.ViewById;

@Layout(id = R.layout.view_pick_activity_position)
public class PositionPickView extends BaseView implements BaiduMap.OnMapStatusChangeListener, OnGetGeoCoderResultListener {
    @ViewById(id = R.id.mapV)
    private MapView mapView;
    private ShopLocationPage location;
    private GeoCoder geoCoder;
    /**
     * Makes the setup in onSizeChanged run only once, even though the size can change many times.
     */
    private boolean mapInitialized;

    public PositionPickView(Context context) {
        super(context);
        init();
    }

    public PositionPickView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (!mapInitialized) {
            mapInitialized = true;
            geoCoder = GeoCoder.newInstance();
            geoCoder.setOnGetGeoCodeResultListener(this);
            mapView.getMap().setOnMapStatusChangeListener(this);
            // When both coordinates are 0 the map is not moved and keeps its default view.
            if (WelroLixApplication.getLatitude() != 0 || WelroLixApplication.getLongitude() != 0) {
                LatLng latLng = new LatLng(WelroLixApplication.getLatitude(), WelroLixApplication.getLongitude());
                // Puts the target at the view's centre: a 1080×1920 view gives the point (540,
                // 960).
                MapStatus mapStatus = new MapStatus.Builder().target(latLng).targetScreen(new Point(getWidth() / 2, getHeight() / 2)).build();
                mapView.getMap().setMapStatus(MapStatusUpdateFactory.newMapStatus(mapStatus));
            }
        }
    }

    @Override
    public void setData(Object data) {
        location = (ShopLocationPage) data;
    }

    @Override
    public void onMapStatusChangeStart(MapStatus mapStatus) {

    }

    @Override
    public void onMapStatusChange(MapStatus mapStatus) {

    }

    @Override
    public void onMapStatusChangeFinish(MapStatus mapStatus) {
        // Each finished movement starts a new attempt count.
        reverseGeocode(mapStatus.target, 0);
    }

    private void reverseGeocode(LatLng target, int tryCount) {
        // A false return from reverseGeoCode retries with counts 0, 1 and 2, so there are at most
        // three attempts. At count 3 only the fallback name is set, and the coordinates stay as
        // they were.
        if (tryCount == 3) {
            location.shopName = "未定位到指定位置";
            return;
        }
        if (!geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(target))) {
            reverseGeocode(target, tryCount + 1);
        }
    }

    public void returnLocation() {
        Bundle bundle = new Bundle();
        bundle.putString("address", location.shopName);
        bundle.putDouble("latitude", location.latitude);
        bundle.putDouble("longitude", location.longitude);
        // provinceId is the code matched in onGetReverseGeoCodeResult.
        bundle.putString("provinceId", location.address);
        ActivityLauncher.finishWithResult(bundle);
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
        // A null result or location sets the fallback name and keeps the previous coordinates and
        // province code.
        if (reverseGeoCodeResult == null || reverseGeoCodeResult.getLocation() == null) {
            location.shopName = "未定位到指定位置";
            return;
        }
        location.shopName = reverseGeoCodeResult.getAddress();
        location.latitude = reverseGeoCodeResult.getLocation().latitude;
        location.longitude = reverseGeoCodeResult.getLocation().longitude;
        Log.i("tag", "province:" + reverseGeoCodeResult.getAddressDetail().province + "--latitude:" + location.latitude + "--longitude:" + location.longitude);
        // The first province whose name starts the result's province wins. If none matches,
        // address keeps its previous value.
        for (Province item : WelroLixApplication.provinces) {
            if (reverseGeoCodeResult.getAddressDetail().province.startsWith(item.getName())) {
                location.address = item.getCode();
                break;
            }
        }
    }
}
