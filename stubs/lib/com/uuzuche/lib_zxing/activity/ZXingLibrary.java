// Stand-in for the QR scanner library's ZXingLibrary: the app calls initDisplayOpinion at start so
// the scanner can size its camera view; the stand-in's scanner has no camera view to size.
package com.uuzuche.lib_zxing.activity;

import android.content.Context;

public class ZXingLibrary {

    public static void initDisplayOpinion(Context context) {
    }
}
