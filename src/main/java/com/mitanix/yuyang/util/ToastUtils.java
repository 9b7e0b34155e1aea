package com.mitanix.yuyang.util;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Long toasts on the main thread.
 */
public final class ToastUtils {
    private ToastUtils() {
    }

    public static void showLong(int resId) {
        showLong(Utils.getApp().getString(resId));
    }

    public static void showLong(final CharSequence text) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(Utils.getApp(), text, Toast.LENGTH_LONG).show();
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(Utils.getApp(), text, Toast.LENGTH_LONG).show();
                }
            });
        }
    }
}
