/*
 * Checks that RXScheduler runs an IOTask's work on an RxJava IO thread, posts a UITask's work to
 * the main looper instead of running it in place, and runs a Task's IO half before its UI half.
 * Each task body calls record, which appends "step@where" to a shared list. The list is
 * synchronized because IO work adds to it from another thread. The tests wait for the expected
 * number of entries before comparing them.
 */
package com.jalnebex.ddlr.utils.rx;

import android.os.Looper;

import com.jalnebex.ddlr.AppTestBase;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RXSchedulerTest extends AppTestBase {

    /** Where each piece of work ran: "io" on an RxJava IO thread, "ui" on the main looper, else the thread's name. */
    private final List<String> ran = Collections.synchronizedList(new ArrayList<String>());

    private void record(String step) {
        Thread t = Thread.currentThread();
        // The main-looper check comes first. IO threads are known by their name prefix, and any
        // other thread is recorded by name so that a wrong thread shows up in the failure.
        String where = Looper.myLooper() == Looper.getMainLooper() ? "ui"
                : t.getName().startsWith("RxIoScheduler") ? "io" : t.getName();
        ran.add(step + "@" + where);
    }

    @Test
    public void ioTaskRunsOnIoThreadAndUiTaskOnMainLooper() {
        RXScheduler.doOnIOThread(new IOTask<Void>() {
            @Override
            public void doOnIOThread() {
                record("io");
            }
        });
        // The IO work finishes on another thread, so the test waits for its entry instead of
        // asserting at once.
        idleUntil(() -> ran.size() == 1);
        assertEquals("io@io", ran.get(0));

        RXScheduler.doOnUiThread(new UITask<Void>() {
            @Override
            public void doOnUIThread() {
                record("ui");
            }
        });
        assertEquals(1, ran.size()); // posted to the main looper, not run in place
        // Only idling the main looper runs the posted UI work.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("ui@ui", ran.get(1));
    }

    @Test
    public void taskRunsItsIoHalfThenItsUiHalf() {
        RXScheduler.doTask(new Task<String>("start") {
            @Override
            public void doOnIOThread() {
                record("io");
            }

            @Override
            public void doOnUIThread() {
                record("ui");
            }
        });
        idleUntil(() -> ran.size() == 2);
        // The list's string form checks both the threads and the order: the IO half first, then
        // the UI half.
        assertEquals("[io@io, ui@ui]", ran.toString());
    }
}
