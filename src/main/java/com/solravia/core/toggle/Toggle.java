/*
 * Boolean switch with an optional interceptor that may rewrite every requested value, and an
 * optional listener that is notified only when the stored value actually changes.
 */
package com.solravia.core.toggle;

/**
 * 开关
 */
public final class Toggle {
    private boolean value;
    private Listener listener;
    private Interceptor interceptor;

    public Toggle() {
        this(false, null, null);
    }

    public Toggle(boolean value) {
        this(value, null, null);
    }

    public Toggle(boolean value, Listener listener) {
        this(value, listener, null);
    }

    public Toggle(boolean value, Listener listener, Interceptor interceptor) {
        this.listener = listener;
        this.interceptor = interceptor;
        // The listener and interceptor are stored first, so the initial value also passes through
        // them. Because the field starts false, new Toggle(true, l) calls l with true, while new
        // Toggle(false, l) stays silent.
        setValue(value);
    }

    public Toggle setValue(boolean value) {
        if (interceptor != null) {
            value = interceptor.intercept(value);
        }
        if (this.value != value) {
            this.value = value;
            if (listener != null) {
                listener.onValueChanged(this, this.value);
            }
        }
        return this;
    }

    public boolean getValue() {
        return value;
    }

    /**
     * Replacing the listener or the interceptor does not re-run the current value through them.
     */
    public Toggle setListener(Listener listener) {
        this.listener = listener;
        return this;
    }

    public Toggle setInterceptor(Interceptor interceptor) {
        this.interceptor = interceptor;
        return this;
    }

    public interface Listener {
        void onValueChanged(Toggle toggle, boolean value);
    }

    public interface Interceptor {
        boolean intercept(boolean value);
    }
}
