/*
 * Picks the newest activity in Utils.ACTIVITY_LIST that is not finishing and uses it to start
 * another activity. getTopActivity walks from the end, so it depends on Utils keeping the most
 * recent activity last.
 */
package com.mitanix.yuyang.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * Starts activities from the top live activity, or from the app context when none is alive.
 */
public final class ActivityUtils {

    private ActivityUtils() {
    }

    public static Activity getTopActivity() {
        for (int i = Utils.ACTIVITY_LIST.size() - 1; i >= 0; i--) {
            Activity activity = Utils.ACTIVITY_LIST.get(i);
            if (!activity.isFinishing()) {
                return activity;
            }
        }
        return null;
    }

    public static void startActivity(Class<?> clz) {
        Activity top = getTopActivity();
        Context context = top != null ? top : Utils.getApp();
        Intent intent = new Intent(context, clz);
        // Starting from the application context rather than an activity needs
        // FLAG_ACTIVITY_NEW_TASK, or Android refuses the start.
        if (top == null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
