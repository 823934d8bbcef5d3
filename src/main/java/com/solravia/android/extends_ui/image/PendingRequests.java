/*
 * Tracks which URLs have a load in flight and queues later requests for them; a URL key, even with
 * an empty list, marks the URL busy. ImageLoader creates, adds to and polls the entries under its
 * own lock, and each method here also locks this singleton.
 */
package com.solravia.android.extends_ui.image;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** 待处理请求收集者（当同时有很多个URL相同的ImageView等待图片加载时，只应该加载一次，而加载一次后缓存命中时，对一些等待的imageView进行赋值，以免解析多次） */
class PendingRequests {
    private static final PendingRequests INSTANCE = new PendingRequests();

    private Map<String, List<ImageRequest>> pending = new HashMap<String, List<ImageRequest>>();

    static PendingRequests getInstance() { return INSTANCE; }

    private PendingRequests() {}

    /** 判断是否有相同的URL正在缓存 */
    synchronized boolean hasPending(String url) {
        return pending.containsKey(url);
    }

    /** 创建一个等待（这个url在当前任务中已经被执行过了，后续的ImageView不用再重复加入请求了） */
    synchronized void createPending(String url) {
        pending.put(url, new ArrayList<ImageRequest>());
    }

    /** 添加一个URL相同的未处理请求 */
    synchronized void addRequest(String url, ImageRequest request) {
        // Assumes createPending ran for this URL; otherwise get returns null and add throws.
        pending.get(url).add(request);
        // A queued view shows the loading image at once unless the result for its size is already
        // in memory.
        if (ImageCache.getInstance().getState(request.getUrl(), request.getWidth(), request.getHeight()) != ImageCache.STATE_IN_MEMORY && request.getLoadingResId() > 0) {// 如果外置参数中有等待Drawable，赋值
            request.getImageView().setImageResource(request.getLoadingResId());
        }
    }

    /** 取出一个未处理请求 */
    synchronized ImageRequest pollRequest(String url) {
        ImageRequest result = null;
        List<ImageRequest> list = pending.get(url);
        if (list != null) {
            if (list.size() <= 0) {
                pending.remove(url);
            } else {
                // Takes the newest request first, so queued requests run in reverse arrival order.
                result = list.remove(list.size() - 1);
                if (list.size() <= 0) {
                    pending.remove(url);
                }
            }
        }
        return result;
    }
}
