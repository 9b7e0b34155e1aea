// Stand-in for the JPush push service's JPushInterface. The service is a remote one; this
// stand-in talks to no server: it records the alias that the app sets and answers
// setAlias at once with success. The intent constants are the ones the app's push receiver reads.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";

    /** The stand-in's record of the alias last set by the app ("" once cleared); null before any. */
    public static String alias;

    public static void setDebugMode(boolean debug) {
    }

    /**
     * Empty here, so nothing is started, whereas JPush's init starts its push service for the app.
     */
    public static void init(Context context) {
    }

    public static void setPushNotificationBuilder(int builderId, BasicPushNotificationBuilder builder) {
    }

    /** Nothing in the stand-in stops the push service. */
    public static boolean isPushStopped(Context context) {
        return false;
    }

    public static void resumePush(Context context) {
    }

    /** Records the alias and answers the callback with code 0 (success), the alias and no tags. */
    public static void setAlias(Context context, String newAlias, TagAliasCallback callback) {
        alias = newAlias;
        if (callback != null) {
            callback.gotResult(0, newAlias, null);
        }
    }
}
