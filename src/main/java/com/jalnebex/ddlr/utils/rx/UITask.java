/*
 * Callback whose one method RXScheduler.doOnUiThread runs on the Android main thread.
 */
package com.jalnebex.ddlr.utils.rx;

public interface UITask<T> {
    void doOnUIThread();
}
