/*
 * Handles the reply to RecordDetailFragment's supporter-avatar request. On success it shows how
 * many people supported the record, stores up to six parsed supporters in owner.supportAvatars and
 * adds one circular avatar view per stored supporter to owner.avatarLayout. An empty or missing
 * list hides the avatar row instead. The listener writes directly into the fragment's header
 * fields, so initHeader must have run before the reply arrives.
 */
package com.welrolix.ui.fragment;

import android.view.Gravity;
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

class SupportAvatarsResponseListener implements ResponseListener {
final RecordDetailFragment owner;

SupportAvatarsResponseListener(RecordDetailFragment owner) {
        this.owner = owner;
        }

@Override
public void onResponse(Object response) {
        showSupportAvatars((JSONObject) response);
        }

public void showSupportAvatars(JSONObject jsonObject) {
        // A non-"0" status leaves the header unchanged.
        if ("0".equals(jsonObject.optString("status"))) {
            JSONObject valueObj = jsonObject.optJSONObject("value");
            JSONArray listJsonArray = valueObj.optJSONArray("list");
            if (listJsonArray != null && listJsonArray.length() > 0) {
                // The count shown is the full length of the returned list and is not capped at
                // six.
                owner.avatarNum.setText(listJsonArray.length() + "个人赞过");
                owner.avatarAllLayout.setVisibility(View.VISIBLE);
                owner.supportAvatars = new ArrayList<>();
                // Caps the avatars at six, e.g. a list of 9 shows 6 and a list of 4 shows 4.
                int limite = 6;
                if (listJsonArray.length() > limite) {
                } else {
                    limite = listJsonArray.length();
                }

                for (int i = 0; i < limite; i++) {
                    JSONObject listObj = listJsonArray.optJSONObject(i);
                    AnBoZanAvatarsItemBean anBoZanAvatarsItemBean = GsonUtils.getGson().fromJson(listObj.toString(), AnBoZanAvatarsItemBean.class);
                    owner.supportAvatars.add(anBoZanAvatarsItemBean);

                    // Stops once the fragment is no longer added, since building views needs its
                    // activity; the bean for this index has already been stored.
                    if (!owner.isAdded()) break;
                    ImageView imageView = new ImageView(owner.getActivity());
                    // The image and its container both use the 30dp dimension, so every avatar is
                    // the same square size.
                    imageView.setLayoutParams(new LinearLayout.LayoutParams(owner.getDimensionPixelSize(R.dimen.element_margin_30dp), owner.getDimensionPixelSize(R.dimen.element_margin_30dp)));
                    ImageLoader.loadPrefixedCircleImage(owner.getContext(), anBoZanAvatarsItemBean.getHead_image(), imageView);
                    RelativeLayout relativeLayout = new RelativeLayout(owner.getActivity());
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(owner.getDimensionPixelSize(R.dimen.element_margin_30dp), owner.getDimensionPixelSize(R.dimen.element_margin_30dp));
                    lp.gravity = Gravity.CENTER;
                    lp.rightMargin = owner.getDimensionPixelSize(R.dimen.element_margin_extra_micro);
                    relativeLayout.addView(imageView, lp);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams.rightMargin = owner.getDimensionPixelSize(R.dimen.element_margin_extra_micro);
                    // Inserted at index i, so the avatars keep list order.
                    owner.avatarLayout.addView(relativeLayout, i, layoutParams);
                }
            } else {
                // With no supporters, the whole avatar row is hidden.
                owner.avatarAllLayout.setVisibility(View.GONE);
            }

        }


        }
        }
