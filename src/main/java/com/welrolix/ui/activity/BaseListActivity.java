/*
 * Hosts a paged list in one ActivityListFragment, and subclasses supply everything the fragment
 * asks for through abstract methods. onCreate either finds the fragment by tag or adds a new one
 * with the two flags as arguments. The nested fragment forwards each callback to its activity, and
 * update, append and notify go the other way into the fragment. The flags must be set before
 * super.onCreate, because they are copied into the arguments only when a new fragment is made.
 */
package com.welrolix.ui.activity;

import android.content.Context;
import android.os.Bundle;

import com.welrolix.R;
import com.welrolix.ui.adapter.ItemDataChangeListener;
import com.welrolix.ui.adapter.ItemViewHolder;
import com.welrolix.ui.fragment.BaseListFragment;

import java.util.List;

/**
 * 分页列表页面：内容是一个BaseListFragment，列表的各个回调交给本Activity的子类实现。
 * <p>
 * 子类在super.onCreate之前设置is_gone_search（隐藏搜索框）、is_show_initialLetter（显示字母索引）；
 * 加载数据后调用update或appendEnd、notifyLoadMoreFinish，分页用getFragment().notifyIsHasNextPage。
 */
public abstract class BaseListActivity extends BaseActivity implements ItemDataChangeListener {

    private static final String FRAGMENT_TAG = "base_list_fragment";

    /**
     * These two flags are read only in onCreate when a new fragment is created, so changing them
     * later does not affect an existing fragment.
     */
    protected boolean is_gone_search;
    protected boolean is_show_initialLetter;
    /**
     * Assigned in onCreate, and every delegating method below requires it to be set.
     */
    private ActivityListFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_list);
        // After recreation the FragmentManager restores the fragment under FRAGMENT_TAG. Looking
        // it up first avoids adding a second list, and the restored fragment keeps its original
        // arguments.
        fragment = (ActivityListFragment) getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG);
        if (fragment == null) {
            fragment = new ActivityListFragment();
            Bundle args = new Bundle();
            args.putBoolean("is_gone_search", is_gone_search);
            args.putBoolean("is_show_initialLetter", is_show_initialLetter);
            fragment.setArguments(args);
            // commit() schedules the add, so the fragment's views are created later rather than
            // before onCreate returns.
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.list_container, fragment, FRAGMENT_TAG).commit();
        }
    }

    /**
     * 子类在这里用getFragment().addHeaderView(View)添加列表头
     */
    public abstract void addHeaderView();

    /**
     * 加载下一页
     */
    public abstract void onLoadMore();

    /**
     * 重新加载第一页
     */
    public abstract void onLoadNew();

    public abstract String getKey(int position);

    public abstract String getSecondKey(int position);

    public abstract String getHeader(int position);

    /**
     * 搜索过滤后的数据
     */
    public abstract void notifyDataChanged(List list);

    /**
     * Called by the fragment for each row it needs. The fragment casts the raw holder to
     * ItemViewHolder<Object> without a check.
     */
    public abstract ItemViewHolder createViewHolder(Context context, int position);

    public BaseListFragment<Object> getFragment() {
        return fragment;
    }

    /**
     * The raw List goes into BaseListFragment<Object> as is; element types are not checked on the
     * way.
     */
    @SuppressWarnings("unchecked")
    public void update(List list) {
        fragment.update(list);
    }

    @SuppressWarnings("unchecked")
    public void appendEnd(List list) {
        fragment.appendEnd(list);
    }

    @SuppressWarnings("unchecked")
    public void appendStart(List list) {
        fragment.appendStart(list);
    }

    public void notifyLoadFailed() {
        fragment.notifyLoadFailed();
    }

    public void notifyNoData() {
        fragment.notifyNoData();
    }

    public void notifyLoadMoreFinish(boolean success) {
        fragment.notifyLoadMoreFinish(success);
    }

    /**
     * 数据没换、内容变了时重画列表
     */
    public void notifyDataSetChanged() {
        fragment.getListAdapter().notifyDataSetChanged();
    }

    /**
     * 某一项的数据在别处改了，重画列表
     */
    @Override
    public void onItemDataChanged(Bundle data) {
        // The Bundle contents are ignored, and any item change redraws the whole list.
        notifyDataSetChanged();
    }

    /**
     * 列表Fragment，把回调转给所在的BaseListActivity
     */
    public static class ActivityListFragment extends BaseListFragment<Object> {

        /**
         * getActivity() is cast without a check. This fragment therefore only works inside a
         * BaseListActivity, and while detached every forwarded call fails on null.
         */
        private BaseListActivity owner() {
            return (BaseListActivity) getActivity();
        }

        @Override
        protected void addHeaderView() {
            owner().addHeaderView();
        }

        @Override
        public void onLoadMore() {
            owner().onLoadMore();
        }

        @Override
        public void onLoadNew() {
            owner().onLoadNew();
        }

        @Override
        public String getKey(int position) {
            return owner().getKey(position);
        }

        @Override
        public String getSecondKey(int position) {
            return owner().getSecondKey(position);
        }

        @Override
        public String getHeader(int position) {
            return owner().getHeader(position);
        }

        @Override
        public void notifyDataChanged(List<Object> list) {
            owner().notifyDataChanged(list);
        }

        @Override
        @SuppressWarnings("unchecked")
        public ItemViewHolder<Object> createViewHolder(Context context, int position) {
            return owner().createViewHolder(context, position);
        }
    }
}
