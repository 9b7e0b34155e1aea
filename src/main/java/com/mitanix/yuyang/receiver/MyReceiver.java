/*
 * Handles JPush broadcasts, acting only on custom messages and ignoring every other action. A
 * custom message's text and extras are copied into a new intent carrying MainActivity's action and
 * keys and sent as an in-process broadcast. When MainActivity's isForeground flag is false the
 * message is dropped, not queued.
 */
package com.mitanix.yuyang.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.mitanix.yuyang.view.MainActivity;

/**
 * The app's push receiver: a custom message is forwarded to MainActivity while it is in the
 * foreground.
 */
public class MyReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            processCustomMessage(context, intent.getStringExtra(JPushInterface.EXTRA_MESSAGE),
                    intent.getStringExtra(JPushInterface.EXTRA_EXTRA));
        }
    }

    private void processCustomMessage(Context context, String message, String extras) {
        if (MainActivity.isForeground) {
            Intent msgIntent = new Intent(MainActivity.MESSAGE_RECEIVED_ACTION);
            msgIntent.putExtra(MainActivity.KEY_MESSAGE, message);
            // Extras are added only when non-empty, so a receiver finds KEY_EXTRAS missing rather
            // than blank.
            if (!TextUtils.isEmpty(extras)) {
                msgIntent.putExtra(MainActivity.KEY_EXTRAS, extras);
            }
            LocalBroadcastManager.getInstance(context).sendBroadcast(msgIntent);
        }
    }
}
