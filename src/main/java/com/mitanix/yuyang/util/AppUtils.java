/*
 * Closes the app by finishing every activity Utils is tracking, newest first.
 */
package com.mitanix.yuyang.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public final class AppUtils {

    private AppUtils() {
    }

    /**
     * Finishes every live activity.
     */
    public static void exitApp() {
        // A snapshot is walked, so onActivityDestroyed removing entries from the live list cannot
        // disturb the loop.
        List<Activity> activities = new ArrayList<>(Utils.ACTIVITY_LIST);
        for (int i = activities.size() - 1; i >= 0; i--) {
            activities.get(i).finish();
        }
    }
}
