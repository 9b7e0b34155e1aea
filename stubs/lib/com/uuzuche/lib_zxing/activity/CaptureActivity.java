// Stand-in for the QR scanner library's CaptureActivity. On a device it scans a code with the
// camera and returns the text (extras result_type / result_string). There is no camera here: the
// screen shows a plain text and scans nothing; backing out finishes it with RESULT_CANCELED and no
// data.
package com.uuzuche.lib_zxing.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

public class CaptureActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setGravity(Gravity.CENTER);
        text.setText("扫描二维码");
        setContentView(text);
    }
}
