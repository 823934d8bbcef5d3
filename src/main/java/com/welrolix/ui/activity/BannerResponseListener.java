/*
 * Turns the carousel response into Banner objects stored on the fragment and, if the fragment is
 * still attached, hands them to it as slides. A status other than "0" instead shows the response's
 * value text as a short toast.
 */
package com.welrolix.ui.activity;

import com.welrolix.ui.bean.Banner;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

class BannerResponseListener implements com.welrolix.net.ResponseCallbacks.ResponseListener {
    final PgsListHeaderFragment fragment;

    BannerResponseListener(PgsListHeaderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object o) {
        parseBanners((JSONObject) o);
    }

    public void parseBanners(JSONObject rspObj) {
        if ("0".equals(rspObj.optString("status"))) {
            JSONArray array = rspObj.optJSONArray("value");
            // A new list replaces the old one, so each successful response fully replaces earlier
            // banners; HeaderRefreshRunnable later reads this field.
            fragment.banners = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.optJSONObject(i);
                // optString yields an empty string for a missing key, so absent fields become
                // empty values, never null.
                String carouselId = object.optString("carousel_id");
                String image = object.optString("image");
                String type = object.optString("type");
                String url = object.optString("url");
                String scheme = object.optString("scheme");

                Banner banner = new Banner();
                banner.setCarousel_id(carouselId);
                banner.setImage(image);
                banner.setType(type);
                banner.setUrl(url);
                banner.setScheme(scheme);
                fragment.banners.add(banner);
            }
            // Slides are set only with at least one banner and an attached fragment; otherwise the
            // list stays stored for HeaderRefreshRunnable to apply.
            if (!fragment.banners.isEmpty() && fragment.isAdded()) {
                fragment.setSlides(fragment.banners);
            }
        } else {
            com.welrolix.util.ToastUtil.getInstance().showShort(rspObj.optString("value"));
        }
    }
}
