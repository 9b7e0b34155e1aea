/*
 * Scales ViewPager pages by their offset from the centre, so the current page is full size and its
 * neighbours shrink toward MINSCALE.
 */
package com.mitanix.yuyang.view.adapter;

import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.view.View;

public class Scalltransformer implements ViewPager.PageTransformer {
    // 默认的缩放比例
    private float MINSCALE = 0.8f;

    @Override
    public void transformPage(@NonNull View view, float position) {
        float scaleFactor;
        // Example: position -0.5 gives 0.8 + 0.5 × 0.2 = 0.9. Both formulas reach 1.0 at position
        // 0 and 0.8 at ±1.
        if (position > 1 || position < -1) {
            // 临边页以外的页
            scaleFactor = MINSCALE;
        } else if (position < 0) {
            // 左 临边页
            scaleFactor = MINSCALE + (position + 1) * (1 - MINSCALE);
        } else {
            // 右 临边页
            scaleFactor = MINSCALE + (1 - position) * (1 - MINSCALE);
        }

        view.setScaleY(scaleFactor);
        view.setScaleX(scaleFactor);
    }
}
