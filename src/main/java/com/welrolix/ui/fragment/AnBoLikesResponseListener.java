/*
 * Builds the row of liker avatars on the detail fragment from a likes reply. handleLikesResponse
 * acts only on status "0". A non-empty list sets the "n个人赞过" text, shows the avatar block and adds
 * up to six 30dp circle avatars, each wrapped in a RelativeLayout. A missing or empty list hides
 * the block, and any other status is ignored without a message.
 */
package com.welrolix.ui.fragment;

import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.welrolix.R;
import com.welrolix.net.ResponseCallbacks;
import com.welrolix.ui.bean.AnBoZanAvatarsItemBean;
import com.welrolix.util.GsonUtils;
import com.welrolix.util.ImageLoader;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

class AnBoLikesResponseListener implements ResponseCallbacks.ResponseListener {
    final AnBoDetailFragment fragment;

    AnBoLikesResponseListener(AnBoDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object response) {
        handleLikesResponse((JSONObject) response);
    }

    public void handleLikesResponse(JSONObject result) {
        if ("0".equals(result.optString("status"))) {
            JSONObject value = result.optJSONObject("value");
            JSONArray list = value.optJSONArray("list");
            if (list != null && list.length() > 0) {
                //点赞头像布局
                fragment.supportNumView.setText(list.length() + "个人赞过");
                fragment.avatarAllLayout.setVisibility(View.VISIBLE);
                // supportAvatars is replaced rather than appended to, so it holds only beans from
                // this reply.
                fragment.supportAvatars = new ArrayList<>();

                int count = 0;
                if (list.length() > 6) {
                    count = 6;
                } else {
                    count = list.length();
                }
                for (int i = 0; i < count; i++) {
                    JSONObject sub = list.optJSONObject(i);
                    AnBoZanAvatarsItemBean tmpBean = GsonUtils.getGson().fromJson(sub.toString(),
                            AnBoZanAvatarsItemBean.class);
                    fragment.supportAvatars.add(tmpBean);
                    // If the fragment detaches mid-loop the method stops; the bean just parsed is
                    // already in supportAvatars, but no further views are made.
                    if (!fragment.isAdded()) {
                        return;
                    }
                    ImageView avatarView = new ImageView(fragment.getActivity());
                    avatarView.setBackgroundResource(R.drawable.icon_detalult_circle_avatar);
                    avatarView.setLayoutParams(new LinearLayout.LayoutParams(
                            fragment.getDimensionPixelSize(R.dimen.element_margin_30dp),
                            fragment.getDimensionPixelSize(R.dimen.element_margin_30dp)));
                    // The head_image path goes through ImageLoader's prefixed circle loader, with
                    // the default circle drawable as background until it arrives.
                    ImageLoader.loadPrefixedCircleImage(fragment.getContext(), tmpBean.getHead_image(), avatarView);
                    RelativeLayout relativeLayout = new RelativeLayout(fragment.getActivity());
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            fragment.getDimensionPixelSize(R.dimen.element_margin_30dp),
                            fragment.getDimensionPixelSize(R.dimen.element_margin_30dp));

                    params.gravity = Gravity.CENTER;
                    params.rightMargin = fragment.getDimensionPixelSize(R.dimen.element_margin_extra_micro);
                    relativeLayout.addView(avatarView, params);
                    LinearLayout.LayoutParams layParms = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT);
                    layParms.rightMargin = fragment.getDimensionPixelSize(R.dimen.element_margin_extra_micro);
                    // Inserting at index i places this reply's avatars, in list order, ahead of
                    // any children avatarLayout already holds.
                    fragment.avatarLayout.addView(relativeLayout, i,
                            layParms);

                }
            } else {
                fragment.avatarAllLayout.setVisibility(View.GONE);
            }
        }
    }
}
