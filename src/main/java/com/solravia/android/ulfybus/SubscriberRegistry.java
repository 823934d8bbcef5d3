/*
 * Indexes subscribers for the bus: register scans a subscriber's class once, caching the scan by
 * class, and adds the object to a set for each event type it handles. Post then reads the
 * subscribers of an event type and the handler methods of each subscriber's class. Unregister
 * removes the object from those sets but keeps the cached scan for its class.
 */
package com.solravia.android.ulfybus;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

class SubscriberRegistry {
    /* <Subscriber class，SubscriberMethods source class comes from Subscriber class，we can get event type and mode from this composition> */
    private Map<Class<?>, SubscriberMethods> methodsByClass = new HashMap<>();
    /* <EventType, Subscriber> source class comes from registered subscribers */
    private Map<Class<?>, Set<Object>> subscribersByType = new HashMap<>();

    void register(Object object) {
        addSubscriber(object, findSubscriberMethods(object));
    }

    /* 查找订阅者关注的所有事件类型，及订阅者是如何对该事件进行处理的 */
    private SubscriberMethods findSubscriberMethods(Object subscriber) {
        // Scanning runs once per class; later instances of the same class reuse the cached
        // SubscriberMethods.
        SubscriberMethods methods = methodsByClass.get(subscriber.getClass());
        if (methods == null) {
            methods = new SubscriberMethods(subscriber);
            methodsByClass.put(subscriber.getClass(), methods);
        }
        return methods;
    }

    /* 将订阅者自身添加到对应事件类型中，用于事件的传递 */
    private void addSubscriber(Object subscriber, SubscriberMethods methods) {
        /* Types of events that is focused by the subscriber */
        for (Class<?> eventType : methods.getEventTypes()) {
            Set<Object> subscribers = subscribersByType.get(eventType);
            if (subscribers == null) {
                subscribers = new HashSet<>();
                subscribersByType.put(eventType, subscribers);
            }
            // The set holds each subscriber once, so registering the same object again adds
            // nothing and each event reaches it once per handler.
            subscribers.add(subscriber);
        }
    }

    void unregister(Object subscriber) {
        // A class that was never registered has no cached scan, so unregistering it does nothing.
        SubscriberMethods methods = methodsByClass.get(subscriber.getClass());
        if (methods != null) {
            for (Class<?> eventType : methods.getEventTypes()) {
                Set<Object> subscribers = subscribersByType.get(eventType);
                if (subscriber != null) {
                    subscribers.remove(subscriber);
                }
            }
        }
    }

    /* 获取所有参数类型为eventClass的订阅者集合 */
    Set<Object> getSubscribers(Class<?> eventClass) {
        // Never returns null: a null class or an unknown event type yields a new empty set, so
        // post can loop without checks.
        Set<Object> subscribers = null;
        if (eventClass == null) {
            subscribers = new HashSet<>();
        } else {
            subscribers = subscribersByType.get(eventClass);
            if (subscribers == null) {
                subscribers = new HashSet<>();
            }
        }
        return subscribers;
    }

    /* 获取订阅者处理参数类型为eventClass的方法（注册时的方法） */
    Set<SubscriberMethod> getSubscriberMethods(Class<?> subscriberClass, Class<?> eventClass) {
        Set<SubscriberMethod> resultSet;
        if (subscriberClass == null || eventClass == null) {
            resultSet = new HashSet<>();
        } else {
            SubscriberMethods methods = methodsByClass.get(subscriberClass);
            if (methods == null) {
                resultSet = new HashSet<>();
            } else {
                // This is the set held inside SubscriberMethods itself, not a copy; empty sets are
                // returned for a null or unknown class or event type.
                resultSet = methods.getSubscriptions(eventClass);
                if (resultSet == null) {
                    resultSet = new HashSet<>();
                }
            }
        }
        return resultSet;
    }
}
