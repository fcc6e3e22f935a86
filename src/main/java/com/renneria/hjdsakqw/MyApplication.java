/*
 * Application subclass that stores itself in a static field and creates the single CoreManager in
 * onCreate, so getInstance() and getCoreManager() return null until onCreate has run.
 */
package com.renneria.hjdsakqw;

import android.app.Application;

import com.renneria.hjdsakqw.ui.base.CoreManager;

public class MyApplication extends Application {
    private static MyApplication instance;
    public int exitState;
    private CoreManager coreManager;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        coreManager = new CoreManager(this);
    }

    public CoreManager getCoreManager() {
        return coreManager;
    }
}
