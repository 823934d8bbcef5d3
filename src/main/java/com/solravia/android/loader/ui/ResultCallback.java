/*
 * Empty start, success and failure hooks; subclasses override only those they need.
 */
package com.solravia.android.loader.ui;

/**
 * 任务过程的回调，子类按需覆盖
 */
public class ResultCallback {
    public void onStart(Object data) {}
    public void onSuccess(Object data) {}
    public void onFailure(Object data) {}
}
