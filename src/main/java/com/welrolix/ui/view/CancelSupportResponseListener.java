/*
 * Success callback for the delRoomSupport request, which SupportClickListener sends when the row
 * is already supported. A status of "0" switches the row back to the unsupported icon and state;
 * any other status shows the server's "value" text as a toast.
 */
package com.welrolix.ui.view;

import android.graphics.drawable.Drawable;

import com.welrolix.R;
import com.welrolix.net.ResponseCallbacks;
import com.welrolix.util.ToastUtil;

import org.json.JSONObject;

class CancelSupportResponseListener implements ResponseCallbacks.ResponseListener {
    final SupportClickListener parent;

    CancelSupportResponseListener(SupportClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onResponse(Object response) {
        // The response is cast to JSONObject, so a reply of any other type throws
        // ClassCastException here.
        handleResponse((JSONObject) response);
    }

    public void handleResponse(JSONObject response) {
        String status = response.optString("status");
        if ("0".equals(status)) {
            Drawable img = parent.holder.context.getResources().getDrawable(R.drawable.class_icon_good_abnor);
            img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
            parent.holder.supportNumView.setCompoundDrawables(img, null, null, null);
            // Resetting isSupport to "0" makes the next click send addRoomSupport.
            parent.holder.isSupport = "0";
            // Lowers the displayed count by one, e.g. "12" becomes "11". The text must be a plain
            // integer or parseInt throws.
            parent.holder.supportNumView.setText(Integer.parseInt(parent.holder.supportNumView.getText().toString()) - 1 + "");
        } else {
            ToastUtil.getInstance().showShort(response.optString("value"));

        }
    }
}
