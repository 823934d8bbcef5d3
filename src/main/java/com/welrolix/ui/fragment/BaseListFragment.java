/*
 * Shows a paged ListView with an optional search box, an optional A–Z index, a loading panel and a
 * state panel. Filtering through the adapter's Filter ends in filterItems, which matches rows by
 * getKey and getSecondKey and hands the matches to notifyDataChanged while the adapter keeps the
 * full list. hasNextPage and isLoadingMore make reaching the end call onLoadMore once; only
 * notifyLoadMoreFinish, notifyLoadFailed or a notifyNoData call allow the next call. Every
 * end-of-load call and onDestroyView clear startThread, and many panel changes are posted to the
 * list, so they run later on the main thread.
 */
package com.welrolix.ui.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.welrolix.R;
import com.welrolix.ui.adapter.ItemViewHolder;
import com.welrolix.ui.adapter.ItemViewHolderFactory;
import com.welrolix.ui.adapter.ViewBinder;

import java.util.ArrayList;
import java.util.List;

/**
 * 分页列表Fragment：ListView列表，顶部可搜索（按getKey/getSecondKey过滤），
 * 加载中/无数据/加载失败的状态面板，底部“加载更多”和“没有更多数据了”。
 * <p>
 * 创建后先显示加载中并调用onLoadNew加载第一页；子类拿到数据后调用
 * notifyIsHasNextPage、update或appendEnd、notifyLoadMoreFinish，失败时调用notifyLoadFailed，
 * 没数据时调用notifyNoData。滑到底部且还有下一页时调用onLoadMore。
 * 参数is_gone_search为true时隐藏搜索框，is_show_initialLetter为true时在右侧显示字母索引。
 *
 * @param <T> 列表项数据类型
 */
public abstract class BaseListFragment<T> extends BaseFragment implements ItemViewHolderFactory<T> {

    /**
     * 字母索引的字母，按getHeader返回的首字母定位
     */
    private static final String INDEX_LETTERS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ#";

    EditText mSearch;
    View mSearchTitle;
    View mClear;
    View mNoMoreDataView;
    View mLoading;
    View mLoadState;
    View mRefreshTip;
    ListView mList;
    TextView mState;
    TextView mLoadingText;
    ImageView mStateIcon;
    /**
     * 在主线程创建，加载动画线程通过它更新“正在加载中”的点
     */
    Handler handler = new LoadingTextHandler(this);
    int loadingIndex;
    /**
     * 加载动画线程在它为true时一直运行
     */
    boolean startThread;
    /**
     * 显示无数据状态时为true，此时点状态面板不重新加载
     */
    boolean is_nodata;

    private View mLoadMoreView;
    private LinearLayout mLetterIndex;
    private ItemAdapter adapter;
    private InputMethodManager inputMethodManager;
    /**
     * Set only by notifyIsHasNextPage and cleared by showNoData. loadMoreIfAtEnd reads it.
     */
    private boolean hasNextPage;
    /**
     * Keeps onLoadMore from being called again while a page is still loading.
     */
    private boolean isLoadingMore;
    /**
     * Both flags come from the fragment arguments. They stay false when an argument or the whole
     * bundle is missing.
     */
    private boolean isGoneSearch;
    private boolean isShowInitialLetter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Read before inflating because the two flags decide what is hidden or built below.
        if (getArguments() != null) {
            isGoneSearch = getArguments().getBoolean("is_gone_search", false);
            isShowInitialLetter = getArguments().getBoolean("is_show_initialLetter", false);
        }

        View rootView = inflater.inflate(R.layout.fragment_base_list, container, false);
        mSearchTitle = rootView.findViewById(R.id.search_title);
        mSearch = (EditText) rootView.findViewById(R.id.search);
        mClear = rootView.findViewById(R.id.clear);
        mList = (ListView) rootView.findViewById(R.id.list);
        mLetterIndex = (LinearLayout) rootView.findViewById(R.id.letter_index);
        mLoading = rootView.findViewById(R.id.loading);
        mLoadingText = (TextView) rootView.findViewById(R.id.state_loading);
        mLoadState = rootView.findViewById(R.id.load_state);
        mStateIcon = (ImageView) rootView.findViewById(R.id.state_icon);
        mState = (TextView) rootView.findViewById(R.id.state);
        mRefreshTip = rootView.findViewById(R.id.tip);

        if (isGoneSearch) {
            rootView.findViewById(R.id.search_layout).setVisibility(View.GONE);
        }
        mSearchTitle.setOnClickListener(new SearchOpenListener(this));
        mSearch.addTextChangedListener(new SearchTextWatcher(this));
        mClear.setOnClickListener(new ClearSearchClickListener(this));
        mList.setOnTouchListener(new HideKeyboardTouchListener(this));
        mLoadState.setOnClickListener(new ReloadClickListener(this));

