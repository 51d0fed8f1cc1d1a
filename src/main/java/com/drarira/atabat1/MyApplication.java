/*
 * Initializes Flurry once per process when the Application starts, before any activity logs
 * events.
 */
package com.drarira.atabat1;

import android.app.Application;

import com.flurry.android.FlurryAgent;

public class MyApplication extends Application {

    /*
    * Flurry API Key
     */
    private static final String FLURRY_API_KEY = "YOUR_FLURRY_API_KEY";

    @Override
    public void onCreate() {
        super.onCreate();

        FlurryAgent.init(this, FLURRY_API_KEY);

    }
}
