/*
 * Base fragment for a pull-to-refresh RecyclerView list with load-more paging, a loading overlay,
 * a search bar and status messages. onCreateView wires the layout, installs the fragment as the
 * refresh frame's handler, wraps ListItemAdapter in a HeaderFooterAdapter and posts an initial
 * load. A pull calls loadData, and ListScrollListener calls loadMore near the bottom. onLoadResult
 * places the paging footer, and onLoadFinished or a show method ends the loading state. The flags
 * hasMore, canLoadMore, isLoading and isScrolling are package-visible so the listeners and
 * runnables in this package can read and write them.
 */
package com.welrolix.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrolix.R;
import com.welrolix.refresh.RefreshFrameLayout;
import com.welrolix.ui.adapter.HeaderFooterAdapter;
import com.welrolix.ui.bean.AnBoDetailBean;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public abstract class RefreshListFragment<ListItemType> extends BaseFragment implements
        PtrHandler, Serializable {

    /**
     * Set by onLoadResult when page < lastPage; ListScrollListener calls loadMore only while this
     * is true.
     */
    boolean hasMore = false;
    /**
     * Cleared by startLoading and by ListScrollListener just before loadMore, and set again only
     * by onLoadFinished, so one bottom reach triggers one loadMore until that load finishes.
     */
    boolean canLoadMore = true;
    /**
     * Keeps the LoadingTextRunnable loop alive. Every finish or failure method here sets it false,
     * which stops that thread after at most one more 800 ms sleep.
     */
    boolean isLoading = false;
    boolean isLoadFailed = false;
    boolean isScrolling;
    /**
     * Built when the fragment is constructed, so this no-argument Handler binds to the Looper of
     * the constructing thread; the loading thread posts ticks to it.
     */
    Handler loadingHandler = new LoadingHandler(this);
    /**
     * Tick counter for the dot animation. It is never reset, so the dots continue from where the
     * last load stopped.
     */
    int loadingTick = 0;
    /**
     * Set in onCreateView and replaced by ListScrollListener on each scroll.
     */
    LinearLayoutManager layoutManager;
    TextView loadingText;
    private RefreshListFragment<ListItemType>.ListItemAdapter dataAdapter;
    private RelativeLayout layoutRoot;
    View tipView;
    View loadStateView;
    TextView stateText;
    ImageView stateIcon;
    /**
     * 搜索布局 上面的标题布局 下拉刷新布局 列表数据 清空搜索 加载更多数据页面
     */
    RecyclerView recyclerView;
    private HeaderFooterAdapter wrapperAdapter;
    RefreshFrameLayout refreshFrame;
    private LinearLayout loadingFooterLayout;
    private TextView unloadText;
    private TextView rightTextView;
    private View backButton;
    private TextView titleView;
    private View clearButton;
    private View cancelButton;
    protected View loadingView;
    private View noMoreFooter;
    /**
     * Footer count kept in step with wrapperAdapter. addFooterView increments it, removeHeaderView
     * decrements it only when a view was actually removed, and clearHeaderViews zeroes it;
     * onLoadResult reads it to decide whether loadingFooter is attached.
     */
    private int extraViewCount;
    private View loadingFooter;
    private View rootView;
    private InputMethodManager inputMethodManager;
    protected View titleBar;
    private View searchLayout;
    View searchTitle;
    /**
     * Read from the is_gone_search argument; true hides the search layout.
     */
    protected boolean isGoneSearch;
    /**
     * Read from the is_show_title_bar argument; false hides the title bar.
     */
    protected boolean isShowTitleBar;
    /**
     * Backing list for ListItemAdapter. resetItems and replaceItems swap in the caller's list by
     * reference, so a reference to the old list can go stale.
     */
    private ArrayList<ListItemType> items = new ArrayList<ListItemType>();
    EditText searchEdit;
    private View searchTitleLayout;
    /**
     * startLoading creates a new thread on each call.
     */
    private Thread loadingThread;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Fetched once here for showSoftKeyboard and hideSoftKeyboard.
        inputMethodManager = (InputMethodManager) getActivity().getSystemService(
                Context.INPUT_METHOD_SERVICE);

        // Both flags stay false when there are no arguments or a key is missing, so the title bar
        // is hidden and search is shown.
        if (getArguments() != null) {
            isGoneSearch = getArguments().getBoolean("is_gone_search", false);
            isShowTitleBar = getArguments().getBoolean("is_show_title_bar", false);
        }

        rootView = inflate(R.layout.refresh_fragment_recyle);

        titleBar = rootView.findViewById(R.id.title_bar);
        if (isShowTitleBar) {
            titleBar.setVisibility(View.VISIBLE);
        } else {
            titleBar.setVisibility(View.GONE);
        }

        // Scroll to top
        titleBar.setOnClickListener(new ScrollToTopClickListener(this));

        refreshFrame = (RefreshFrameLayout) rootView.findViewById(R.id.refresh_frame);
        backButton = rootView.findViewById(R.id.back);
        titleView = (TextView) rootView.findViewById(R.id.title);
        cancelButton = rootView.findViewById(R.id.cancel);
        rightTextView = (TextView) rootView.findViewById(R.id.right_text);
        searchEdit = (EditText) rootView.findViewById(R.id.search);
        searchLayout = rootView.findViewById(R.id.search_layout);
        searchTitle = rootView.findViewById(R.id.search_title);
        searchTitleLayout = rootView.findViewById(R.id.search_title_layout);
        clearButton = rootView.findViewById(R.id.clear);
        layoutRoot = (RelativeLayout) rootView.findViewById(R.id.layout);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.list);
        // The list must use a LinearLayoutManager, because ListScrollListener and the title-bar
        // click both rely on findFirstVisibleItemPosition.
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        loadingView = rootView.findViewById(R.id.loading);
        loadStateView = rootView.findViewById(R.id.load_state);
        stateText = (TextView) rootView.findViewById(R.id.state);
        stateIcon = (ImageView) rootView.findViewById(R.id.state_icon);
        tipView = rootView.findViewById(R.id.tip);

        // The loading background moves 30 px down and back, 350 ms each way, and repeats without
        // end.
        final TranslateAnimation animation = new TranslateAnimation(0, 0, 0, 30);
        animation.setDuration(350);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setRepeatMode(Animation.REVERSE);
        View loadingBgView = rootView.findViewById(R.id.loading_bg);
        loadingBgView.setAnimation(animation);
        animation.start();

        rootView.findViewById(R.id.state_loading);
        loadingText = (TextView) rootView.findViewById(R.id.state_loading);

        refreshFrame.setOnClickListener(new RefreshListReloadClickListener(this));

        // Each footer is inflated once and reused, so onLoadResult adds and removes these same
        // instances.
        loadingFooter = inflate(R.layout.loading);
        noMoreFooter = inflate(R.layout.no_more_data);
        loadingFooterLayout = (LinearLayout) loadingFooter.findViewById(R.id.loading);
        unloadText = (TextView) loadingFooter.findViewById(R.id.unload);
        recyclerView.addOnScrollListener(new ListScrollListener(this));
        recyclerView.setVerticalScrollBarEnabled(false);
        // The last-update record is keyed by the concrete subclass's class name, so each list type
        // keeps its own.
        refreshFrame.setLastUpdateKey(this.getClass().getName());
        // This fragment answers the frame's handler callbacks, checkCanDoRefresh and onRefreshBegin below.
        refreshFrame.setPtrHandler(this);
        // Mostly horizontal swipes don't start a pull.
        refreshFrame.disableWhenHorizontalMove(true);

        unloadText.setOnClickListener(new RefreshListLoadMoreClickListener(this));
        // The first load is deferred 100 ms and happens only if the tip view is visible at that
        // moment.
        refreshFrame.postDelayed(new AutoLoadRunnable(this), 100);

        if (isGoneSearch) {
            searchLayout.setVisibility(View.GONE);
        }

        // 搜索
        searchTitleLayout.setOnClickListener(new SearchClickListener(this));
        clearButton.setOnClickListener(new RefreshListClearSearchClickListener(this));
        recyclerView.setOnTouchListener(new RefreshListHideKeyboardTouchListener(this));
        // The this.new form binds the inner adapter to this fragment, so it reads and writes this
        // fragment's items field.
        dataAdapter = this.new ListItemAdapter();
        // Change notifications go through the wrapper, so the RecyclerView sees positions that
        // include headers and footers.
        wrapperAdapter = new HeaderFooterAdapter<RecyclerView.ViewHolder>(dataAdapter);

        // setupViews runs before setAdapter, so subclasses can add headers and footers before the
        // list first binds.
        setupViews();
        recyclerView.setAdapter(wrapperAdapter);
        return rootView;
    }

    public void setListBackgroundColor(String color) {
        recyclerView.setBackgroundColor(Color.parseColor(color));
    }

    /**
     * The delayed autoRefresh makes the frame call onRefreshBegin, so this ends in loadData as a
     * pull does.
     */
    public void refresh() {
        refreshFrame.postDelayed(new DelayedRefreshRunnable(this), 100);
    }

    protected void setTitle(String title) {
        titleView.setText(title);
    }

    protected void setBackVisibility(int visibility) {
        backButton.setVisibility(visibility);
    }

    public void addHeaderView(View view) {
        wrapperAdapter.addHeaderView(view);
    }

    /**
     * Each added footer is counted, so getHeaderViewCount matches the wrapper's footers.
     */
    public void addFooterView(View view) {
        wrapperAdapter.addFooterView(view);
        extraViewCount++;
    }

    public void finishRefresh() {
        refreshFrame.refreshComplete();
    }

    public void removeHeaderView(View view) {
        // Removes the view from the wrapper's footers; if it wasn't there, the count stays
        // unchanged.
        if (wrapperAdapter.removeFooterView(view)) {
            extraViewCount--;
        }
    }

    public void clearHeaderViews() {
        wrapperAdapter.clearFooterViews();
        extraViewCount = 0;
    }

    /**
     * Returns extraViewCount, the footer count.
     */
    public int getHeaderViewCount() {
        return extraViewCount;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public RecyclerView.Adapter getWrapperAdapter() {
        return wrapperAdapter;
    }

    public void addScrollListener(RecyclerView.OnScrollListener listener) {
        recyclerView.addOnScrollListener(listener);
    }

    /**
     * Adopts the caller's list as the backing list without copying it, then notifies.
     */
    public void setItems(ArrayList<ListItemType> items) {
        dataAdapter.resetItems(items);
    }

    /**
     * Replaces rather than inserts: the item at index is removed and the new one takes its slot;
     * index must be within 0..size-1.
     */
    public void insertItem(int index, ListItemType item) {
        dataAdapter.replaceItemAt(index, item);
    }

    /**
     * Empties the list without notifying; callers such as the show methods call
     * notifyDataSetChanged themselves.
     */
    public void clearItems() {
        dataAdapter.clearItems();
    }

    /**
     * Items already present by equals are skipped, and the given order is kept at the top:
     * prepending [a, b] to [c] gives [a, b, c].
     */
    public void prependItems(List<ListItemType> items) {
        dataAdapter.insertListAt(0, items);
        wrapperAdapter.notifyDataSetChanged();
    }

    public void prependItem(ListItemType item) {
        // Ignored when an equal item is already in the list.
        dataAdapter.insertIfAbsent(0, item);
        wrapperAdapter.notifyDataSetChanged();
    }

    public void appendItems(List<ListItemType> items) {
        // Duplicates are skipped: appending [b, d] to [a, b] gives [a, b, d].
        dataAdapter.appendList(items);
        wrapperAdapter.notifyDataSetChanged();
    }

    /**
     * With a view, the state UI is posted 500 ms later; without one, the views change at once. In
     * both cases the list is cleared and the pull ends immediately.
     */
    public void showNoData() {
        if (getView() != null) {
            getView().postDelayed(new RefreshListShowNoDataRunnable(this), 500);
        } else {
            loadingView.setVisibility(View.GONE);
            loadStateView.setVisibility(View.VISIBLE);
            stateText.setText(R.string.load_state_no_data);
            tipView.setVisibility(View.INVISIBLE);
        }
        isLoading = false;
        isLoadFailed = true;
        clearItems();
        wrapperAdapter.notifyDataSetChanged();
        finishRefresh();
    }

    public void showState(String state) {
        if (getView() != null) {
            getView().postDelayed(new ShowStateRunnable(this, state), 500);
        } else {
            loadingView.setVisibility(View.GONE);
            loadStateView.setVisibility(View.VISIBLE);
            stateText.setText(state);
            tipView.setVisibility(View.INVISIBLE);
        }
        isLoading = false;
        isLoadFailed = true;
        clearItems();
        wrapperAdapter.notifyDataSetChanged();
        finishRefresh();
    }

    /**
     * Like showState, and it also sets stateIcon to the given resource.
     */
    public void showStateWithIcon(String state, int resourceId) {
        if (getView() != null) {
            getView().postDelayed(new RefreshListShowStateIconRunnable(this, state, resourceId), 500);
        } else {
            loadingView.setVisibility(View.GONE);
            loadStateView.setVisibility(View.VISIBLE);
            stateText.setText(state);
            tipView.setVisibility(View.INVISIBLE);
            stateIcon.setImageResource(resourceId);
        }
        isLoading = false;
        isLoadFailed = true;
        clearItems();
        wrapperAdapter.notifyDataSetChanged();
    }

    /**
     * Replaces the footer's loading layout with unloadText, whose click goes to
     * RefreshListLoadMoreClickListener. It shows the failed state and makes the tip view visible,
     * which is the condition AutoLoadRunnable checks. Unlike the other show methods it keeps the
     * items and leaves isLoadFailed unchanged.
     */
    public void showLoadFailed() {
        loadingFooterLayout.setVisibility(View.GONE);
        unloadText.setVisibility(View.VISIBLE);
        if (getView() != null) {
            getView().postDelayed(new RefreshListHideLoadingRunnable(this), 500);
        } else {
            loadingView.setVisibility(View.GONE);
        }
        loadStateView.setVisibility(View.VISIBLE);
        stateText.setText(R.string.load_state_failed);
        tipView.setVisibility(View.VISIBLE);
        isLoading = false;
        finishRefresh();
    }

    /**
     * Blocks load-more until onLoadFinished, shows the loading overlay instead of the state view,
     * and starts the dot animation thread.
     */
    public void startLoading() {
        canLoadMore = false;
        loadingView.setVisibility(View.VISIBLE);
        loadStateView.setVisibility(View.GONE);
        isLoading = true;
        loadingThread = new Thread(new LoadingTextRunnable(this));
        loadingThread.start();
    }

    /**
     * Rebuilds the paging footer after removing noMoreFooter. Page 2 of 5 adds loadingFooter if no
     * footer is counted and sets hasMore. Page 5 of 5 clears hasMore, removes loadingFooter when
     * it is the one counted footer, and adds noMoreFooter. Page 1 with lastPage 0 ends with no
     * footer.
     */
    public void onLoadResult(int page, int lastPage) {
        removeHeaderView(noMoreFooter);
        if (page < lastPage) {
            if (getHeaderViewCount() == 0) {
                addFooterView(loadingFooter);
            }
            hasMore = true;
        } else {
            hasMore = false;
            if (getHeaderViewCount() == 1) {
                removeHeaderView(loadingFooter);
            }
            if (page == lastPage) {
                addFooterView(noMoreFooter);
            }
        }
    }

    /**
     * Restores the footer's loading layout and hides the state view. It hides the overlay 100 ms
     * later when a view exists, stops the dot thread and the pull, and sets canLoadMore again so
     * the next bottom reach can call loadMore.
     */
    public void onLoadFinished(boolean success) {
        loadingFooterLayout.setVisibility(View.VISIBLE);
        loadStateView.setVisibility(View.GONE);

        if (getView() != null) {
            getView().postDelayed(new HideLoadingViewRunnable(this), 100);
        } else {
            loadingView.setVisibility(View.GONE);
        }
        unloadText.setVisibility(View.GONE);
        isLoading = false;
        finishRefresh();
        canLoadMore = true;
    }

    /**
     * Toggles only when the window isn't set to show the keyboard and a view has focus;
     * toggleSoftInput flips the current state, so an open keyboard would close.
     */
    protected void showSoftKeyboard() {
        if (getActivity().getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
                && getActivity().getCurrentFocus() != null) {
            inputMethodManager.toggleSoftInput(0,
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * A focused view is required because the window token comes from it.
     */
    protected void hideSoftKeyboard() {
        if (getActivity().getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                && getActivity().getCurrentFocus() != null) {
            inputMethodManager.hideSoftInputFromWindow(getActivity().getCurrentFocus()
                            .getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // With no items this returns false without consulting PtrDefaultHandler.
        if (dataAdapter.getItemCount() == 0) {
            return false;
        }
        // Otherwise a pull starts only when the RecyclerView can't scroll further up, that is,
        // when its top is showing.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, recyclerView, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        loadData();
    }

    public abstract View createItemView(ViewGroup parent, int viewType);

    public abstract void bindItemView(RecyclerView.ViewHolder viewHolder, int position);

    public abstract String getHeaderText(int itemType);

    public abstract String getFooterText(int itemType);

    public abstract void bindItems(List items);

    public abstract String getItemTitle(int position);

    protected abstract void setupViews();

    /**
     * Called by ListScrollListener when the last item comes into view.
     */
    public abstract void loadMore();

    /**
     * Called by the initial auto-load, by each pull and by refresh.
     */
    public abstract void loadData();

    /**
     * List item adapter
     */
    class ListItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * Each item must be an AnBoDetailBean, because the cast throws ClassCastException
         * otherwise; its getAnbo_detail_type value becomes the view type passed to createItemView.
         */
        @Override
        public int getItemViewType(int position) {
            int value = ((AnBoDetailBean) items.get(position)).getAnbo_detail_type();
            return value;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = createItemView(parent, viewType);
            RecyclerView.ViewHolder vh = new ListItemViewHolder(this, view);
            return vh;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            bindItemView(holder, position);
        }

        /**
         * Counts data items only; the wrapper adds headers and footers around them.
         */
        @Override
        public int getItemCount() {
            return items.size();
        }

        public void replaceItems(ArrayList<ListItemType> newItems) {
            RefreshListFragment.this.items = newItems;
            wrapperAdapter.notifyDataSetChanged();
        }

        /**
         * Unlike appendList, this adds duplicates.
         */
        public void appendItemsFromList(List<ListItemType> items) {
            RefreshListFragment.this.items.addAll(items);
            wrapperAdapter.notifyDataSetChanged();
        }

        public void appendAll(ArrayList<ListItemType> items) {
            RefreshListFragment.this.items.addAll(items);
            wrapperAdapter.notifyDataSetChanged();
        }

        public void resetItems(ArrayList<ListItemType> items) {
            RefreshListFragment.this.items = items;
            wrapperAdapter.notifyDataSetChanged();
        }

        public void replaceItemAt(int index, ListItemType item) {
            // remove throws IndexOutOfBoundsException for a bad index before anything is inserted.
            ListItemType removedItem = RefreshListFragment.this.items.remove(index);
            if (removedItem != null) {
                RefreshListFragment.this.items.add(index, item);
                wrapperAdapter.notifyDataSetChanged();
            }
        }

        /**
         * Clears the list and then appends with duplicate filtering, so repeated elements in the
         * array keep only the first.
         */
        public void replaceWithArray(ListItemType[] items) {
            RefreshListFragment.this.items.clear();
            appendArray(items);
            wrapperAdapter.notifyDataSetChanged();
        }

        /**
         * Does not notify; callers notify the wrapper themselves.
         */
        public void appendArray(ListItemType[] items) {
            for (ListItemType item : items) {
                addIfAbsent(item);
            }
        }

        public void appendList(List<ListItemType> items) {
            for (ListItemType item : items) {
                addIfAbsent(item);
            }
        }

        public void insertIfAbsent(int index, ListItemType item) {
            // contains compares with equals in a linear scan, so each insert costs time in
            // proportion to the list size.
            if (!RefreshListFragment.this.items.contains(item)) {
                RefreshListFragment.this.items.add(index, item);
            }
        }

        public void insertListAt(int index, List<ListItemType> items) {
            // Walks backwards and inserts each item at the same index, which keeps the given
            // order: [a, b, c] at 0 yields a, b, c.
            for (int i = items.size() - 1; i >= 0; i--) {
                insertIfAbsent(index, items.get(i));
            }
        }

        public void insertArrayAt(int index, ListItemType[] items) {
            for (int i = items.length - 1; i >= 0; i--) {
                insertIfAbsent(index, items[i]);
            }
        }

        public void addIfAbsent(ListItemType item) {
            if (!RefreshListFragment.this.items.contains(item)) {
                RefreshListFragment.this.items.add(item);
            }
        }

        /**
         * Removes the first equal element without notifying.
         */
        public void removeItem(Object item) {
            RefreshListFragment.this.items.remove(item);
        }

        public void removeItemAt(int index) {
            RefreshListFragment.this.items.remove(index);
        }

        public void clearItems() {
            RefreshListFragment.this.items.clear();
        }
    }
}
