/*
 * Supplies item views for the goods row laid out by ItemListController. The count and each item
 * come from model.comments, the same list GoodsClickListener indexes when an item is tapped.
 */
package com.welrolix.ui.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

class GoodsAdapter implements com.solravia.android.extends_ui.controls.ViewProvider {
    final LessonDetailsView owner;

    GoodsAdapter(LessonDetailsView owner) {
        this.owner = owner;
    }

    @Override
    public int getCount() {
        return owner.model.comments.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is handed to createView for reuse. Each entry must be a ConsumerTypeProvider
        // or the cast throws.
        convertView = com.solravia.android.extends_ui.DimenUtils.createView(convertView, (com.solravia.android.extends_ui.item.ConsumerTypeProvider) owner.model.comments.get(position));
        // Half of what remains after subtracting dpToPx(40.0F) from the
        // getScreenSize(...).getWidth() value, e.g. 1080 and 120 give 480.
        int width = (com.solravia.android.extends_ui.DimenUtils.getScreenSize(owner.getContext()).getWidth() - com.solravia.android.extends_ui.DimenUtils.dpToPx(40.0F)) / 2;
        // Fresh LayoutParams are set on every call, so reused views also get the half-width size.
        // Integer division drops the leftover pixel when the remainder is odd.
        convertView.setLayoutParams(new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT));
        return convertView;
    }
}
