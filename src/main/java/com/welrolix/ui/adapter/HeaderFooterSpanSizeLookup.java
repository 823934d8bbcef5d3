/*
 * Span lookup that HeaderFooterAdapter installs on a GridLayoutManager so headers and footers fill
 * a whole row. getSpanSize maps a position to its view type and checks whether that type is a key
 * in the adapter's header or footer map. If it is, it returns the grid's span count; otherwise it
 * asks the lookup that was in place before, or returns 1 when there was none. With a span count of
 * 3, a header gets 3.
 */
package com.welrolix.ui.adapter;

import android.support.v7.widget.GridLayoutManager;

class HeaderFooterSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    final HeaderFooterAdapter adapter;
    final GridLayoutManager layoutManager;
    final GridLayoutManager.SpanSizeLookup delegate;

    HeaderFooterSpanSizeLookup(HeaderFooterAdapter adapter, GridLayoutManager layoutManager, GridLayoutManager.SpanSizeLookup delegate) {
        this.adapter = adapter;
        this.layoutManager = layoutManager;
        this.delegate = delegate;
    }

    @Override
    public int getSpanSize(int position) {
        int viewType = adapter.getItemViewType(position);
        boolean isHeaderOrFooter = adapter.headerViews.get(viewType) != null
                || adapter.footerViews.get(viewType) != null;
        // The earlier lookup is called with the outer position, which counts headers.
        return isHeaderOrFooter ? layoutManager.getSpanCount() : delegate != null ? delegate.getSpanSize(position) : 1;
    }
}
