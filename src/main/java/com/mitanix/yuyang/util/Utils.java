/*
 * Tracks the application and its live activities once init registers lifecycle callbacks. Create
 * and resume move an activity to the end of ACTIVITY_LIST and destroy removes it, so the last
 * entry is the one shown most recently. ActivityUtils and AppUtils read this list, while SPUtils
 * and ToastUtils use getApp. getApp returns null until init has run.
 */
package com.mitanix.yuyang.util;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.util.LinkedList;

/**
 * Keeps the application context and the live activities, most recently created or resumed last.
 */
public final class Utils {
    private static Application sApp;
    /**
     * Package-private so the other util classes can read it; only the callbacks here change it,
     * and they run on the main thread.
     */
    static final LinkedList<Activity> ACTIVITY_LIST = new LinkedList<>();

    private static final Application.ActivityLifecycleCallbacks CALLBACKS = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            setTop(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
            setTop(activity);
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            ACTIVITY_LIST.remove(activity);
        }
    };

    private Utils() {
    }

    public static void init(Context context) {
        // The application context is stored even when an activity is passed in, so sApp keeps no
        // activity alive.
        sApp = (Application) context.getApplicationContext();
        sApp.registerActivityLifecycleCallbacks(CALLBACKS);
    }

    static Application getApp() {
        return sApp;
    }

    private static void setTop(Activity activity) {
        // Removing first keeps each activity in the list once: resuming A after B turns [A, B]
        // into [B, A].
        ACTIVITY_LIST.remove(activity);
        ACTIVITY_LIST.addLast(activity);
    }
}
