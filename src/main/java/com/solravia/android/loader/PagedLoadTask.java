/*
 * Loads list pages through a pluggable PageLoader and merges them into a caller-owned data list. A
 * caller picks a mode with refresh, loadMore or loadPrevious, which also sets targetPage, and then
 * the task is run. run asks the loader for pages from a start page up to targetPage, and the
 * loader reports back through the notify methods. Each notify stores its message and posts a
 * runnable to the main thread, where the success runnable merges buffer into data and advances
 * currentPage.
 */
package com.solravia.android.loader;

import java.util.LinkedList;
import java.util.List;

/**
 * 分页加载任务<br>
 * 处理列表数据的方式：<br>
 * >1.先将数据缓存在任务的缓存中<br>
 * >2.数据加载成功后，选择拷贝或者追加到数据体中<br>
 * >3.更新记录的页数为目标页数<br>
 * <p/>
 * 列表加载任务设置目标数据体、起始页码、每页条数和列表加载器<br>
 * <p/>
 * 刷新后清空数据体元素，加载后追加数据体元素<br>
 */
public final class PagedLoadTask extends UiTask {
    /** 记录任务模式：刷新、加载更多、加载以前 */
    public static final int MODE_REFRESH = 1, MODE_LOAD_MORE = 2, MODE_LOAD_PREVIOUS = 3;
    int mode;                                          /** 模式 */
    private int pageSize;                               /** 页面长度 */
    private PageLoader loader;                          /** 加载提供者 */
    PagedCallback callback;
    List<Object> data = null;                             /** 数据体 */
    List<Object> buffer = null;                           /** 临时缓冲 */
    private int firstPage;                              /** 记录起始页码 */
    private int lastPage = -1;                          /** 记录最后一页页码 */
    /**
     * Last page merged into data; only the success runnable moves it to targetPage.
     */
    int currentPage;                             /** 记录当前页码 */
    int targetPage;                              /** 记录目标页码 */
    private Object result;
    /**
     * True only while run is inside loader.loadPages; it is cleared as soon as that call returns.
     */
    private boolean loading;

    public PagedLoadTask(List<Object> data, int firstPage, int pageSize, PageLoader loader) {
        this.data = data;
        this.buffer = new LinkedList<>();
        this.firstPage = firstPage;
        this.pageSize = pageSize;
        // Starts one below firstPage so that the first loadMore targets firstPage itself, e.g.
        // firstPage 1 gives currentPage 0 and loadMore then targets page 1.
        currentPage = firstPage - 1;
        targetPage = firstPage;
        this.loader = loader;

        this.result = null;
    }

    public void refresh(PagedCallback callback) {
        this.callback = callback;
        mode = MODE_REFRESH;
        // Refresh reloads only the first page, because run also starts from firstPage.
        targetPage = firstPage;
    }

    public void loadMore(PagedCallback callback) {
        this.callback = callback;
        mode = MODE_LOAD_MORE;
        // For example, currentPage 2 loads page 3 alone, since run starts at currentPage + 1.
        targetPage = currentPage + 1;
    }

    public void loadPrevious(PagedCallback callback) {
        this.callback = callback;
        mode = MODE_LOAD_PREVIOUS;
        // Reloads every page from firstPage through the current one, e.g. firstPage 1 and
        // currentPage 3 fetch pages 1 to 3, which then replace data.
        targetPage = currentPage;
    }

    @Override
    public void run() {
        if (listener != null) listener.onStart(this);
        loading = true;
        // A mode of 0, left when no mode method was called, takes the load-more start here.
        int from = (mode == MODE_REFRESH || mode == MODE_LOAD_PREVIOUS) ? firstPage : currentPage + 1;
        loader.loadPages(this, buffer, from, targetPage, pageSize);
        loading = false;
        if (listener != null) listener.onFinish(this);
    }

    public void notifyStart(Object result) {
        dispatch(result, new PagedStartRunnable(this));
    }

    public void notifySuccess(Object result) {
        dispatch(result, new PagedSuccessRunnable(this));
    }

    public void notifyFailure(Object result) {
        dispatch(result, new PagedFailureRunnable(this));
    }

