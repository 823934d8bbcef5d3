/*
 * Pairs a reflected handler method with the mode read from its Subscribe annotation.
 */
package com.solravia.android.ulfybus;

import java.lang.reflect.Method;

class SubscriberMethod {
    private Method method;
    private int mode;

    SubscriberMethod(Method method, int mode) {
        this.method = method;
        this.mode = mode;
    }

    Method getMethod() {
        return method;
    }

    int getMode() {
        return mode;
    }
}
