/*
 * Static helpers that search view trees for shown text and step Robolectric's paused main looper.
 * Each step sleeps 10 ms of real time so that background threads can post their results, then lets
 * the looper run 50 ms of tasks. waitFor and nextStarted poll for up to 300 steps and stop early
 * on success; settle always runs 60 steps.
 */
package com.welrolix.ui.mall;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.time.Duration;

/** Waiting and looking helpers shared by the mall's screen tests. */
final class MallScreens {
    private MallScreens() { }

    /**
     * A match is a shown TextView, EditText included, whose text contains text as a substring. The
     * tree is searched depth-first, and the search stops at the first match.
     */
    static boolean shows(View view, String text) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The row of list (a direct child) that shows text, or null. */
    static View rowShowing(ViewGroup list, String text) {
        // Only direct children are searched. For a ListView these are the rows on screen, so the
        // index of a match is not its adapter position.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shows(list.getChildAt(i), text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    static void idle() throws InterruptedException {
        // The real sleep gives worker threads time to finish; idleFor then runs every main-looper
        // task due within the next 50 ms.
        Thread.sleep(10);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /**
     * Settles the main looper until root shows text (3 s at most); true when it does. It settles
     * at least once, so that what a click posted (butterknife's re-enabling of clicks) has run.
     */
    static boolean waitFor(View root, String text) throws InterruptedException {
        idle();
        // This polls at most 300 more steps: about 3 s of sleep and 15 s of looper time.
        for (int i = 0; i < 300 && !shows(root, text); i++) {
            idle();
        }
        return shows(root, text);
    }

    static boolean waitFor(Activity activity, String text) throws InterruptedException {
        return waitFor(activity.getWindow().getDecorView(), text);
    }

    static Intent nextStarted(Activity activity) throws InterruptedException {
        for (int i = 0; i < 300; i++) {
            // getNextStartedActivity removes the intent it returns, so successive calls see
            // successive starts. The method gives null if nothing starts within 300 steps.
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            idle();
        }
        return null;
    }

    static void settle() throws InterruptedException {
        // 60 steps add up to 600 ms of sleep and 3 s of looper time.
        for (int i = 0; i < 60; i++) {
            idle();
        }
    }
}
