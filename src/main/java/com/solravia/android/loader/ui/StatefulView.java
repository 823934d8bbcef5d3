/*
 * Runs a subclass's show, hide and fail hooks and then passes the same message to an optional
 * ResultCallback timer, so the visual change happens before the timer hears of it.
 */
package com.solravia.android.loader.ui;

/**
 * 进度状态视图封装
 * 该类提供三个方法：onShow、onHide和onFail<br>
 */
public abstract class StatefulView {

    private ResultCallback timer;

    protected abstract void onShow(Object dataSource);
    protected abstract void onHide(Object dataSource);
    protected abstract void onFail(Object dataSource);

    protected final void show(Object dataSource) {
        onShow(dataSource);
        if (timer != null) {
            timer.onStart(dataSource);
        }
    }
    protected final void hide(Object dataSource) {
        onHide(dataSource);
        if (timer != null) {
            timer.onSuccess(dataSource);
        }
    }
    protected final void fail(Object dataSource) {
        onFail(dataSource);
        if (timer != null) {
            timer.onFailure(dataSource);
        }
    }

    /**
     * Passing null turns the forwarding off.
     */
    public final StatefulView setTimer(ResultCallback timer) {
        this.timer = timer;
        return this;
    }
}
