/*
 * Hosts a pull-to-refresh ListView whose rows come from createViewHolder, and drives paging with
 * three flags. isLoading blocks overlapping requests, hasNextPage allows further pages, and
 * loadFailed stops scroll-triggered loading after an error. A load starts from the first posted
 * refresh, a pull, a footer tap or reaching the bottom. It ends only when setPageInfo,
 * setLoadComplete, showLoadError or showEmptyView calls finishLoading. At most one of three
 * built-in footers is attached at a time, and currentFooter tracks which one.
 */
package com.welrolix.ui.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.welrolix.R;
import com.welrolix.ui.adapter.ItemViewHolder;
import com.welrolix.ui.adapter.ItemViewHolderFactory;
import com.welrolix.ui.adapter.ViewBinder;

import java.util.ArrayList;
import java.util.List;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

/**
 * 下拉刷新的分页列表Fragment（详情页评论列表、首页各列表）。
 * <p>
 * 创建后先调用initHeader添加列表头，再调用refresh加载第一页；下拉时调用refresh，
 * 滑到底部且还有下一页时调用loadNextPage。子类拿到数据后调用setPageInfo、setData或appendData，
 * 可再调用setLoadComplete；setPageInfo、showLoadError、showEmptyView和setLoadComplete都结束这次加载。
 *
 * @param <T> 列表项数据类型
 */
