/*
 * Turns a supporters response into the detail header's avatar strip: onResponse casts the body and
 * fillAvatars reads the status and the list under "value", sets the count label, rebuilds
 * fragment.avatars and adds one wrapped circular image per drawn entry to avatarLayout. It writes
 * straight into DynamicDetailFragment's view fields, so those fields must already be bound when a
 * response arrives.
 */
package com.welrolix.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.welrolix.R;
import com.welrolix.net.ResponseCallbacks.ResponseListener;
import com.welrolix.ui.bean.AnBoZanAvatarsItemBean;
import com.welrolix.util.GsonUtils;
import com.welrolix.util.ImageLoader;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fills the header's avatar strip from the supporters response. A missing or empty list hides the
 * whole avatar area.
 */
class DynamicAvatarsResponseHandler implements ResponseListener {
    final DynamicDetailFragment fragment;

    DynamicAvatarsResponseHandler(DynamicDetailFragment fragment) {
      this.fragment = fragment;
    }

    @Override
    public void onResponse(Object response)
    {
      // A response that is not a JSONObject throws ClassCastException here.
      fillAvatars((JSONObject)response);
    }

    public void fillAvatars(JSONObject response)
    {
      int i = 0;
      // Any status other than "0" leaves the strip exactly as it was, neither shown nor hidden.
      if ("0".equals(response.optString("status")))
      {
        // A "0" status must carry a "value" object; a missing list or an empty one falls to the
        // hide branch below.
        JSONArray list = response.optJSONObject("value").optJSONArray("list");
        if ((list == null) || (list.length() <= 0))
        {
          this.fragment.avatarAllLayout.setVisibility(View.GONE);
          return;
        }
        // The label counts every entry returned, but at most six avatars are drawn: 9 entries show
        // "9个人赞过" with six images.
        this.fragment.avatarNumView.setText(list.length() + "个人赞过");
        this.fragment.avatarAllLayout.setVisibility(View.VISIBLE);
        // A fresh list replaces earlier avatars, so a repeated response does not stack beans.
        this.fragment.avatars = new ArrayList();
        // 最多显示 6 个头像
        int j = list.length() > 6 ? 6 : list.length();
        while (i < j) {
          JSONObject obj = list.optJSONObject(i);
          // Each entry is turned back into JSON text and parsed by Gson into an
          // AnBoZanAvatarsItemBean.
          AnBoZanAvatarsItemBean bean = (AnBoZanAvatarsItemBean)GsonUtils.getGson().fromJson(obj.toString(), AnBoZanAvatarsItemBean.class);
          this.fragment.avatars.add(bean);
          // Checked for each avatar because views are built from the fragment's activity. Once
          // detached, the loop stops and leaves the avatars already added.
          if (!(this.fragment.isAdded())) {
            return;
          }

          ImageView target = new ImageView(this.fragment.getActivity());
          // The image and its wrapper both take the element_margin_30dp size, so each avatar cell
          // is square.
          target.setLayoutParams(new LinearLayout.LayoutParams(this.fragment.getDimensionPixelSize(R.dimen.element_margin_30dp), this.fragment.getDimensionPixelSize(R.dimen.element_margin_30dp)));
          ImageLoader.loadPrefixedCircleImage(this.fragment.getContext(),bean.getHead_image(),target);
          // Each image is wrapped in its own RelativeLayout so it can be centred and given a right
          // margin inside the row.
          RelativeLayout layout = new RelativeLayout(this.fragment.getActivity());
          LinearLayout.LayoutParams layoutParams0 = new LinearLayout.LayoutParams(this.fragment.getDimensionPixelSize(R.dimen.element_margin_30dp), this.fragment.getDimensionPixelSize(R.dimen.element_margin_30dp));
          // 17 is Gravity.CENTER.
          layoutParams0.gravity = 17;
          layoutParams0.rightMargin = this.fragment.getDimensionPixelSize(R.dimen.element_margin_extra_micro);
          layout.addView(target, layoutParams0);
          // -2 is WRAP_CONTENT for both width and height.
          LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(-2, -2);
          layoutParams1.rightMargin = this.fragment.getDimensionPixelSize(R.dimen.element_margin_extra_micro);
          // Inserting at index i keeps the avatars in response order, because loadSupportAvatars
          // emptied the layout first.
          this.fragment.avatarLayout.addView(layout, i, layoutParams1);
          ++i;
        }

      }
    }
  }
