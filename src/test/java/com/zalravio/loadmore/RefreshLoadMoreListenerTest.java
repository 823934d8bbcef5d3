package com.zalravio.loadmore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import com.solravia.android.extends_ui.activity.ActivityLauncher;
import com.solravia.android.loader.PagedLoadTask;
import in.srain.cube.views.ptr.PtrFrameLayout;
import java.lang.reflect.Method;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RefreshLoadMoreListenerTest {
    private Activity activity;
    private FrameLayout container;
    private PtrFrameLayout frame;
    private ListView list;

    /** A pull-to-refresh frame holding a list, inflated and shown in a new activity. */
    private void showFrame() throws Exception {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityLauncher.onActivityCreated(activity);
        container = new FrameLayout(activity);
        frame = new PtrFrameLayout(activity);
        list = new ListView(activity);
        frame.addView(list);
        Method finishInflate = PtrFrameLayout.class.getDeclaredMethod("onFinishInflate");
        finishInflate.setAccessible(true);
        finishInflate.invoke(frame);
        HeaderConfigurator.configure(frame);
        container.addView(frame);
        activity.setContentView(container);
    }

    private RefreshLoadMoreListener listen(List<Object> data, PagedLoadTask task) {
        RefreshLoadMoreListener listener = new RefreshLoadMoreListener(container, frame, list,
                new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, data), task);
        frame.setPtrHandler(listener);
        shadowOf(Looper.getMainLooper()).idle();
        return listener;
    }

    /**
     * The frame is put in its refreshing state by hand: its scroll animation never settles under
     * the paused test looper. The loading start time is set as the frame's own refresh sets it;
     * left at 0, refreshComplete's int delay overflows, so whether it waits depends on the date.
     * The frame keeps refreshing for its minimum loading time, so the waits below move the
     * looper's clock on.
     */
    private void beginRefresh(RefreshLoadMoreListener listener) throws Exception {
        Field status = PtrFrameLayout.class.getDeclaredField("mStatus");
        status.setAccessible(true);
        status.setByte(frame, (byte) 3);
        Field started = PtrFrameLayout.class.getDeclaredField("mLoadingStartTime");
        started.setAccessible(true);
        started.setLong(frame, System.currentTimeMillis());
        assertTrue(frame.isRefreshing());
        listener.onRefreshBegin(frame);
    }

    @Test
    public void pullToRefreshLoadsFirstPageAndCompletes() throws Exception {
        showFrame();

        List<Object> data = new ArrayList<>();
        PagedLoadTask task = new PagedLoadTask(data, 1, 10, new PagedLoadTask.SimplePageLoader() {
            @Override
            protected void loadPage(PagedLoadTask task, int page, int pageSize, List<Object> pages) {
                pages.add("第" + page + "页");
            }
        });
        RefreshLoadMoreListener listener = listen(data, task);

        beginRefresh(listener);
        long end = System.currentTimeMillis() + 5000;
        while (frame.isRefreshing() && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10));
        }
        assertEquals(1, data.size());
        assertFalse(frame.isRefreshing());
        assertSame(frame, container.getChildAt(0));
    }

    @Test
    public void reachingTheEndWhileARefreshRunsLetsTheRefreshComplete() throws Exception {
        showFrame();

        // The first page answers only once the test lets it, so the refresh is still running when
        // the list is scrolled to its end.
        final java.util.concurrent.CountDownLatch answer = new java.util.concurrent.CountDownLatch(1);
        List<Object> data = new ArrayList<>();
        PagedLoadTask task = new PagedLoadTask(data, 1, 10, new PagedLoadTask.SimplePageLoader() {
            @Override
            protected void loadPage(PagedLoadTask task, int page, int pageSize, List<Object> pages) {
                try {
                    answer.await(5, java.util.concurrent.TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                pages.add("第" + page + "页");
            }
        });
        RefreshLoadMoreListener listener = listen(data, task);

        beginRefresh(listener);
        long end = System.currentTimeMillis() + 5000;
        while (!task.isLoading() && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
        assertTrue(task.isLoading());
        // The list stops with its last row (the footer) in sight.
        assertTrue(list.getLastVisiblePosition() >= list.getCount() - 1);
        listener.onScrollStateChanged(list, android.widget.AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        answer.countDown();

        end = System.currentTimeMillis() + 5000;
        while (frame.isRefreshing() && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10));
        }
        assertFalse(frame.isRefreshing());
        assertEquals(1, data.size());
    }
}