        // Both paging footers are inflated once here and attached by notifyIsHasNextPage.
        mNoMoreDataView = inflate(R.layout.base_list_no_more_data);
        mLoadMoreView = inflate(R.layout.base_list_load_more);
        mLoadMoreView.setOnClickListener(new LoadMoreClickListener(this));

        adapter = new ItemAdapter();
        // Subclass headers are added before setAdapter, which older ListView versions require.
        addHeaderView();
        mList.setAdapter(adapter);
        mList.setOnScrollListener(new LoadMoreScrollListener(this));

        if (isShowInitialLetter) {
            buildLetterIndex();
        }
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The first page is asked for once the view is attached.
        mList.post(new RefreshRunnable(this));
    }

    @Override
    public void onDestroyView() {
        // Cleared first, so the loading flag does not stay set after the views are gone.
        startThread = false;
        super.onDestroyView();
    }

    /**
     * 子类在这里用addHeaderView(View)添加列表头
     */
    protected abstract void addHeaderView();

    /**
     * 加载下一页
     */
    public abstract void onLoadMore();

    /**
     * 重新加载第一页
     */
    public abstract void onLoadNew();

    /**
     * 搜索用的第一个关键字
     */
    public abstract String getKey(int position);

    /**
     * 搜索用的第二个关键字
     */
    public abstract String getSecondKey(int position);

    /**
     * 分组标题（如首字母），和上一行不同时显示在这一行上方
     */
    public abstract String getHeader(int position);

    /**
     * 搜索过滤后调用，list是符合条件的数据（搜索框清空时是全部数据），由子类决定如何显示
     */
    public abstract void notifyDataChanged(List<T> list);

    public ListView getListView() {
        return mList;
    }

    public ItemAdapter getListAdapter() {
        return adapter;
    }

    public void addHeaderView(View view) {
        mList.addHeaderView(view);
    }

    public void addFooterView(View view) {
        mList.addFooterView(view);
    }

    public void removeFooterView(View view) {
        mList.removeFooterView(view);
    }

    /**
     * 用list替换全部数据
     */
    public void update(List<T> list) {
        // Replaces the adapter's rows with a copy of list's elements. A null list just empties it.
        adapter.setItems(list);
    }

    /**
     * 追加到末尾
     */
    public void appendEnd(List<T> list) {
        adapter.addItems(adapter.getCount(), list);
    }

    /**
     * 插到开头
     */
    public void appendStart(List<T> list) {
        // list's rows go before the current first row and keep their own order.
        adapter.addItems(0, list);
    }

    /**
     * 清空显示的数据
     */
    public void cleardata() {
        adapter.clear();
    }

    public void removeItem(int position) {
        // position is an adapter index that does not count list headers. An index out of range
        // makes ArrayList.remove throw.
        adapter.removeItem(position);
    }

    /**
     * 根据当前页和总页数决定底部显示“加载更多”还是“没有更多数据了”
     */
    public void notifyIsHasNextPage(int page, int pageCount) {
        // For example, page 2 of 5 attaches load-more and page 5 of 5 attaches no-more-data. With
        // pageCount 1 or 0, neither footer is shown.
        hasNextPage = page < pageCount;
        // Both footers are removed first, so repeated calls never stack them.
        removeFooterView(mLoadMoreView);
        removeFooterView(mNoMoreDataView);
        if (hasNextPage) {
            mList.addFooterView(mLoadMoreView);
        } else if (pageCount > 1) {
            mList.addFooterView(mNoMoreDataView);
            // When every row fits on the screen the footer is taken away again.
            mList.post(new RemoveNoMoreFooterRunnable(this));
        }
    }

    /**
     * 一次加载结束：隐藏加载中和状态面板，允许再次加载更多
     */
    public void notifyLoadMoreFinish(boolean success) {
        // Lets loadMoreIfAtEnd fire again. success is not read.
        startThread = false;
        is_nodata = false;
        isLoadingMore = false;
        mLoadState.setVisibility(View.GONE);
        // The state panel is hidden at once, while the loading panel is hidden through a post.
        mList.post(new HideLoadingRunnable(this));
    }

    /**
     * 加载失败：列表为空时显示“加载失败”，点击面板重新加载；否则可点“加载更多”重试
     */
    public void notifyLoadFailed() {
        startThread = false;
        is_nodata = false;
        isLoadingMore = false;
        // With rows already shown the list stays and only the loading panel goes. hasNextPage is
        // kept, so scrolling to the end again retries.
        if (adapter.getCount() == 0) {
            mState.setText(R.string.load_state_failed);
            mRefreshTip.setVisibility(View.VISIBLE);
            mList.post(new ShowLoadStateRunnable(this));
        } else {
            mLoading.setVisibility(View.GONE);
        }
    }

    public void notifyNoData() {
        showNoData();
        // Each overload does the same reset in showNoData and differs only in the runnable it
        // posts to fill the state panel.
        mList.post(new ShowNoDataRunnable(this));
    }

    public void notifyNoData(String text) {
        showNoData();
        mList.post(new ShowStateTextRunnable(this, text));
    }

    public void notifyNoData(String text, int iconRes) {
        showNoData();
        mList.post(new ShowStateIconRunnable(this, text, iconRes));
    }

    private void showNoData() {
        startThread = false;
        is_nodata = true;
        isLoadingMore = false;
        // Paging stops until notifyIsHasNextPage is called again.
        hasNextPage = false;
        removeFooterView(mLoadMoreView);
        removeFooterView(mNoMoreDataView);
        // Rows and both footers are dropped, so the no-data state never shows above stale data.
        adapter.clear();
    }

    /**
     * 显示加载中，点点动画由后台线程驱动，加载结束时停止
     */
    public void notifyLoading() {
        mLoading.setVisibility(View.VISIBLE);
        mLoadState.setVisibility(View.GONE);
        // Only one loading thread is started. A call while the flag is set only shows the panel
        // again.
        if (!startThread) {
            startThread = true;
            new Thread(new LoadingAnimationRunnable(this)).start();
        }
    }

    public void setListBackground(String color) {
        // Color.parseColor throws IllegalArgumentException for a color string it does not know.
        mList.setBackgroundColor(Color.parseColor(color));
    }

    public void setListDividerHide(boolean hide) {
        // false leaves the divider as it is; it does not restore one hidden earlier.
        if (hide) {
            mList.setDivider(null);
            mList.setDividerHeight(0);
        }
    }

    protected void showSoftKeyboard() {
        // Acts only when the window is not already set to show the keyboard and some view has
        // focus.
        if (getActivity().getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
                && getActivity().getCurrentFocus() != null) {
            inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    protected void hideSoftKeyboard() {
        // Skipped when nothing has focus, because the window token comes from the focused view.
        if (getActivity().getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                && getActivity().getCurrentFocus() != null) {
            inputMethodManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 滑到最后一行且还有下一页时加载下一页，一次只加载一页
     */
    void loadMoreIfAtEnd(int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // totalItemCount includes header and footer views. With one header, 19 rows and a footer
        // (21 in total), first visible 18 with 3 visible reaches 21 and loads.
        if (hasNextPage && !isLoadingMore && totalItemCount > 0
                && firstVisibleItem + visibleItemCount >= totalItemCount) {
            // Set before onLoadMore so the scroll events that follow do not request the same page.
            isLoadingMore = true;
            onLoadMore();
        }
    }

    private void buildLetterIndex() {
        mLetterIndex.setVisibility(View.VISIBLE);
        // Each letter gets height 0 and weight 1, so the 27 entries split the strip's height
        // evenly. LetterIndexTouchListener relies on this to map a touch to a letter.
        for (int i = 0; i < INDEX_LETTERS.length(); i++) {
            TextView letter = new TextView(getActivity());
            letter.setText(String.valueOf(INDEX_LETTERS.charAt(i)));
            letter.setTextSize(11);
            letter.setTextColor(Color.parseColor("#666666"));
            letter.setGravity(Gravity.CENTER);
            mLetterIndex.addView(letter, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        }
        // Touches anywhere on the strip go to one listener, not to the letter views.
        mLetterIndex.setOnTouchListener(new LetterIndexTouchListener(this));
    }

    /**
     * 跳到第一个分组标题为letter的行
     */
    void selectLetter(String letter) {
        // Scans the adapter's current rows from the top and jumps to the first match. With no
        // match the list stays where it is.
        for (int i = 0; i < adapter.getCount(); i++) {
            String header = getHeader(i);
            // The header is upper-cased to match the index letters, so "banana" matches B. '#'
            // matches only headers that start with '#'.
            if (header != null && header.toUpperCase().startsWith(letter)) {
                // ListView positions count header views, so they are added to the row index.
                mList.setSelection(i + mList.getHeaderViewsCount());
                return;
            }
        }
    }

    /**
     * 列表适配器：每行由createViewHolder创建的ItemViewHolder显示，分组标题不同时在行上方显示标题；
     * 过滤时按getKey/getSecondKey包含搜索文字匹配
     */
    public class ItemAdapter extends BaseAdapter implements Filterable {
        private final ArrayList<T> items = new ArrayList<T>();
        /**
         * 搜索时的全部数据，搜索框清空后置回null
         */
        private ArrayList<T> allItems;
        /**
         * Created lazily by getFilter and reused afterwards.
         */
        private ItemFilter filter;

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
            // Ids are positions, so they shift when rows are inserted or removed.
            return position;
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

        void removeItem(int position) {
            items.remove(position);
            notifyDataSetChanged();
        }

        void clear() {
            items.clear();
            notifyDataSetChanged();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            T item = getItem(position);
            RowHolder row = convertView == null ? null : (RowHolder) convertView.getTag();
            // A recycled row is found through its tag. A ViewBinder holder can still ask for a
            // fresh holder through forceCreate.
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
            return holder instanceof ViewBinder && ((ViewBinder<T>) holder).forceCreate(item);
        }

        @Override
        public Filter getFilter() {
            if (filter == null) {
                filter = new ItemFilter();
            }
            return filter;
        }

        /**
         * 在主线程里比较：先恢复全部数据，使getKey(position)的位置对应全部数据
         */
        void filterItems(CharSequence text) {
            // The first filter call snapshots the full data and later calls reuse it, so each
            // search starts from every row rather than from the last result.
            if (allItems == null) {
                allItems = new ArrayList<T>(items);
            }
            // items goes back to the full data before matching, so the adapter keeps the full
            // count while only result goes to notifyDataChanged.
            items.clear();
            items.addAll(allItems);
            List<T> result;
            if (TextUtils.isEmpty(text)) {
                // Empty text returns the full data and drops the snapshot, so the next search
                // snapshots the rows as they are then.
                result = allItems;
                allItems = null;
            } else {
                String keyword = text.toString();
                result = new ArrayList<T>();
                // Both sides are lower-cased, so keyword "App" matches keys "apple" and
                // "Pineapple". A null key never matches.
                for (int i = 0; i < items.size(); i++) {
                    if (contains(getKey(i), keyword) || contains(getSecondKey(i), keyword)) {
                        result.add(items.get(i));
                    }
                }
            }
            notifyDataSetChanged();
            notifyDataChanged(result);
        }

        private boolean contains(String key, String keyword) {
            return key != null && key.toLowerCase().contains(keyword.toLowerCase());
        }

        private class ItemFilter extends Filter {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                // No matching happens on the filter's worker thread; the constraint is passed
                // through unchanged.
                results.values = constraint;
                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // The results object is not read. Matching happens here, on the main thread, using
                // the constraint itself.
                filterItems(constraint);
            }
        }

        /**
         * 一行：分组标题加ItemViewHolder的视图
         */
        private class RowHolder {
            final LinearLayout layout;
            final TextView header;
            final ItemViewHolder<T> holder;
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
                // A holder view different from the last bind replaces the old one under the
                // header.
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
                } else if (view != null && !(view.getLayoutParams() instanceof LinearLayout.LayoutParams)) {
                    // A holder that set plain params while binding (AllNoteListItemView's empty
                    // row) gets the row's own again, as on the first bind.
                    view.setLayoutParams(new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                }
            }
        }
    }

    /**
     * 滑动到底部时加载下一页
     */
    private static class LoadMoreScrollListener implements AbsListView.OnScrollListener {
        private final BaseListFragment<?> fragment;

        LoadMoreScrollListener(BaseListFragment<?> fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            // Every scroll event is checked, and the fragment's flags keep it to one request at a
            // time.
            fragment.loadMoreIfAtEnd(firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    /**
     * 按手指在字母索引上的位置跳到对应分组
     */
    private static class LetterIndexTouchListener implements View.OnTouchListener {
        private final BaseListFragment<?> fragment;

        LetterIndexTouchListener(BaseListFragment<?> fragment) {
            this.fragment = fragment;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // An unmeasured strip would make the division below meaningless, so returning false
            // leaves the touch unhandled.
            if (v.getHeight() == 0) {
                return false;
            }
            // For example, at height 540 px a touch at y 100 gives 100 / 540 * 27 = 5.0, so index
            // 5 and letter F.
            int index = (int) (event.getY() / v.getHeight() * INDEX_LETTERS.length());
            // A drag above or below the strip clamps to A or #.
            index = Math.max(0, Math.min(INDEX_LETTERS.length() - 1, index));
            fragment.selectLetter(String.valueOf(INDEX_LETTERS.charAt(index)));
            // Consuming the down event keeps the move events that follow coming here, so a drag
            // keeps selecting letters.
            return true;
        }
    }
}
