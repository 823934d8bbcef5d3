package com.solravia.android.loader;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * 重复计时器，在主线程中按周期回调
 * 需要两个参数：延时和周期
 * 提供一个TickListener，每个周期到了时回调
 * 提供一个Handler，内部使用
 *
 * 【计时器使用完毕后一定要取消】
 */
public final class RepeatTimer {

    private TickHandler handler = new TickHandler();
    private long delay;                 /** 延时（毫秒） */
    private long period;                /** 周期（毫秒） */
    private TickListener listener;      /** 时间到了监听器 */
    /**
     * Used as the message what, so removeMessages and handleMessage touch only this timer's
     * messages.
     */
    private int token;                  /** 用于标记消息和计时器的唯一性 */
    private boolean running = false;    /** 标记计时是否真的在运行 */

    /**
     * 创建简单的重复计时器
     * @param period          时间长度，不包含延时
     */
    public RepeatTimer(long period) {
        this(0, period);
    }

    /**
     * 创建计时器：可以分开指定延时和周期
     * @param delay           延时
     * @param period          时间长度
     */
    public RepeatTimer(long delay, long period) {
        this(delay, period, null);
    }

    /**
     * 创建简单的计时器
     * @param period          时间长度
     * @param listener        时间到了监听
     */
    public RepeatTimer(long period, TickListener listener) {
        this(0, period, listener);
    }

    /**
     * 创建计时器
     * @param delay           延时
     * @param period          时间长度
     * @param listener        时间到了监听
     */
    public RepeatTimer(long delay, long period, TickListener listener) {
        this.delay = delay;
        this.period = period;
        this.token = hashCode();
        this.listener = listener;
    }


    /**
     * 立即开始计时器
     * @return      返回自身为了方便使用
     */
    public synchronized RepeatTimer startNow() {
        // The running guard keeps a single message chain. A second chain would double the tick
        // rate.
        if (!running) {
            running = true;
            // Unlike start(0), this leaves the stored delay unchanged.
            handler.sendMessage(handler.obtainMessage(token));
        }
        return this;
    }

    /**
     * 使用记录的延时开始计时器
     * @return      返回自身为了方便使用
     */
    public synchronized RepeatTimer restart() {
        return start(delay);
    }


    /**
     * 延时开始计时器
     * @return      返回自身为了方便使用
     */
    public synchronized RepeatTimer start(long delay) {
        // The delay is stored even when already running. It then only affects a later restart().
        this.delay = delay;
        if (!running) {
            running = true;
            handler.sendMessageDelayed(handler.obtainMessage(token), delay);
        }
        return this;
    }

    /**
     * 停止计时器
     * @return      返回自身为了方便使用
     */
    public synchronized RepeatTimer stop() {
        if (running) {
            running = false;
            // Removes the pending tick. A message already being handled is dropped by the
            // isRunning check.
            handler.removeMessages(token);
        }
        return this;
    }

    /**
     * 设置计时器响应监听器
     * @param listener      监听器
     * @return              返回自身为了方便使用
     */
    public synchronized RepeatTimer setListener(TickListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * 设置时间间隔大小，小于0时按0处理
     * @param period        时间间隔
     * @return              返回自身为了方便使用
     */
    public synchronized RepeatTimer setPeriod(long period) {
        // Takes effect from the next scheduled tick. The constructors do not clamp a negative
        // period.
        this.period = period < 0 ? 0 : period;
        return this;
    }

    /**
     * 获取计时器的计时器运行状态
     * @return              返回计时器是否运行
     */
    public synchronized boolean isRunning() {
        return running;
    }

    /**
     * 每个周期到了时的回调<br>
     */
    public interface TickListener {
        void onTick(RepeatTimer timer);    // 参数保留自身供外界使用
    }

    private class TickHandler extends Handler {
        public TickHandler() {
            super(Looper.getMainLooper());
        }

        @Override
        public void handleMessage(Message msg) {
            // 是本计时器的消息且计时器仍在运行
            if (msg.what == token && isRunning()) {
                // 执行逻辑
                if (listener != null) {
                    // The next tick is scheduled after onTick returns, so the real interval is
                    // period plus the listener's run time. If onTick calls stop(), no next
                    // tick is sent.
                    listener.onTick(RepeatTimer.this);
                }
                // 延时之后再发送，间隔为period（用这个handler发送消息使用的是uptimeMillis加上延时）
                synchronized (RepeatTimer.this) {
                    if (running && !handler.hasMessages(token)) {
                        handler.sendMessageDelayed(handler.obtainMessage(token), period);
                    }
                }
            }
        }
    }
}
