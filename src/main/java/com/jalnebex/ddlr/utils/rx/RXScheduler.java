/*
 * Runs callbacks on RxJava 1 schedulers: doOnIOThread hands an IOTask to the IO scheduler,
 * doOnUiThread hands a UITask to the Android main thread, and doTask runs a Task's IO step on the
 * IO scheduler and then its UI step on the main thread. Each returns the Subscription, which a
 * caller can unsubscribe to drop work that has not run yet. An exception thrown by a callback goes
 * to the error action, which only prints its stack trace.
 */
package com.jalnebex.ddlr.utils.rx;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.Observable;
import rx.schedulers.Schedulers;
import rx.Subscriber;
import rx.Subscription;

public class RXScheduler {
    public static <T> Subscription doOnIOThread(final IOTask<T> task){
        // The task itself is the emitted item, so the type parameter T plays no part here;
        // observeOn moves the call to doOnIOThread onto the IO scheduler.
        return Observable.just(task).observeOn(Schedulers.io()).subscribe(
                new Action1<IOTask<T>>() {
                    @Override
                    public void call(IOTask<T> task) {
                        task.doOnIOThread();
                    }
                },
                new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        e.printStackTrace();
                    }
                });
    }
    public static <T> Subscription doOnUiThread(final UITask<T> task){
        return Observable.just(task).observeOn(AndroidSchedulers.mainThread()).subscribe(
                new Action1<UITask<T>>() {
                    @Override
                    public void call(UITask<T> task) {
                        task.doOnUIThread();
                    }
                },
                new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        e.printStackTrace();
                    }
                });
    }
    /**
     * Steps run in a fixed order: doOnIOThread on an IO thread, then getT is emitted, then
     * doOnUIThread on the main thread; the emitted value is ignored, so the UI step must read any
     * result from the task itself.
     */
    public static <T> Subscription doTask(final Task<T> task){
        return Observable.create(new Observable.OnSubscribe<T>() {
            @Override
            public void call(Subscriber<? super T> subscriber) {
                // If this throws, RxJava routes the exception to the error action, so onNext is
                // never reached and the UI step does not run.
                task.doOnIOThread();
                // RxJava 1 accepts a null item, so a null T is still emitted and the UI step still
                // runs.
                subscriber.onNext(task.getT());
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<T>() {
                    @Override
                    public void call(T o) {
                        task.doOnUIThread();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        e.printStackTrace();
                    }
                });
    }
}
