/*
 * Supplies the publish form's picture cells from a data list and wires each cell's delete button
 * to a GoodDeleteListener.
 */
package com.welrolix.ui.view;

import android.view.View;
import android.view.ViewGroup;

import com.welrolix.ui.cell.BlogPickPictureCell;
import com.solravia.android.extends_ui.controls.DataListAdapter;

import java.util.List;

final class GoodListAdapter extends DataListAdapter {
    final PublishBlogView owner;
    GoodListAdapter(PublishBlogView owner, List<?> list) {super(list);this.owner = owner;}
    @Override public View getView(int i, View view, ViewGroup viewGroup) {
        BlogPickPictureCell cell = (BlogPickPictureCell) super.getView(i, view, viewGroup);
        // Set on every call, recycled cells included, so each cell reports to this adapter's
        // owner.
        cell.setOnClickDeleteListener(new GoodDeleteListener(this));
        return cell;
    }
}
