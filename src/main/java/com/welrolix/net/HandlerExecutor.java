/*
 * Executor that posts each command to the Handler, so it runs later on that Handler's thread;
 * owner is stored but not read.
 */
package com.welrolix.net;

import android.os.Handler;

import java.util.concurrent.Executor;

class HandlerExecutor implements Executor {
    final Handler handler;
    final ResponseDelivery owner;

    HandlerExecutor(ResponseDelivery owner, Handler handler) {
        this.owner = owner;
        this.handler = handler;
    }

    @Override
    public void execute(Runnable command) {
        handler.post(command);
    }
}
