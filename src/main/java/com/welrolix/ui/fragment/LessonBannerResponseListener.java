/*
 * Callback for the lesson list's carousel request: onResponse casts the body and parseBanners
 * copies each item's five string fields into a Banner in fragment.banners. When the fragment is
 * attached it calls setSlides and sets bannersLoaded to record that slides were applied.
 */
package com.welrolix.ui.fragment;

import com.welrolix.ui.bean.Banner;
import com.welrolix.util.ToastUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Parses the carousel response into fragment.banners and shows them as slides.
 */
class LessonBannerResponseListener implements com.welrolix.net.ResponseCallbacks.ResponseListener {
    final LessonListFragment fragment;

    LessonBannerResponseListener(LessonListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object response) {
        parseBanners((JSONObject) response);
    }

    public void parseBanners(JSONObject response) {
        if("0".equals(response.optString("status"))) {

            // A "0" status must carry an array under "value"; otherwise data is null and length()
            // throws.
            JSONArray data = response.optJSONArray("value");

            // Every success replaces the previous list, even if the new one is empty.
            fragment.banners = new ArrayList<>();
            for (int i = 0 ; i < data.length();i++) {
                JSONObject carousel = data.optJSONObject(i);
                // Missing keys do not throw, because optString supplies a default string.
                String carouselId= carousel.optString("carousel_id");
                String image = carousel.optString("image");
                String type = carousel.optString("type");
                String url = carousel.optString("url");
                String scheme = carousel.optString("scheme");
                Banner banner = new Banner();
                banner.setCarousel_id(carouselId);
                banner.setImage(image);
                banner.setType(type);
                banner.setScheme(scheme);
                banner.setUrl(url);
                fragment.banners.add(banner);
            }

            // Slides are set only when banners exist and the fragment is attached. Otherwise the
            // header runnable may apply them later.
            if(!fragment.banners.isEmpty()) {
                if (fragment.isAdded()) {
                    fragment.setSlides(fragment.banners);
                    // Set only after slides are applied, so an empty result or a detached fragment
                    // leaves the flag as it was.
                    fragment.bannersLoaded = true;
                }
            }

        }else{
            // A non-success status shows the "value" text as a toast.
            ToastUtil.getInstance().showShort(response.optString("value"));
        }
    }
}
