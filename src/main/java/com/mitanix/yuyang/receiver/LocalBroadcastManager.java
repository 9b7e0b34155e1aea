/*
 * Wraps the support library's LocalBroadcastManager under the app's own package, forwarding
 * register, unregister and send unchanged. Broadcasts stay inside the app's process and are not
 * seen by other apps.
 */
package com.mitanix.yuyang.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * In-process broadcasts, handed on to the support library's LocalBroadcastManager.
 */
public final class LocalBroadcastManager {
    private final android.support.v4.content.LocalBroadcastManager mManager;

    private LocalBroadcastManager(Context context) {
        mManager = android.support.v4.content.LocalBroadcastManager.getInstance(context);
    }

    /**
     * Makes a new wrapper on each call, but the support library returns one shared manager per
     * process, so a receiver registered through one wrapper gets broadcasts sent through another.
     */
    public static LocalBroadcastManager getInstance(Context context) {
        return new LocalBroadcastManager(context);
    }

    public void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        mManager.registerReceiver(receiver, filter);
    }

    public void unregisterReceiver(BroadcastReceiver receiver) {
        mManager.unregisterReceiver(receiver);
    }

    /**
     * Returns true when at least one registered receiver matched the intent.
     */
    public boolean sendBroadcast(Intent intent) {
        return mManager.sendBroadcast(intent);
    }
}
