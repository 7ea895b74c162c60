/*
 * Callback whose one method RXScheduler.doOnIOThread runs on an RxJava IO thread.
 */
package com.jalnebex.ddlr.utils.rx;

public interface IOTask<T> {
    void doOnIOThread();
}
