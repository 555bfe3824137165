/*
 * Lazily creates one process-wide wrapper around an app events logger and logs one named event per
 * screen shown. Only the first caller's context is used, and only its application context is kept,
 * so no screen is held on to.
 */
package com.selreno.tastyrecipies.ads;

import android.content.Context;

import com.facebook.appevents.AppEventsLogger;

/**
 * Reports each screen that is shown as an app event of its name.
 */
public class AnalyticSingaltonClass {
    private static AnalyticSingaltonClass instance;
    private final AppEventsLogger logger;

    private AnalyticSingaltonClass(Context context) {
        logger = AppEventsLogger.newLogger(context.getApplicationContext());
    }

    public static synchronized AnalyticSingaltonClass getInstance(Context context) {
        if (instance == null) instance = new AnalyticSingaltonClass(context);
        return instance;
    }

    public void sendScreenAnalytics(String screenName) {
        logger.logEvent(screenName);
    }
}
