package com.solletor.dictionary.base;

import android.app.Application;
import android.content.Context;

/**
 * The application. Keeps its context for code that has none of its own.
 */
public class AppController extends Application {

    private static Context appContext;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
    }

    public static Context getAppContext() {
        return appContext;
    }
}
