/*
 * Applies the reply to a recommendation delete. On status "0" it removes the item view from the
 * section for its type and hides that section once it is empty.
 */
package com.welrolix.ui.activity;

import android.view.View;

import org.json.JSONObject;

import com.welrolix.net.ResponseCallbacks;

class GroupRecommendRemoveResponse implements ResponseCallbacks.ResponseListener {

    final GroupRecommendRemoveClickListener parent;

    GroupRecommendRemoveResponse(GroupRecommendRemoveClickListener parent) {this.parent = parent;}

    @Override
    public void onResponse(Object arg) {
        handleResponse((JSONObject) arg);
    }

    public void handleResponse(JSONObject result) {
        if ("0".equals(result.optString("status"))) {
            // Types "1", "2" and "3" map to the attestation, classroom and good sections; any
            // other type removes nothing.
            switch (parent.holder.recommendType) {
                case "1":
                    parent.holder.activity.attestationLayout.removeView(parent.holder.itemView);
                    if (parent.holder.activity.attestationLayout.getChildCount() == 0) {
                        parent.holder.activity.attestationView.setVisibility(View.GONE);
                    }
                    break;
                case "2":
                    parent.holder.activity.classroomLayout.removeView(parent.holder.itemView);
                    // For example, removing a classroom item that was the section's only child
                    // leaves a count of 0, so classroomView becomes GONE.
                    if (parent.holder.activity.classroomLayout.getChildCount() == 0) {
                        parent.holder.activity.classroomView.setVisibility(View.GONE);
                    }
                    break;
                case "3":
                    parent.holder.activity.goodLayout.removeView(parent.holder.itemView);
                    if (parent.holder.activity.goodLayout.getChildCount() == 0) {
                        parent.holder.activity.goodView.setVisibility(View.GONE);
                    }
                    break;
            }
        }
        // This runs whatever the status, so a rejected delete also ends edit mode and reloads the
        // list.
        parent.holder.activity.editMode = false;
        parent.holder.activity.reloadRecommends();
    }
}
