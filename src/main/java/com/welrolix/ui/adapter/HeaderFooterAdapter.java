/*
 * Wraps another RecyclerView adapter, adding header views before its items and footer views after
 * them. Positions run headers first, then inner items shifted by the header count, then footers.
 * getItemViewType, onCreateViewHolder and onBindViewHolder all branch on that split. Header and
 * footer view types are their keys in two SparseArrayCompat maps, which HeaderFooterSpanSizeLookup
 * also reads to give them a full grid row.
 */
package com.welrolix.ui.adapter;

import android.support.v4.util.SparseArrayCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;

public class HeaderFooterAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Header view types start here and grow by one per added header, so the first header is 100000
     * and the third is 100002.
     */
    public static final int BASE_HEADER_TYPE = 100000;
    /**
     * Static, so footer types come from one counter that is shared by every adapter instance and
     * keeps rising across them.
     */
    public static int nextFooterType = 200000;

    private RecyclerView.Adapter innerAdapter;
    /**
     * Null until onAttachedToRecyclerView runs, and footer holders are only built once it is set.
     */
    private RecyclerView.LayoutManager layoutManager;

    /**
     * Keys are added in increasing order, so a map's sorted index matches insertion order and
     * keyAt(i) gives the i-th header or footer.
     */
    SparseArrayCompat<View> headerViews = new SparseArrayCompat<>();
    SparseArrayCompat<View> footerViews = new SparseArrayCompat<>();

    public HeaderFooterAdapter(RecyclerView.Adapter innerAdapter) {
        this.innerAdapter = innerAdapter;
    }

    private boolean isHeaderPosition(int position) {
        return position < getHeaderCount();
    }

    /**
     * With 2 headers and 5 inner items, positions 7 and beyond are footers.
     */
    private boolean isFooterPosition(int position) {
        return position >= getHeaderCount() + getInnerItemCount();
    }

    /**
     * The key is the current header count plus the base. Unlike the footer removal methods, this
     * does not notify the adapter.
     */
    public void addHeaderView(View view) {
        headerViews.put(headerViews.size() + BASE_HEADER_TYPE, view);
    }

    public void addFooterView(View view) {
        // 不支持瀑布流
        footerViews.put(nextFooterType++, view);
    }

    /**
     * Returns false and changes nothing when the view is not a footer; otherwise it removes the
     * view and refreshes the whole list.
     */
    public boolean removeFooterView(View view) {
        int index = footerViews.indexOfValue(view);
        if (index < 0) {
            return false;
        }

        footerViews.removeAt(index);
        notifyDataSetChanged();
        return true;
    }

    /**
     * Returns true and refreshes the whole list even when there were no footers.
     */
    public boolean clearFooterViews() {
        footerViews.clear();
        notifyDataSetChanged();
        return true;
    }

    public int getHeaderCount() {
        return headerViews.size();
    }

    public int getFooterCount() {
        return footerViews.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        // A header type is matched first. Footers are built only under a LinearLayoutManager
        // (GridLayoutManager extends it), and every other type goes to the inner adapter.
        if (headerViews.get(viewType) != null) {
            viewHolder = new HeaderViewHolder(this, headerViews.get(viewType));
        } else if (footerViews.get(viewType) != null && layoutManager instanceof LinearLayoutManager) {
            // Footers are given full width and their own content height.
            View footerView = footerViews.get(viewType);
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            footerView.setLayoutParams(lp);
            viewHolder = new FooterViewHolder(this, footerView);
        } else {
            viewHolder = innerAdapter.onCreateViewHolder(parent, viewType);
        }
        return viewHolder;
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeaderPosition(position)) {
            // With 2 headers, 5 inner items and 1 footer, position 1 gives header key 100001 and
            // position 4 becomes inner position 2. Position 7 gives the footer at index 7-2-5=0.
            return headerViews.keyAt(position);
        }
        if (isFooterPosition(position)) {
            return footerViews.keyAt(position - getHeaderCount() - getInnerItemCount());
        }
        return innerAdapter.getItemViewType(position - getHeaderCount());
    }

    public int getInnerItemCount() {
        return innerAdapter.getItemCount();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (isHeaderPosition(position)) {
            return;
        }
        if (isFooterPosition(position)) {
            return;
        }
        // Header and footer views are shown as given, so only inner positions reach the inner
        // adapter, shifted back by the header count.
        innerAdapter.onBindViewHolder(holder, (position - getHeaderCount()));
    }

    @Override
    public int getItemCount() {
        // Total of headers, inner items and footers; with 2, 5 and 1 that is 8.
        return getHeaderCount() + getFooterCount() + getInnerItemCount();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // The inner adapter is told first, and a null view skips the layout-manager setup.
        innerAdapter.onAttachedToRecyclerView(recyclerView);
        if (recyclerView != null) {
            layoutManager = recyclerView.getLayoutManager();
            if (layoutManager instanceof GridLayoutManager) {
                GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
                GridLayoutManager.SpanSizeLookup spanSizeLookup = gridLayoutManager.getSpanSizeLookup();
                // The grid's existing lookup is wrapped so inner items keep their span sizes while
                // headers and footers take the whole row.
                gridLayoutManager.setSpanSizeLookup(new HeaderFooterSpanSizeLookup(this, gridLayoutManager, spanSizeLookup));
                gridLayoutManager.setSpanCount(gridLayoutManager.getSpanCount());
            }
        }
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        innerAdapter.onViewAttachedToWindow(holder);
        // A staggered grid uses no span lookup, so headers and footers there are marked full-span
        // through their layout params instead.
        int position = holder.getLayoutPosition();
        if (isHeaderPosition(position) || isFooterPosition(position)) {
            ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
            if (lp != null && lp instanceof StaggeredGridLayoutManager.LayoutParams) {
                ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(true);
            }
        }
    }
}
