/*
 * Builds the header's row of cross-link items from the cross response. For each entry it inflates
 * an item view, loads the entry's image and title, loads the entry's background into the header,
 * and attaches a handler that opens the entry's scheme. A status other than "0" leaves the row as
 * it was, with no message.
 */
package com.welrolix.ui.activity;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrolix.R;

import org.json.JSONArray;
import org.json.JSONObject;

class HeaderCrossResponseListener implements com.welrolix.net.ResponseCallbacks.ResponseListener {
    final PgsListHeaderFragment fragment;

    HeaderCrossResponseListener(PgsListHeaderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object o) {
        parseHeaders((JSONObject) o);
    }

    public void parseHeaders(JSONObject rspObj) {
        if ("0".equals(rspObj.optString("status"))) {
            JSONArray array = rspObj.optJSONArray("value");
            // Cleared before the loop so that repeated refreshes replace the items instead of
            // stacking duplicates.
            fragment.topLayout.removeAllViews();
            for (int i = 0; i < array.length(); i++) {

                JSONObject object = array.optJSONObject(i);
                String image = object.optString("image");
                String scheme = object.optString("scheme");
                String title = object.optString("title");
                String url = object.optString("url");
                String titleColor = object.optString("title_color");
                String background = object.optString("background");

                // Stops mid-loop once the fragment detaches, since getActivity would then return
                // null; items already added stay in the row.
                if (!fragment.isAdded()) return;
                View view = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.item_header_pgs_cross, null);
                // Wrap-content size with weight 1.0 lets the items share the row's free space
                // equally.
                view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f));
                ImageView imageView = (ImageView) view.findViewById(R.id.image);
                TextView titleView = (TextView) view.findViewById(R.id.name);

                // The image field holds a path that is appended to a fixed image host; the
                // placeholder shows until loading ends.
                com.bumptech.glide.Glide.with(fragment.getActivity()).load("http://upload.images.example/"+image)
                        .placeholder(R.drawable.default__middle_pic)
                        .centerCrop().into(imageView);
                titleView.setText(title);
                // Every entry loads into the same background view, so with three entries the third
                // entry's background is the one that stays.
                com.bumptech.glide.Glide.with(fragment.getActivity()).load(background)
                        .centerCrop().into(fragment.backgroundView);
                // Color.parseColor takes strings such as #RRGGBB; an empty value keeps the
                // layout's default text color.
                if (!TextUtils.isEmpty(titleColor)) {
                    titleView.setTextColor(Color.parseColor(titleColor));
                }
                fragment.topLayout.addView(view);
                view.setOnClickListener(new CrossItemClickListener(this, scheme));
            }
        }
    }
}
