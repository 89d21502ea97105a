/*
 * Holds the running Application in a static field, set in onCreate, so code with no Context of its
 * own can reach the application context.
 */
package com.norrevik.mobile.converter;

import android.app.Application;

public class J3g extends Application {

    private static J3g instance;

    public static J3g getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
