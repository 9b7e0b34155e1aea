/*
 * Shows long toasts through the application context, so no activity is needed, but Utils.init must
 * have run first.
 */
package com.mitanix.yuyang.util;

import android.widget.Toast;

/**
 * Long toasts.
 */
public final class ToastUtils {
    private ToastUtils() {
    }

    public static void showLong(int resId) {
        showLong(Utils.getApp().getString(resId));
    }

    public static void showLong(CharSequence text) {
        Toast.makeText(Utils.getApp(), text, Toast.LENGTH_LONG).show();
    }
}
