/*
 * Creates one DataManager when the application starts and exposes it through a public field.
 */
package com.jalnebex.ddlr;

import android.app.Application;

public class App extends Application {

    public DataManager dataManager;

    @Override
    public void onCreate() {
        super.onCreate();
        dataManager = new DataManager();
    }
}
