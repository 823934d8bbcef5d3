/*
 * Robolectric tests for the loader classes. runInBackground runs a task on a fresh thread, waits
 * for it, then drains the main looper, so every callback the task posted has run before each
 * assertion. Recorder logs each callback as its name, the result, and @ui or @bg for the thread it
 * ran on. The tests cover callback threading, TaskQueue cancelling older tasks, PagedLoadTask
 * paging, failure and refresh, and RepeatTimer restarted after stopping itself.
 */
package com.solravia.android.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WorkTaskTest {

    static class Recorder implements WorkTask.Callback, PagedLoadTask.PagedCallback {
        final List<String> calls = new ArrayList<>();

        private void record(String name, Object result) {
            // The result is read when the callback runs, not when the task notified, which the
            // first test depends on.
            calls.add(name + ":" + result + (Looper.myLooper() == Looper.getMainLooper() ? "@ui" : "@bg"));
        }

        @Override public void onStart(WorkTask task) { record("start", task.getResult()); }
        @Override public void onSuccess(WorkTask task) { record("success", task.getResult()); }
        @Override public void onFailure(WorkTask task) { record("failure", task.getResult()); }
        @Override public void onStart(PagedLoadTask task) { record("start", task.getResult()); }
        @Override public void onSuccess(PagedLoadTask task) { record("success", task.getResult()); }
        @Override public void onFailure(PagedLoadTask task) { record("failure", task.getResult()); }
    }

    private static void runInBackground(Runnable task) throws InterruptedException {
        Thread thread = new Thread(task);
        thread.start();
        thread.join();
        // Callbacks queued on the main looper run here; Looper.myLooper() is then the main looper,
        // so they log @ui.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void workTaskReportsStartSuccessAndFailureOnUiThread() throws Exception {
        Recorder recorder = new Recorder();
        runInBackground(new WorkTask(task -> {
            task.notifyStart("loading");
            task.notifySuccess("done");
        }, recorder));
        runInBackground(new WorkTask(task -> task.notifyFailure("no network"), recorder));
        // Start logs done, not loading: both notifications were queued before the looper was
        // drained, so when onStart ran, getResult already returned done.
        assertEquals(Arrays.asList("start:done@ui", "success:done@ui", "failure:no network@ui"), recorder.calls);
    }

    @Test
    public void queueCancelsEarlierTasksSoOnlyTheNewestReports() throws Exception {
        Recorder recorder = new Recorder();
        TaskQueue queue = new TaskQueue();
        WorkTask first = new WorkTask(task -> task.notifySuccess("first"), recorder);
        WorkTask second = new WorkTask(task -> task.notifySuccess("second"), recorder);
        // Submitting second cancels first, so first's success is dropped even though it runs to
        // the end.
        queue.submit(first);
        queue.submit(second);
        runInBackground(first);
        runInBackground(second);
        assertEquals(Arrays.asList("success:second@ui"), recorder.calls);
    }

    @Test
    public void pagedLoadAsksForNextPageAndRefreshStartsOver() throws Exception {
        List<Integer> asked = new ArrayList<>();
        List<Object> data = new ArrayList<>();
        // The loader fails on page 3 and otherwise returns two items per page; asked records every
        // page requested.
        PagedLoadTask task = new PagedLoadTask(data, 1, 2, new PagedLoadTask.SimplePageLoader() {
            @Override
            protected void loadPage(PagedLoadTask task, int page, int pageSize, List<Object> pages) throws Exception {
                asked.add(page);
                if (page == 3) {
                    throw new Exception("timeout");
                }
                pages.add("p" + page + "a");
                pages.add("p" + page + "b");
            }
        });
        Recorder recorder = new Recorder();
        task.loadMore(recorder);
        runInBackground(task);
        task.loadMore(recorder);
        runInBackground(task);
        assertEquals(Arrays.asList("p1a", "p1b", "p2a", "p2b"), data);
        // Two successful loads append pages 1 and 2: four items, and the current page is 2.
        assertEquals(2, task.getCurrentPage());

        task.loadMore(recorder);
        runInBackground(task);
        assertEquals("failure:加载数据失败：timeout@ui", recorder.calls.get(recorder.calls.size() - 1));
        // A failed load keeps both the data and the page number; the failure text is a fixed
        // prefix plus the exception message.
        assertEquals(2, task.getCurrentPage());

        task.refresh(recorder);
        runInBackground(task);
        // Refresh asks for page 1 again and replaces the four items with page 1's two.
        assertEquals(Arrays.asList(1, 2, 3, 1), asked);
        assertEquals(Arrays.asList("p1a", "p1b"), data);
        task.setTotalCount(2);
        // With two items loaded and a total count of 2, page 1 is the last page.
        assertTrue(task.isLastPage());
    }

    @Test
    public void failedRefreshKeepsThePageSoLoadMoreAsksForTheNextOne() throws Exception {
        List<Integer> asked = new ArrayList<>();
        List<Object> data = new ArrayList<>();
        boolean[] offline = new boolean[1];
        PagedLoadTask task = new PagedLoadTask(data, 1, 1, new PagedLoadTask.SimplePageLoader() {
            @Override
            protected void loadPage(PagedLoadTask task, int page, int pageSize, List<Object> pages) throws Exception {
                asked.add(page);
                if (offline[0]) {
                    throw new Exception("timeout");
                }
                pages.add("p" + page);
            }
        });
        Recorder recorder = new Recorder();
        task.loadMore(recorder);
        runInBackground(task);
        task.loadMore(recorder);
        runInBackground(task);
        offline[0] = true;
        task.refresh(recorder);
        runInBackground(task);
        offline[0] = false;
        task.loadMore(recorder);
        runInBackground(task);
        // The failed refresh asked for page 1 but changed neither the data nor the page, so the
        // next loadMore asks for 3 and appends p3.
        assertEquals(Arrays.asList(1, 2, 1, 3), asked);
        assertEquals(Arrays.asList("p1", "p2", "p3"), data);
    }

    @Test
    public void timerStoppedInItsTickAndStartedAgainTicksOncePerPeriod() throws Exception {
        // With the looper paused, time moves only in idleFor, so tick times are exact.
        shadowOf(Looper.getMainLooper()).pause();
        List<Long> ticks = new ArrayList<>();
        RepeatTimer timer = new RepeatTimer(1000, t -> {
            ticks.add(android.os.SystemClock.uptimeMillis());
            if (ticks.size() == 2) {
                // Stops from inside the second tick, at 1000 ms; nothing more may tick before the
                // restart at 1500.
                t.stop();
            }
        });
        timer.startNow();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1500));
        assertEquals(2, ticks.size());
        timer.startNow();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(3100));
        timer.stop();
        // Ticks at 0 and 1000, then again at 1500, 2500, 3500 and 4500: one chain, not two.
        assertEquals(6, ticks.size());
    }
}
