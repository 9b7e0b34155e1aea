// Stand-in for the card banner library's ScreenUtil: the app sizes the banner from the screen
// width.
package com.xuezj.cardbannerdemo.utils;

import android.content.Context;

public class ScreenUtil {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
