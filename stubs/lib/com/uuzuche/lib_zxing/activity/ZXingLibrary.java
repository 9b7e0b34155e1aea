// Stand-in for the QR scanner library's ZXingLibrary: the app calls initDisplayOpinion at start so
// the scanner can size its camera view; the stand-in only keeps the screen's display metrics.
package com.uuzuche.lib_zxing.activity;

import android.content.Context;
import android.util.DisplayMetrics;

public class ZXingLibrary {

    private static DisplayMetrics displayMetrics;

    public static void initDisplayOpinion(Context context) {
        displayMetrics = context.getResources().getDisplayMetrics();
    }
}
