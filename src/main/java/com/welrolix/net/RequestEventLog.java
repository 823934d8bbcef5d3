/*
 * Collects timestamped marks for one request in three parallel lists, where the same index is the
 * same mark. On the first finish it writes them as one debug log line; later adds and finishes do
 * nothing.
 */
package com.welrolix.net;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * The marks a request passes (queued, sent, delivered...), logged as one line on finish.
 */
public class RequestEventLog {
    private static final String TAG = "RequestEventLog";

    private final List<String> names = new ArrayList<>();
    private final List<Long> threadIds = new ArrayList<>();
    private final List<Long> times = new ArrayList<>();
    private boolean finished;

    public synchronized void add(String name, long threadId) {
        if (finished) {
            return;
        }
        names.add(name);
        threadIds.add(threadId);
        times.add(System.currentTimeMillis());
    }

    public synchronized void finish(String header) {
        // An empty log is only marked finished, so no line is written.
        if (finished || names.isEmpty()) {
            finished = true;
            return;
        }
        finished = true;
        // Times print relative to the first mark: marks at 1000, 1030 and 1150 ms give a total of
        // 150 ms and offsets +0, +30 and +150.
        long first = times.get(0);
        StringBuilder line = new StringBuilder(header).append(" (")
                .append(times.get(times.size() - 1) - first).append(" ms)");
        for (int i = 0; i < names.size(); i++) {
            line.append(" +").append(times.get(i) - first).append(" [").append(threadIds.get(i))
                    .append("] ").append(names.get(i));
        }
        Log.d(TAG, line.toString());
    }
}
