/*
 * Shows a radar-style screen of nearby users around the current user's round avatar. onCreate
 * loads that avatar, starts the WhewView animation, sets a toggle listener on the avatar and
 * starts a NearbyDelayRunnable on a new thread. requestNearby sends the application's latitude and
 * longitude to HttpHelper with this activity as listener. onResponse passes the JSON to
 * showNearbyUsers, which adds one round image per returned user, offset around the layout centre,
 * each opening details through PgsDetailClickListener. The destroyed flag set in onDestroy stops
 * image loads once the activity is gone.
 */
package com.welrolix.ui.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.welrolix.WelroLixApplication;
import com.welrolix.R;
import com.welrolix.model2.User;
import com.welrolix.infrastructure.http.api.HttpHelper;
import com.welrolix.net.NetworkError;
import com.welrolix.net.ResponseCallbacks;
import com.welrolix.ui.view.WhewView;
import com.welrolix.util.CircleCropTransformation;
import com.hyphenate.chatui.utils.MeasureUtil;
import com.solravia.android.entity.EntityCache;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONArray;
import org.json.JSONObject;

public class NearbyActivity extends BaseActivity implements ResponseCallbacks.ErrorListener, ResponseCallbacks.ResponseListener {
    private ImageView image;
    WhewView whewView;
    private RelativeLayout layout;
    /**
     * Set only in onDestroy and checked before each image load in showNearbyUsers. A response can
     * still arrive after destruction, and Glide does not accept loads for a destroyed activity.
     */
    private boolean destroyed;
    /**
     * Stays 0 until the last line of onCreate. showNearbyUsers compares it with 600 to pick the
     * small or large layout, so a value of 0 would select the small one.
     */
    private int screenWidth;

    @Override
    public void onResponse(Object response) {

        showNearbyUsers((JSONObject) response);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nearby);
        if (getActionBar() != null){
            getActionBar().show();
        }
        setTitle("附近");
        layout = (RelativeLayout) findViewById(R.id.layout);
        image = (ImageView) findViewById(R.id.image);
        if (com.bumptech.glide.util.Util.isOnMainThread()) {
            // Loading through the application context ties this request to the application's
            // lifecycle rather than to this activity's.
            com.bumptech.glide.Glide.with(getApplicationContext()).load("http://upload.example/" + EntityCache.get(User.class).getProvince()).transform(new CircleCropTransformation(this)).into(image);
        }

        whewView = (WhewView) findViewById(R.id.whew_view);
        whewView.start();
        image.setOnClickListener(new NearbyToggleClickListener(this));
        // NearbyDelayRunnable runs on its own thread, apart from the main thread that is running
        // onCreate.
        new Thread(new NearbyDelayRunnable(this)).start();
        screenWidth = MeasureUtil.getScreenWidth();
    }

    public void requestNearby() {
        // The coordinates are read from the application's static getters at the moment of the
        // call, and both callbacks of the request come back to this activity.
        HttpHelper.getInstance().getPgsByLocation(WelroLixApplication.getLatitude(), WelroLixApplication.getLongitude(), this, this);
    }


    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    public void showNearbyUsers(JSONObject response) {

        String status = response.optString("status");
        // Any status but "0" adds nothing. Each element of value becomes one ImageView; only
        // indexes 0 to 4 get an offset, so a sixth or later user keeps no translation and sits at
        // the centre.
        if ("0".equals(status)) {
            JSONArray jsArray = response.optJSONArray("value");
            for (int i = 0; i < jsArray.length(); i++) {
                JSONObject jo = jsArray.optJSONObject(i);
                final String pgsId = jo.optString("pgs_id");
                ImageView imageView = new ImageView(this);
                // setX and setY on a view not yet laid out store the value as translation, because
                // its left and top are still 0. With CENTER_IN_PARENT below, the numbers therefore
                // become offsets from the centre. For example, on a width under 600 user 1 sits
                // 100 px left of and 100 px above the centre, and the other table spreads the same
                // five slots further out. The small-screen load also skips the disk cache.
                if (screenWidth < 600) {
                    // When this check fails, the view is still added below, only without an image.
                    if (com.bumptech.glide.util.Util.isOnMainThread() && !destroyed)
                        com.bumptech.glide.Glide.with(this).load("http://upload.example/" + jo.optString("image")).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE).transform(new CircleCropTransformation(this)).into(imageView);
                    switch (i) {
                        case 0:
                            imageView.setX(100);
                            imageView.setY(-50);
                            break;
                        case 1:
                            imageView.setX(-100);
                            imageView.setY(-100);

                            break;
                        case 2:
                            imageView.setX(-150);
                            imageView.setY(150);

                            break;
                        case 3:
                            imageView.setX(0);
                            imageView.setY(200);

                            break;
                        case 4:
                            imageView.setX(180);
                            imageView.setY(180);

                            break;
                    }
                } else {
                    if (com.bumptech.glide.util.Util.isOnMainThread() && !destroyed)
                        com.bumptech.glide.Glide.with(this).load("http://upload.example/" + jo.optString("image")).transform(new CircleCropTransformation(this)).into(imageView);
                    switch (i) {
                        case 0:
                            imageView.setX(150);
                            imageView.setY(-150);
                            break;
                        case 1:
                            imageView.setX(-200);
                            imageView.setY(-200);

                            break;
                        case 2:
                            imageView.setX(-250);
                            imageView.setY(250);

                            break;
                        case 3:
                            imageView.setX(0);
                            imageView.setY(300);

                            break;
                        case 4:
                            imageView.setX(300);
                            imageView.setY(300);

                            break;
                    }
                }
                // Width and height use the same dimension resource, so every avatar slot is
                // square.
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(getResources().getDimensionPixelOffset(R.dimen.decorate_flow_child_height), getResources().getDimensionPixelOffset(R.dimen.decorate_flow_child_height));
                params.addRule(RelativeLayout.CENTER_IN_PARENT);
                // pgsId is captured per item, so each listener gets its own user's id.
                imageView.setOnClickListener(new PgsDetailClickListener(this, pgsId));
                layout.addView(imageView, params);
            }
        }
    }

    @Override
    public void onErrorResponse(NetworkError error) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Once set, any late response adds image views without starting Glide loads.
        destroyed = true;
    }
}
