/*
 * Public entry point of the bus: register scans a subscriber's annotated methods into a
 * SubscriberRegistry, and post looks up the subscribers and methods for the event's class, wraps
 * each pair in a pooled Event and hands it to the poster chosen by the method's mode. One default
 * bus is shared, and getInstance gives a separate bus per Context.
 */
package com.solravia.android.ulfybus;

import android.content.Context;

import java.util.Set;

public final class EventBus {
    private static final EventBus DEFAULT = new EventBus();
    private final SubscriberRegistry registry = new SubscriberRegistry();

    private Poster mainPoster = new MainThreadPoster();
    private Poster postingPoster = new PostingThreadPoster();
    private Poster singleThreadPoster = new SingleThreadPoster();
    private Poster cachedPoster = new CachedPoster();

    EventBus() {}

    public static EventBus getDefault() {
        return DEFAULT;
    }

    /**
     * Each Context object gets its own bus with its own subscribers, separate from the default
     * one.
     */
    public static EventBus getInstance(Context context) {
        return BusRegistry.getInstance().getRegistry(context);
    }

    /**
     * 订阅者注册
     */
    public final void register(Object subscriber) {
        if (subscriber != null) {
            registry.register(subscriber);
        }
    }

    /**
     * 订阅者取消注册
     */
    public final void unregister(Object subscriber) {
        if (subscriber != null) {
            registry.unregister(subscriber);
        }
    }

    /**
     * 事件post
     * @param event 事件post的对象
     */
    public final void post(Object event) {
        if (event == null) {
            throw new IllegalArgumentException("can not post a null event");
        }

        // Lookup uses the exact runtime class, so handlers whose parameter is a supertype or
        // interface of the event are not matched.
        Set<Object> subscribers = registry.getSubscribers(event.getClass());// 找到所有订阅者，这些订阅者至少有一个方法可以接收event类型的参数

        for(Object subscriber : subscribers) {
            /* 根据订阅者的类型和事件的类型找到订阅者注册的处理该类型事件的方法 */
            Set<SubscriberMethod> subscriberMethods = registry.getSubscriberMethods(subscriber.getClass(), event.getClass());

            for (SubscriberMethod subscriberMethod : subscriberMethods) {
                if (subscriberMethod == null)
                    continue;

                Event cachedEvent = Event.obtain(subscriberMethod, subscriber, event);

                // Modes 0 to 3 pick the poster; any other mode matches no case and the handler is
                // not called.
                switch (subscriberMethod.getMode()) {// 事件在对应的线程中执行
                    case 0: // UI线程直接执行
                        mainPoster.post(cachedEvent);
                        break;
                    case 1: // 当前线程直接执行
                        postingPoster.post(cachedEvent);
                        break;
                    case 2: // 单线程中执行
                        singleThreadPoster.post(cachedEvent);
                        break;
                    case 3: // 缓存线程池中执行
                        cachedPoster.post(cachedEvent);
                        break;
                }
            }
        }

    }
}
