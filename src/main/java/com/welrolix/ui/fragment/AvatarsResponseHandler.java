/*
 * Handles the avatar-list response for CommentReplyListFragment. When status is "0" it reads
 * value.list and hides the fragment's avatar row if the list is empty. Otherwise it writes the
 * count caption, resets the fragment's avatars list and builds up to six circular avatar views
 * into avatarLayout. It writes straight into the fragment's fields and views, so those views must
 * exist when it runs, and it stops adding views once the fragment is no longer added.
 */
package com.welrolix.ui.fragment;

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

class AvatarsResponseHandler implements ResponseCallbacks.ResponseListener {
    /**
     * Fragment whose views, dimensions and avatars list this handler fills.
     */
    final CommentReplyListFragment fragment;

    AvatarsResponseHandler(CommentReplyListFragment commentReplyListFragment) {
        this.fragment = commentReplyListFragment;
    }

    @Override
    public void onResponse(Object obj) {
        // Unchecked cast: the request that uses this listener must deliver a JSONObject.
        showAvatars((JSONObject) obj);
    }

    public void showAvatars(JSONObject jSONObject) {
        // Any other status, or a missing one, leaves the fragment untouched.
        if ("0".equals(jSONObject.optString("status"))) {
            JSONArray optJSONArray = jSONObject.optJSONObject("value").optJSONArray("list");
            if (optJSONArray == null || optJSONArray.length() <= 0) {
                this.fragment.avatarAllLayout.setVisibility(8);
                return;
            }
            // The caption uses the full list length, not the capped count, so 9 entries show 9
            // even though only six avatars are drawn.
            this.fragment.supportNumAvatar.setText(optJSONArray.length() + "个人赞过");
            this.fragment.avatarAllLayout.setVisibility(0);
            // Replaced on every successful response, so it only ever holds beans from this
            // response.
            this.fragment.avatars = new ArrayList();
            // Caps the drawn avatars at six: 9 entries give 6, and 4 entries give 4.
            int length = optJSONArray.length() > 6 ? 6 : optJSONArray.length();
            for (int i = 0; i < length; i++) {
                JSONObject optJSONObject = optJSONArray.optJSONObject(i);
                AnBoZanAvatarsItemBean anBoZanAvatarsItemBean = (AnBoZanAvatarsItemBean) GsonUtils.getGson().fromJson(optJSONObject.toString(), AnBoZanAvatarsItemBean.class);
                this.fragment.avatars.add(anBoZanAvatarsItemBean);
                // Checked for each item: if the fragment is detached midway, the method returns,
                // and avatars keeps the beans parsed so far, including the current one.
                if (this.fragment.isAdded()) {
                    ImageView imageView = new ImageView(this.fragment.getActivity());
                    imageView.setLayoutParams(new LinearLayout.LayoutParams(this.fragment.getDimensionPixelSize(R.dimen.element_margin_30dp), this.fragment.getDimensionPixelSize(R.dimen.element_margin_30dp)));
                    ImageLoader.loadPrefixedCircleImage(this.fragment.getContext(), anBoZanAvatarsItemBean.getHead_image(), imageView);
                    // Each avatar is wrapped in its own RelativeLayout, and both the image and the
                    // wrapper get the same 30dp size and the small right margin.
                    RelativeLayout relativeLayout = new RelativeLayout(this.fragment.getActivity());
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(this.fragment.getDimensionPixelSize(R.dimen.element_margin_30dp), this.fragment.getDimensionPixelSize(R.dimen.element_margin_30dp));
                    layoutParams.gravity = 17;
                    layoutParams.rightMargin = this.fragment.getDimensionPixelSize(R.dimen.element_margin_extra_micro);
                    relativeLayout.addView(imageView, layoutParams);
                    layoutParams = new LinearLayout.LayoutParams(-2, -2);
                    layoutParams.rightMargin = this.fragment.getDimensionPixelSize(R.dimen.element_margin_extra_micro);
                    // Inserting at index i keeps the avatars in server order at the front of
                    // avatarLayout.
                    this.fragment.avatarLayout.addView(relativeLayout, i, layoutParams);
                } else {
                    return;
                }
            }
        }
    }
}
