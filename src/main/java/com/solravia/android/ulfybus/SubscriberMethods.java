/*
 * Scans a subscriber's class once and groups its Subscribe-annotated methods by their single
 * parameter type, which SubscriberRegistry then uses to index subscribers by event type and to
 * find their handlers.
 */
package com.solravia.android.ulfybus;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

class SubscriberMethods {
    private Map<Class<?>, Set<SubscriberMethod>> subscriptions = new HashMap<>();

    SubscriberMethods(Object subscriber) {
        // getMethods returns public methods only, including inherited ones, so non-public
        // annotated methods are ignored.
        Method[] methods = subscriber.getClass().getMethods();
        for (Method m : methods) {
            if (m.isAnnotationPresent(Subscribe.class)) {
                // A Subscribe method with zero or several parameters aborts the whole scan.
                if (m.getParameterTypes().length != 1) {
                    throw new IllegalArgumentException("Subscribe Method must have only one parameter");
                }

                Class<?> eventType = m.getParameterTypes()[0];

                Set<SubscriberMethod> eventMethods = subscriptions.get(eventType); // 因为k值表示事件参数类型，所以key一定是同一种类型，用set去重放v是为了表示可能有相同参数类型的方法用不同的线程去处理

                if (eventMethods == null) {
                    eventMethods = new HashSet<>();
                    subscriptions.put(eventType, eventMethods);
                }

                SubscriberMethod subscriberMethod = new SubscriberMethod(m, m.getAnnotation(Subscribe.class).mode());

                eventMethods.add(subscriberMethod);
            }
        }
    }

    /**
     * 获取可以接收的事件参数类型
     */
    Set<Class<?>> getEventTypes() {
        return subscriptions.keySet();
    }

    /**
     * 获取该订阅者注册的处理某一类型事件参数的方法
     */
    Set<SubscriberMethod> getSubscriptions(Class<?> eventType) {
        // Returns null when no handler takes this type; SubscriberRegistry replaces that with an
        // empty set.
        return subscriptions.get(eventType);
    }
}
