/*
 * Attach-state listener that registers a subscriber on greenrobot's default EventBus when the view
 * is attached and unregisters it when the view is detached.
 */
package com.welrolix.ui.view;

import android.view.View;

import org.greenrobot.eventbus.EventBus;

/**
 * Keeps a row's subscriber on the default bus only while the row's view is attached, so rows
 * recycled out of the list stop hearing events.
 */
class BusAttachListener implements View.OnAttachStateChangeListener {
    private final Object subscriber;

    BusAttachListener(Object subscriber) {
        this.subscriber = subscriber;
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        // EventBus register throws if the subscriber is already registered, so a repeated attach
        // is checked first.
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        EventBus.getDefault().unregister(subscriber);
    }
}
