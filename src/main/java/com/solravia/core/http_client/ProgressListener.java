/*
 * Callback for transfer progress, given percent of total, bytes so far and total bytes.
 */
package com.solravia.core.http_client;

/**
 * 发送请求进度监听器接口
 */
public interface ProgressListener {
	void onProgress(float percent, long count, long total);
}
