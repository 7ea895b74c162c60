/*
 * Holds a value of type T plus IO-thread and UI-thread steps that RXScheduler.doTask runs in that
 * order.
 */
package com.jalnebex.ddlr.utils.rx;

public abstract class Task<T> {
    private T t;
    public Task(T t){
        this.t = t;
    }
    public abstract void doOnIOThread();
    public abstract void doOnUIThread();

    public T getT() {
        return t;
    }

    public void setT(T t) {
        this.t = t;
    }
}
