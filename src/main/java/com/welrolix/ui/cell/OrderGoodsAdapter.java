/*
 * Feeds OrderCell's nested goods list, taking both the count and each row straight from the owning
 * cell's current order.items. Rebinding the cell therefore changes what this adapter returns.
 */
package com.welrolix.ui.cell;

import android.view.View;
import android.view.ViewGroup;

import com.solravia.android.extends_ui.DimenUtils;
import com.solravia.android.extends_ui.controls.ViewProvider;
import com.solravia.android.extends_ui.item.ConsumerTypeProvider;

class OrderGoodsAdapter implements ViewProvider {
    final OrderCell cell;

    OrderGoodsAdapter(OrderCell owner) {
        this.cell = owner;
    }

    @Override
    public int getCount() {
        return cell.order.items.size();
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Every item must be a ConsumerTypeProvider, and DimenUtils.createView receives the
        // recycled view alongside it.
        return DimenUtils.createView(view, (ConsumerTypeProvider) cell.order.items.get(i));
    }
}
