package com.jalnebex.ddlr.utils.rx;

import rx.b.b;
import rx.c_2;
import rx.e.a_2;
import rx.i;
import rx.j;

public class RXScheduler {
    /**
     * The task itself is the value given to the first callback, which calls its doOnIOThread. The
     * second callback only prints the stack trace, so errors are not passed on to the caller.
     */
    public static <T> j doOnIOThread(final IOTask<T> task){
        return c_2.a(task).a(a_2.b()).a(
                new b<IOTask<T>>() {
                    @Override
                    public void call(IOTask<T> task) {
                        task.doOnIOThread();
                    }
                },
                new b<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        e.printStackTrace();
                    }
                });
    }
    /**
     * Same shape as doOnIOThread, but the first callback calls doOnUIThread.
     */
    public static <T> j doOnUiThread(final UITask<T> task){
        return c_2.a(task).a(rx.a.b.a_2.a()).a(
                new b<UITask<T>>() {
                    @Override
                    public void call(UITask<T> task) {
                        task.doOnUIThread();
                    }
                },
                new b<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        e.printStackTrace();
                    }
                });
    }
    /**
     * doOnIOThread finishes before getT is read, so a value set with setT there is the one passed
     * on. doOnUIThread then runs in the next callback. Errors are only printed.
     */
    public static <T> j doTask(final Task<T> task){
        return c_2.a(new c_2.a_2<T>() {
            @Override
            public void call(i<? super T> subscriber) {
                task.doOnIOThread();
                subscriber.onNext(task.getT());
                subscriber.onCompleted();
            }
        }).b(a_2.b())
                .a(rx.a.b.a_2.a())
                .a(new b<T>() {
                    @Override
                    public void call(T o) {
                        task.doOnUIThread();
                    }
                }, new b<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        e.printStackTrace();
                    }
                });
    }
}
