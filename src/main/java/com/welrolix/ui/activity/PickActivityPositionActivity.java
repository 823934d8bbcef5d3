/*
 * Shows a location picker titled 见证地点 in the content frame. A PositionPickView is built from a
 * ShopLocationPage and handles the back key.
 */
package com.welrolix.ui.activity;

import android.os.Bundle;

import com.welrolix.page.ShopLocationPage;
import com.welrolix.ui.view.PositionPickView;
import com.solravia.android.extends_ui.DimenUtils;

/**
 * 选择地点
 */

public class PickActivityPositionActivity extends TitleContentActivity {
    private ShopLocationPage shopLocation;
    private PositionPickView positionPickView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("见证地点");
        shopLocation = new ShopLocationPage();
        positionPickView = (PositionPickView) DimenUtils.createView(shopLocation);
        DimenUtils.attachView(positionPickView, getContentFrame(), true);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so back does not finish the activity by itself; what
        // happens is up to returnLocation.
        positionPickView.returnLocation();
    }
}
