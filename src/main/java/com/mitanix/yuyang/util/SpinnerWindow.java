/*
 * Builds a PopupWindow holding a ListView whose rows show the given strings through Android's
 * simple_list_item_1 layout.
 */
package com.mitanix.yuyang.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import java.util.List;

/**
 * A drop-down window listing the given strings; a touch outside closes it.
 */
public class SpinnerWindow extends PopupWindow {

    public SpinnerWindow(Context context, List<String> items) {
        super(context);
        ListView listView = new ListView(context);
        listView.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, items));
        setContentView(listView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background drawable is set because older Android versions dismiss on an outside touch
        // only when the window has one.
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        setOutsideTouchable(true);
    }
}
