/*
 * Stores the application Context and the screen width in pixels in static fields during onCreate,
 * for code that has no Context of its own.
 */
package com.next.lbsupermarket;

import android.app.Application;
import android.content.Context;

public class MyApplication extends Application {

    private static Context context;
    public static int mScreenWidth;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        mScreenWidth = getResources().getDisplayMetrics().widthPixels;
    }

    public static Context getAppContext() {
        return context;
    }
}
