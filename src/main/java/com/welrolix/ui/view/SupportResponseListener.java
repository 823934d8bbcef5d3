/*
 * Success callback for addRoomSupport. Status "0" shows the supported icon, adds one to the count
 * and sets isSupport to "1", so the next click sends delRoomSupport. Other statuses show the
 * server's "value" text as a toast.
 */
package com.welrolix.ui.view;

import android.graphics.drawable.Drawable;

import com.welrolix.R;
import com.welrolix.net.ResponseCallbacks;
import com.welrolix.util.ToastUtil;

import org.json.JSONObject;

class SupportResponseListener implements ResponseCallbacks.ResponseListener {
    final SupportClickListener parent;

    SupportResponseListener(SupportClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onResponse(Object response) {
        handleResponse((JSONObject) response);
    }

    public void handleResponse(JSONObject response) {
        String status = response.optString("status");
        if ("0".equals(status)) {
            Drawable img = parent.holder.context.getResources().getDrawable(R.drawable.class_icon_good_nor);
            // The bounds must be set because setCompoundDrawables uses them to size the icon.
            img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
            parent.holder.supportNumView.setCompoundDrawables(img, null, null, null);
            // The count text must be a plain integer, e.g. "7" becomes "8"; otherwise parseInt
            // throws NumberFormatException.
            parent.holder.supportNumView.setText(Integer.parseInt(parent.holder.supportNumView.getText().toString()) + 1 + "");
            parent.holder.isSupport = "1";
        } else {
            ToastUtil.getInstance().showShort(response.optString("value"));
        }
    }
}
