/*
 * Handles the carousel response for PgsListFragment: onResponse casts the body to JSONObject and
 * handleBannersResponse rebuilds fragment.objects with one Banner per array item, copying
 * carousel_id, image, type, url and scheme. Only a non-empty list on an attached fragment reaches
 * setSlides.
 */
package com.welrolix.ui.fragment;

import com.welrolix.net.ResponseCallbacks;
import com.welrolix.ui.bean.Banner;
import com.welrolix.util.ToastUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

class PgsBannerResponseListener implements ResponseCallbacks.ResponseListener {
    final PgsListFragment fragment;

    PgsBannerResponseListener(PgsListFragment pgslistfragment) {
        fragment = pgslistfragment;
    }

    @Override
    public void onResponse(Object obj)
    {
        // A body that is not a JSONObject throws ClassCastException.
        handleBannersResponse((JSONObject)obj);
    }

    public void handleBannersResponse(JSONObject jsonobject)
    {
        // The status is read as a string, so a numeric 0 also matches; a missing status gives an
        // empty string and takes the toast branch.
        if ("0".equals(jsonobject.optString("status")))
        {
            // A status "0" body must hold an array under "value" whose items are objects, or
            // length() and the field reads throw.
            JSONArray jsonarray = jsonobject.optJSONArray("value");
            // Earlier banners are dropped even when the new array is empty.
            fragment.objects = new ArrayList<>();
            for (int i = 0; i < jsonarray.length(); i++)
            {
                JSONObject carousel = jsonarray.optJSONObject(i);
                // Missing keys yield optString's default instead of throwing, so partial items
                // still become banners.
                String carouselId = carousel.optString("carousel_id");
                String image = carousel.optString("image");
                String type = carousel.optString("type");
                String url = carousel.optString("url");
                String scheme = carousel.optString("scheme");
                Banner banner = new Banner();
                banner.setCarousel_id(carouselId);
                banner.setImage(image);
                banner.setType(type);
                banner.setUrl(url);
                banner.setScheme(scheme);
                fragment.objects.add(banner);
            }

            // isAdded() keeps a detached fragment from showing banners; isLoading is set only when
            // banners are shown.
            if (!fragment.objects.isEmpty() && fragment.isAdded())
            {
                // Example: two items produce two Banners and two slides; an empty array leaves
                // objects empty and the slider untouched.
                fragment.setSlides(fragment.objects);
                fragment.isLoading = true;
            }
        } else
        {
            // For other statuses "value" is shown to the user as the message.
            ToastUtil.getInstance().showShort(jsonobject.optString("value"));
        }
    }
}
