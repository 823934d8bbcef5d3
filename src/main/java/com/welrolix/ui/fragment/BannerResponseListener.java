/*
 * Handles the carousel reply that refresh requests. On status "0" it builds a Banner from each
 * entry of the "value" array, stores the list on the fragment, and passes it to the slider when
 * the list is non-empty and the fragment is attached. Any other status toasts the server's "value"
 * text.
 */
package com.welrolix.ui.fragment;

import com.welrolix.net.ResponseCallbacks;
import com.welrolix.ui.bean.Banner;
import com.welrolix.util.ToastUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

class BannerResponseListener implements ResponseCallbacks.ResponseListener {
    final CommunityListFragment owner;

    BannerResponseListener(CommunityListFragment communityListFragment) {
        this.owner = communityListFragment;
    }

    @Override
    public void onResponse(Object response) {
        handleBannerResponse((JSONObject) response);
    }

    public void handleBannerResponse(JSONObject response) {
        String status = response.optString("status");
        if ("0".equals(status)) {
            JSONArray value = response.optJSONArray("value");
            // The list is rebuilt on every successful reply rather than appended to, so repeated
            // refreshes don't duplicate banners.
            owner.banners = new ArrayList<>();
            for (int i = 0; i < value.length(); i++) {
                JSONObject jsonObject = value.optJSONObject(i);
                String carousel_id = jsonObject.optString("carousel_id");
                String image = jsonObject.optString("image");
                String type = jsonObject.optString("type");
                String url = jsonObject.optString("url");
                String scheme = jsonObject.optString("scheme");
                Banner banner = new Banner();
                banner.setCarousel_id(carousel_id);
                banner.setImage(image);
                banner.setScheme(scheme);
                banner.setType(type);
                banner.setUrl(url);
                owner.banners.add(banner);
            }
            // ShowBannersTask also reads owner.banners, so whichever of the two runs second shows
            // the stored list.
            if (!owner.banners.isEmpty() && owner.isAdded())
                owner.setSlides(owner.banners);

        } else ToastUtil.getInstance().showShort(response.optString("value"));


    }
}
