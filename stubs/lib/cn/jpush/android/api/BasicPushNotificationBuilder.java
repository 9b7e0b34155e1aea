// Stand-in for the JPush push service's BasicPushNotificationBuilder: the look of the
// notifications the service would post (icon, flags, defaults), as the app sets them.
package cn.jpush.android.api;

import android.content.Context;

public class BasicPushNotificationBuilder {

    public int statusBarDrawable;
    public int notificationFlags;
    public int notificationDefaults;

    public BasicPushNotificationBuilder(Context context) {
    }
}
