/*
 * Supplies the sort panel's flow items from the owner's commissionBean.items. The count is read
 * from that list on each call, and each position's view comes from DimenUtils.bindView, which is
 * handed the recycled view.
 */
package com.welrolix.ui.view;

import android.view.View;
import android.view.ViewGroup;

import com.solravia.android.extends_ui.DimenUtils;
import com.solravia.android.extends_ui.controls.ViewProvider;

class CommissionAdapterSource implements ViewProvider {
final CommissionDetailsView owner;

    CommissionAdapterSource(CommissionDetailsView owner) {
        this.owner = owner;
    }

    @Override
    public int getCount() {
        return owner.commissionBean.items.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return DimenUtils.bindView(convertView, owner.commissionBean.items.get(position));
    }
}
