/*
 * Asks the system LocationManager for the last known fix of every enabled provider and keeps the
 * newest one. It starts no location updates, so the result can be old, or null on a device with no
 * cached fix.
 */
package com.mitanix.yuyang.util;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

/**
 * Reads the newest last known location over the enabled providers.
 */
public class LocationUtils {
    private final Context mContext;

    private LocationUtils(Context context) {
        // Only the application context is kept, so the helper never holds on to an activity.
        mContext = context.getApplicationContext();
    }

    public static LocationUtils getInstance(Context context) {
        return new LocationUtils(context);
    }

    /**
     * Returns null when no provider has a location or the location permission is missing.
     */
    public Location showLocation() {
        LocationManager manager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return null;
        }
        Location best = null;
        try {
            for (String provider : manager.getProviders(true)) {
                Location location = manager.getLastKnownLocation(provider);
                // The newer fix time wins: a gps fix at time 1000 and a network fix at time 2000
                // give the network fix.
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            }
        } catch (SecurityException e) {
            return null;
        }
        return best;
    }
}
