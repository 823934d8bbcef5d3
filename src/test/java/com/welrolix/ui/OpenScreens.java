/*
 * A JUnit rule that builds and sets up activities for a test and keeps their controllers. After
 * the test it pauses, stops and destroys each one, so no screen outlives the test that opened it.
 */
package com.welrolix.ui;

import android.app.Activity;
import android.content.Intent;
import java.util.ArrayList;
import java.util.List;
import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The screens a test opens, set up; each is destroyed when the test ends, the last opened first (they listen on the default bus). */
public final class OpenScreens extends ExternalResource {
    private final List<ActivityController<?>> opened = new ArrayList<>();

    /**
     * Returns the activity already set up, that is created, started, resumed and visible, and
     * records its controller for teardown.
     */
    public <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    @Override
    protected void after() {
        // Walking the list from its end tears down the most recently opened screen first. Each is
        // paused and stopped before it is destroyed, the order a resumed activity goes through.
        for (int i = opened.size() - 1; i >= 0; i--) {
            opened.get(i).pause().stop().destroy();
        }
    }
}