public abstract class BaseDetailFragment<T> extends BaseFragment
        implements ItemViewHolderFactory<T>, PtrHandler, AbsListView.OnScrollListener {

    private PtrFrameLayout ptrFrame;
    private ListView listView;
    private ItemAdapter adapter;
    /**
     * 底部“加载更多”，加载失败时改为点击重试
     */
    private TextView loadMoreView;
    private TextView noMoreView;
    /**
     * 列表为空时显示的状态（暂无数据、加载失败），作为列表尾显示在列表头下面
     */
    private TextView stateView;
    /**
     * The built-in footer now attached, or null. showFooter compares against it so the same view
     * is never added twice.
     */
    private View currentFooter;
    /**
     * True when the last setPageInfo had page < pageCount; showEmptyView clears it. Scrolling and
     * footer taps ask for a next page only while it holds.
     */
    private boolean hasNextPage;
    /**
     * Set before every refresh or loadNextPage call and cleared only by finishLoading, so one
     * request runs at a time. If a subclass never reports back, no further load starts.
     */
    private boolean isLoading;
    /**
     * Set by showLoadError when rows exist, so onScroll stops asking for the failing page on every
     * scroll event.
     */
    private boolean loadFailed;
    /**
     * Checked when a pull starts and by autoRefresh.
     */
    private boolean refreshEnabled = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_base_detail, container, false);
        ptrFrame = (PtrFrameLayout) rootView.findViewById(R.id.ptr_frame);
        listView = (ListView) rootView.findViewById(R.id.list);
        ptrFrame.setPtrHandler(this);

        // The footers are only built here, and showFooter attaches at most one of them later.
        // Load-more and the state view share one click handler, which uses the list contents to
        // choose between refresh and the next page.
        loadMoreView = createFooter(R.string.base_list_load_more);
        loadMoreView.setOnClickListener(new FooterClickListener(this));
        noMoreView = createFooter(R.string.base_list_no_more_data);
        stateView = createFooter(R.string.base_detail_empty);
        // Taller than the other footers because it stands in for the content of an empty list.
        stateView.setMinHeight(dpToPx(160));
        stateView.setOnClickListener(new FooterClickListener(this));

        adapter = new ItemAdapter();
        listView.setAdapter(adapter);
        listView.setOnScrollListener(this);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initHeader();
        // Set before the posted refresh, so footer taps and scroll events do nothing until the
        // first result ends the load.
        isLoading = true;
        // The first page is asked for once the view is attached.
        listView.post(new FirstLoadRunnable(this));
    }

    private TextView createFooter(int textId) {
        TextView footer = new TextView(getActivity());
        footer.setText(textId);
        footer.setTextColor(Color.parseColor("#999999"));
        footer.setGravity(Gravity.CENTER);
        footer.setMinHeight(dpToPx(44));
        return footer;
    }

    private int dpToPx(int dp) {
        // The cast truncates toward zero: 44 dp at density 1.5 gives 66 px, and at 2.75 it gives
        // 121 px.
        return (int) (dp * getResources().getDisplayMetrics().density);
    }

    /**
     * 子类在这里用addHeaderView(View)添加列表头
     */
    protected void initHeader() {
    }

    /**
     * 加载下一页
     */
    public void loadNextPage() {
    }

    /**
     * 重新加载第一页
     */
    public abstract void refresh();

    /**
     * 分组标题，不为空且和上一行不同时显示在这一行上方
     */
    public String getHeader(int position) {
        // Null by default, so no group header shows unless a subclass overrides this.
        return null;
    }

    /**
     * 列表项的关键字，供子类使用，基类不读
     */
    public String getKey(int position) {
        return null;
    }

    /**
     * 列表项的第二关键字，供子类使用，基类不读
     */
    public String getSecondKey(int position) {
        return null;
    }

    /**
     * setData、appendData、prependData之后调用，items是列表当前的全部数据
     */
    public void notifyDataChanged(List<T> items) {
    }

    public ListView getListView() {
        return listView;
    }

    public ItemAdapter getAdapter() {
        return adapter;
    }

    public void addHeaderView(View view) {
        listView.addHeaderView(view);
    }

    public void addFooterView(View view) {
        listView.addFooterView(view);
    }

    public void removeFooterView(View view) {
        listView.removeFooterView(view);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        listView.setOnItemClickListener(listener);
    }

    /**
     * 用items替换全部数据
     */
    public void setData(List<T> items) {
        // The adapter copies the elements into its own list, so later changes to the caller's list
        // are not shown.
        adapter.setItems(items);
        onItemsChanged();
    }

    /**
     * 追加到末尾
     */
    public void appendData(List<T> items) {
        // Inserting at getCount() appends. A null list leaves the rows unchanged but still
        // notifies.
        adapter.addItems(adapter.getCount(), items);
        onItemsChanged();
    }

    /**
     * 插到开头
     */
    public void prependData(List<T> items) {
        adapter.addItems(0, items);
        onItemsChanged();
    }

    public void addItem(T item) {
        adapter.addItem(item);
        onItemsChanged();
    }

    public void replaceItem(int position, T item) {
        // Unlike the other edits this skips onItemsChanged, so the state footer stays and
        // notifyDataChanged is not called. position must be an existing row index, or
        // ArrayList.set throws.
        adapter.replaceItem(position, item);
    }

    private void onItemsChanged() {
        // Rows now exist, so an empty or failed state footer would sit under real data and is
        // removed. The other footers are left for setPageInfo and the load calls to manage.
        if (currentFooter == stateView) {
            showFooter(null);
        }
        // Passes the adapter's live list, not a copy.
        notifyDataChanged(adapter.getItems());
    }

    /**
     * 当前页和总页数，结束这次加载：还有下一页时底部显示“加载更多”，最后一页显示“没有更多数据了”
     */
    public void setPageInfo(int page, int pageCount) {
        // For example, page 1 of 3 shows load-more and page 3 of 3 shows no-more-data. Page 1 of
        // 1, or pageCount 0, shows no footer.
        finishLoading();
        loadFailed = false;
        hasNextPage = page < pageCount;
        // Reset because an earlier load may have left the loading or failed text on it.
        loadMoreView.setText(R.string.base_list_load_more);
        if (hasNextPage) {
            showFooter(loadMoreView);
        } else if (pageCount > 1) {
            showFooter(noMoreView);
        } else {
            showFooter(null);
        }
    }

    /**
     * 一次加载结束，收起下拉刷新，允许再次加载
     */
    public void setLoadComplete(boolean success) {
        // success is not read. The footers and every flag except isLoading stay as they were.
        finishLoading();
    }

    /**
     * 加载失败：列表为空时显示“加载失败，点击重试”，否则底部可点击重试
     */
    public void showLoadError() {
        finishLoading();
        // With rows but no next page, only the load is ended and the current footer stays.
        if (adapter.getCount() == 0) {
            stateView.setText(R.string.base_detail_load_failed);
            showFooter(stateView);
        } else if (hasNextPage) {
            // Stops onScroll from retrying; a footer tap clears the flag and retries.
            loadFailed = true;
            loadMoreView.setText(R.string.base_detail_load_failed);
            showFooter(loadMoreView);
        }
    }

    public void showEmptyView() {
        showEmptyView(getString(R.string.base_detail_empty));
    }

    /**
     * 没有数据：列表为空时显示text；已有数据时（后面的页为空）只是不再加载更多
     */
    public void showEmptyView(String text) {
        finishLoading();
        // An empty result ends paging whatever pageCount said earlier, so scrolling no longer asks
        // for more.
        hasNextPage = false;
        if (adapter.getCount() == 0) {
            stateView.setText(text);
            showFooter(stateView);
        } else {
            showFooter(noMoreView);
        }
    }

    /**
     * 是否允许下拉刷新
     */
    public void setRefreshEnabled(boolean enabled) {
        refreshEnabled = enabled;
    }

    /**
     * 显示下拉刷新的头并刷新
     */
    public void autoRefresh() {
        if (refreshEnabled) {
            ptrFrame.autoRefresh();
        }
    }

    private void finishLoading() {
        isLoading = false;
        // Only a load started by a pull has the header open. Loads from scrolling or footer taps
        // end without touching it.
        if (ptrFrame.isRefreshing()) {
            ptrFrame.refreshComplete();
        }
    }

    private void showFooter(View footer) {
        // Asking for the footer already shown does nothing, so it is not removed and added again.
        if (currentFooter == footer) {
            return;
        }
        if (currentFooter != null) {
            // Only the footer this class attached is removed. Footers added through addFooterView
            // stay.
            listView.removeFooterView(currentFooter);
        }
        if (footer != null) {
            listView.addFooterView(footer);
        }
        currentFooter = footer;
    }

    /**
     * 点击列表尾：列表为空时重新加载，否则加载下一页
     */
    void onFooterClick() {
        // A tap during a running load is ignored.
        if (isLoading) {
            return;
        }
        isLoading = true;
        // The empty case is the state view's retry. The hasNextPage case is the load-more footer,
        // including after a failure.
        if (adapter.getCount() == 0) {
            refresh();
        } else if (hasNextPage) {
            loadFailed = false;
            loadMoreView.setText(R.string.base_list_loading);
            loadNextPage();
        } else {
            // There is nothing to load, so the flag set above is released at once.
            isLoading = false;
        }
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // A pull is allowed only when refreshing is enabled and the list is scrolled to its top.
        return refreshEnabled && PtrDefaultHandler.checkContentCanBePulledDown(frame, listView, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        isLoading = true;
        // A pull also clears the failure flag, so scroll loading can resume after new data
        // arrives.
        loadFailed = false;
        refresh();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // totalItemCount includes header and footer views. For example, first visible 10 with 5
        // visible and 15 total reaches the end and loads, while 16 total waits.
        if (hasNextPage && !isLoading && !loadFailed && totalItemCount > 0
                && firstVisibleItem + visibleItemCount >= totalItemCount) {
            // Marked before the call so the scroll events that follow do not request the same page
            // again.
            isLoading = true;
            loadMoreView.setText(R.string.base_list_loading);
            loadNextPage();
        }
    }

    /**
     * 列表适配器：每行由createViewHolder创建的ItemViewHolder显示
     */
    public class ItemAdapter extends BaseAdapter {
        /**
         * The adapter owns this list, and getItems hands it out directly.
         */
        private final ArrayList<T> items = new ArrayList<T>();

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public T getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Ids are positions, so they shift when rows are inserted before them.
            return position;
        }

        /**
         * 列表的数据本身，改动后调用notifyDataSetChanged
         */
        public ArrayList<T> getItems() {
            return items;
        }

        void setItems(List<T> list) {
            items.clear();
            if (list != null) {
                items.addAll(list);
            }
            notifyDataSetChanged();
        }

        void addItems(int index, List<T> list) {
            if (list != null) {
                items.addAll(index, list);
            }
            notifyDataSetChanged();
        }

        void addItem(T item) {
            items.add(item);
            notifyDataSetChanged();
        }

        void replaceItem(int position, T item) {
            items.set(position, item);
            notifyDataSetChanged();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            T item = getItem(position);
            // A recycled row is found through the tag that RowHolder sets on its layout. This
            // adapter returns only such layouts.
            RowHolder row = convertView == null ? null : (RowHolder) convertView.getTag();
            // A ViewBinder holder can refuse reuse for this item through forceCreate, which makes
            // a new holder and row.
            if (row == null || forceCreate(row.holder, item)) {
                row = new RowHolder(getActivity(), createViewHolder(getActivity(), position));
            }
            row.bind(item);

            String header = getHeader(position);
            // With headers A, A, B, a header shows at rows 0 and 2 only. null or empty headers
            // never show.
            boolean showHeader = !TextUtils.isEmpty(header)
                    && (position == 0 || !header.equals(getHeader(position - 1)));
            row.header.setVisibility(showHeader ? View.VISIBLE : View.GONE);
            if (showHeader) {
                row.header.setText(header);
            }
            return row.layout;
        }

        @SuppressWarnings("unchecked")
        private boolean forceCreate(ItemViewHolder<T> holder, T item) {
            // Only holders implementing ViewBinder get a say; all others are always reused.
            return holder instanceof ViewBinder && ((ViewBinder<T>) holder).forceCreate(item);
        }

        /**
         * 一行：分组标题加ItemViewHolder的视图
         */
        private class RowHolder {
            final LinearLayout layout;
            final TextView header;
            final ItemViewHolder<T> holder;
            /**
             * The holder view currently placed under the header. bind compares against it to avoid
             * adding it again.
             */
            View content;

            RowHolder(Context context, ItemViewHolder<T> holder) {
                this.holder = holder;
                layout = new LinearLayout(context);
                layout.setOrientation(LinearLayout.VERTICAL);
                // The tag lets getView find this RowHolder from a recycled layout. The header
                // padding is in raw pixels.
                layout.setTag(this);
                header = new TextView(context);
                header.setBackgroundColor(Color.parseColor("#f2f2f2"));
                header.setTextColor(Color.parseColor("#999999"));
                header.setPadding(30, 8, 30, 8);
                layout.addView(header, new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }

            void bind(T item) {
                // Holders may build their view on the first populate, so the view is read after it.
                holder.populate(item);
                View view = holder.getView();
                // The same view as last time is already in the layout, so nothing is moved.
                if (view != content) {
                    if (content != null) {
                        layout.removeView(content);
                    }
                    if (view != null) {
                        // The view is detached from any other parent first, because addView fails
                        // on a view that already has one.
                        if (view.getParent() instanceof ViewGroup) {
                            ((ViewGroup) view.getParent()).removeView(view);
                        }
                        layout.addView(view, new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    }
                    content = view;
                }
            }
        }
    }

    /**
     * 视图建好后加载第一页
     */
    private static class FirstLoadRunnable implements Runnable {
        private final BaseDetailFragment<?> fragment;

        FirstLoadRunnable(BaseDetailFragment<?> fragment) {
            this.fragment = fragment;
        }

        @Override
        public void run() {
            // The post may run after the fragment was removed, and then refresh is skipped.
            if (fragment.isAdded()) {
                fragment.refresh();
            }
        }
    }

    /**
     * 点击列表尾重试或加载下一页
     */
    private static class FooterClickListener implements View.OnClickListener {
        private final BaseDetailFragment<?> fragment;

        FooterClickListener(BaseDetailFragment<?> fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onClick(View v) {
            // Both clickable footers route here, so one isLoading check covers them.
            fragment.onFooterClick();
        }
    }
}
