package com.jalnebex.ddlr;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.jalnebex.ddlr.phone.R;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import rx.Observable;
import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

import stubs.server.StubServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: the stub server runs on a free local port and the app is pointed at it
 * (bwj.server) before any app class reads the setting; pages are reached the way a page reaches the bridge.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    static {
        if (System.getProperty("bwj.server") == null) {
            System.setProperty("bwj.server", StubServer.start(0).url());
        }
    }

    /** Runs the main looper until cond holds: answers from the server arrive from background threads. */
    public static void idleUntil(BooleanSupplier cond) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (cond.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The activity's web view (R.id.webView). */
    public static BridgeWebView webView(Activity activity) {
        return (BridgeWebView) activity.findViewById(R.id.webView);
    }

    /** The page calls the handler registered under name with data. */
    public static void page(BridgeWebView webView, String name, String data) {
        ((BridgeWebView.JsInterface) shadowOf(webView).getJavascriptInterface(BridgeWebView.JS_OBJECT))
                .callHandler(name, data, null);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Ends the page load and returns the script that the app last sent the page. */
    public static String sentToPage(BridgeWebView webView) {
        shadowOf(webView).getWebViewClient().onPageFinished(webView, shadowOf(webView).getLastLoadedUrl());
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(webView).getLastEvaluatedJavascript();
    }

    /** Opens the screen and leaves it before the server's answer comes, then lets the answer come. */
    public static void leaveBeforeTheAnswer(Class<? extends Activity> screen, Intent intent) {
        letTheAnswersCome(hold(() -> Robolectric.buildActivity(screen, intent).setup().pause().stop().destroy()),
                screen.getSimpleName());
    }

    /** Runs what sends requests and returns the scheduler that holds them until it is told to go. */
    public static TestScheduler hold(Runnable sends) {
        TestScheduler held = new TestScheduler();
        RxJavaHooks.setOnIOScheduler(io -> held);
        try {
            sends.run();
        } finally {
            RxJavaHooks.reset();
        }
        return held;
    }

    /**
     * Lets the requests held on held go and their answers come: what an answer runs on a screen
     * that has gone fails the test (the main looper hands such a failure to the thread's
     * uncaught-exception handler, which would only print it).
     */
    public static void letTheAnswersCome(TestScheduler held, String where) {
        Thread thread = Thread.currentThread();
        Thread.UncaughtExceptionHandler handler = thread.getUncaughtExceptionHandler();
        thread.setUncaughtExceptionHandler((t, e) -> {
            throw new AssertionError(where, e);
        });
        try {
            held.triggerActions();
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            thread.setUncaughtExceptionHandler(handler);
        }
    }

    /** Runs what sends a request while the network is down: the request fails. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static void offline(Runnable sends) {
        RxJavaHooks.setOnObservableStart((observable, onSubscribe) ->
                (Observable.OnSubscribe) subscriber -> ((rx.Subscriber) subscriber).onError(new IOException("offline")));
        try {
            sends.run();
        } finally {
            RxJavaHooks.reset();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
