/*
 * Tests an EventBus under Robolectric. The first test posts a Ping from its own thread to a
 * subscriber with one method per mode and checks where each ran. Mode 0 runs on the main looper's
 * thread and mode 1 on the posting thread; mode 2 runs off the posting thread and mode 3 off the
 * main thread. The other tests check that unmatched types and unregistered subscribers get
 * nothing, and that getInstance caches one bus per context until BusRegistry removes it.
 */
package com.solravia.android.ulfybus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EventBusTest {

    public static class Ping {
    }

    public static class Subscriber {
        final Map<String, Thread> threads = new ConcurrentHashMap<>();
        /**
         * Counts down once from each of modes 2 and 3, whose threads the test can't drain the way
         * it drains the main looper.
         */
        final CountDownLatch background = new CountDownLatch(2);

        @Subscribe(mode = 0) public void onMain(Ping ping) {
            threads.put("main", Thread.currentThread());
        }

        @Subscribe(mode = 1) public void onPosting(Ping ping) {
            threads.put("posting", Thread.currentThread());
        }

        @Subscribe(mode = 2) public void onSingle(Ping ping) {
            threads.put("single", Thread.currentThread());
            background.countDown();
        }

        @Subscribe(mode = 3) public void onPool(Ping ping) {
            threads.put("pool", Thread.currentThread());
            background.countDown();
        }
    }

    @Test
    public void eventReachesSubscriberInEachThreadMode() throws Exception {
        EventBus bus = new EventBus();
        Subscriber subscriber = new Subscriber();
        bus.register(subscriber);
        Thread poster = new Thread(() -> bus.post(new Ping()));
        poster.start();
        poster.join();

        assertTrue(subscriber.background.await(5, TimeUnit.SECONDS));
        // The mode 0 delivery is queued on the main looper and runs here.
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(Looper.getMainLooper().getThread(), subscriber.threads.get("main"));
        assertSame(poster, subscriber.threads.get("posting"));
        assertNotSame(poster, subscriber.threads.get("single"));
        assertNotSame(Looper.getMainLooper().getThread(), subscriber.threads.get("pool"));
    }

    @Test
    public void unregisteredSubscriberAndOtherEventTypesGetNothing() {
        EventBus bus = new EventBus();
        Subscriber subscriber = new Subscriber();
        bus.register(subscriber);
        // A String matches no subscriber method, so nothing is recorded.
        bus.post("not a ping");
        bus.unregister(subscriber);
        bus.post(new Ping());
        // Draining the looper makes sure no queued main-thread delivery is still pending before
        // the count is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, subscriber.threads.size());
    }

    @Test
    public void busPerContextIsRemovedWhenItsActivityIsDestroyed() {
        Object context = RuntimeEnvironment.getApplication();
        EventBus first = EventBus.getInstance(RuntimeEnvironment.getApplication());
        assertSame(first, EventBus.getInstance(RuntimeEnvironment.getApplication()));
        BusRegistry.getInstance().removeRegistry((android.content.Context) context);
        assertNotSame(first, EventBus.getInstance(RuntimeEnvironment.getApplication()));
    }
}
