/*
 * Toggles selection of a BaoUser row in RequestBaoActivity and keeps three things in step: the
 * bean's is_check flag, the row's select icon, and the activity's selectedUserIds, which
 * InviteClickListener later sends.
 */
package com.welrolix.ui.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.welrolix.R;
import com.welrolix.ui.bean.BaoUser;

class BaoUserItemClickListener implements AdapterView.OnItemClickListener {
    final RequestBaoActivity activity;

    BaoUserItemClickListener(RequestBaoActivity requestBaoActivity) {
        this.activity = requestBaoActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The bean comes from the adapter at the clicked position, and its flag, not the icon,
        // decides which way the toggle goes.
        BaoUser baoUser = (BaoUser) adapterView.getAdapter().getItem(position);
        ImageView imageView = (ImageView) view.findViewById(R.id.select);
        if (baoUser.is_check()) {
            imageView.setImageResource(R.drawable.icon_selected1_nor);
            baoUser.setIs_check(false);
            this.activity.selectedUserIds.remove(baoUser.getUser_id());
            return;
        }
        imageView.setImageResource(R.drawable.icon_selected_nor);
        this.activity.selectedUserIds.add(baoUser.getUser_id());
        baoUser.setIs_check(true);
    }
}