    private void dispatch(Object result, Runnable runnable) {
        // The message is kept even without a callback; post also drops the runnable for a
        // cancelled task, which leaves data and currentPage unchanged.
        this.result = result;
        if (callback != null){
            post(runnable);
        }
    }

    public int getFirstPage() {
        return firstPage;
    }

    public int getPageSize() {
        return pageSize;
    }

    public Object getResult() {
        return result;
    }

    public int getMode() { return mode; }
    public int getCurrentPage() { return currentPage; }
    /**
     * lastPage is -1 until set, and then this is never true. setTotalCount derives it: firstPage
     * 1, pageSize 20 and 45 items give ceil(2.25) = 3, so page 3 is last.
     */
    public boolean isLastPage() { return lastPage >= 0 && currentPage >= lastPage;}
    public boolean isLoading() { return loading; }
    public int getDataCount() { return data.size(); }

    /** 设置最后一页 */
    public void setLastPage(int lastPage) {
        this.lastPage = lastPage;
    }
    /** 依据总条目设置最后一页 */
    public void setTotalCount(int totalCount) { this.lastPage = (int) (firstPage + Math.ceil(totalCount * 1.0f / pageSize) - 1); }
    /** 设置当前页数 */
    public void setCurrentPage(int currentPage) { this.currentPage = currentPage; }

    public void setLoader(PageLoader loader) {
        // Unlike the constructor, which takes a null loader as given, this setter rejects null.
        if (loader == null) {
            throw new NullPointerException("load list page body cannot be null");
        }
        this.loader = loader;
    }

    public interface PagedCallback{
        void onStart(PagedLoadTask task);
        void onSuccess(PagedLoadTask task);
        void onFailure(PagedLoadTask task);
    }

    /** 数据加载方法提供 */
    public interface PageLoader {
        /**
         * 加载从开始页码到结束页码的数据<br>
         * @param task      任务
         * @param buffer    加载到的数据存放到的临时缓存
         * @param from      开始页码
         * @param to        结束页码
         * @param pageSize  页面大小
         */
        void loadPages(PagedLoadTask task, List<Object> buffer, int from, int to, int pageSize);
    }

    /**
     * 基本数据加载器<br>
     * >1.提供开始信息<br>
     * >2.使用循环逐页加载<br>
     * >3.提供成功/失败信息<br>
     */
    public static abstract class SimplePageLoader implements PageLoader {

        // 每一页循环加载
        @Override
        public void loadPages(PagedLoadTask task, List<Object> buffer, int from, int to, int pageSize) {
            // Load-previous sends no start message; only refresh and load-more do.
            if (task.getMode() == PagedLoadTask.MODE_REFRESH) {
                task.notifyStart("正在刷新数据...");
            } else if (task.getMode() == PagedLoadTask.MODE_LOAD_MORE) {
                task.notifyStart("正在加载数据...");
            }
            // Pages are first gathered in a local list, so a failure midway leaves buffer as it
            // was.
            List<Object> pages = new LinkedList<>();
            for (int i = from; i <= to; ++i) {
                try {
                    loadPage(task, i, pageSize, pages);
                } catch (Exception e) {
                    // Stops at the first failing page, and pages already loaded in this call are
                    // discarded.
                    task.notifyFailure("加载数据失败：" + e.getMessage());
                    return;
                }
            }
            if (task.getMode() == PagedLoadTask.MODE_REFRESH) {
                // Refresh and load-previous replace buffer; load-more appends to whatever buffer
                // still holds.
                buffer.clear();
                buffer.addAll(pages);
                task.notifySuccess("刷新成功");
            } else if (task.getMode() == PagedLoadTask.MODE_LOAD_PREVIOUS) {
                buffer.clear();
                buffer.addAll(pages);
                task.notifySuccess("刷新成功");
            } else if (task.getMode() == PagedLoadTask.MODE_LOAD_MORE) {
                buffer.addAll(pages);
                task.notifySuccess("加载成功");
            }
        }

        /**
         * 加载一页数据<br>
         * 【注意：这里需要同步加载】，每次加载完数据都需要将数据添加到pages里<br>
         * @param task      任务
         * @param page      页码
         * @param pageSize  页面大小
         * @param pages     保存
         * @throws Exception
         */
        protected abstract void loadPage(PagedLoadTask task, int page, int pageSize, List<Object> pages) throws Exception;
    }
}
