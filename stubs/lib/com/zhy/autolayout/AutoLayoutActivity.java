// Stand-in for the AutoLayout library's AutoLayoutActivity: the base of the app's activities.
// The library scales layouts to a design size; this stand-in does no scaling and is a plain
// AppCompatActivity.
package com.zhy.autolayout;

import android.support.v7.app.AppCompatActivity;

public class AutoLayoutActivity extends AppCompatActivity {
}
