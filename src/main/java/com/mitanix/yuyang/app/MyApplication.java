/*
 * Application subclass that sets up shared services once at process start: the Utils context,
 * AutoLayout device sizing, the HTTP request presenter, the ZXing scanner, JPush with a custom
 * notification style, and a bundled font. onCreate also stores itself in a static field for
 * getInstance. Both getInstance and SourceHanSansSCRegularFace read null until onCreate has run.
 */
package com.mitanix.yuyang.app;

import android.app.Application;
import android.app.Notification;
import android.graphics.Typeface;

import cn.jpush.android.api.BasicPushNotificationBuilder;
import cn.jpush.android.api.JPushInterface;

import com.mitanix.yuyang.R;
import com.mitanix.yuyang.request.HttpRequestPresenter;
import com.mitanix.yuyang.request.OKHttpRequestData;
import com.mitanix.yuyang.util.Utils;
import com.uuzuche.lib_zxing.activity.ZXingLibrary;
import com.zhy.autolayout.config.AutoLayoutConifg;

public class MyApplication extends Application {
    private static MyApplication instance;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Utils.init(getApplicationContext());
        AutoLayoutConifg.getInstance().useDeviceSize();
        HttpRequestPresenter.init(new OKHttpRequestData());
        // The instance is stored only after Utils, AutoLayout and the request layer are set up, so
        // code those calls run cannot reach getInstance yet.
        instance = this;
        ZXingLibrary.initDisplayOpinion(this);
        // Debug mode turns on verbose JPush logging.
        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);
        initChangeJPushLogo();
        SourceHanSansSCRegularFace = Typeface.createFromAsset(getApplicationContext()
                .getAssets(), "fonts/SourceHanSansSC-Regular.otf");
    }

    /**
     * Shared font loaded from assets in onCreate; it stays null until then.
     */
    public static Typeface SourceHanSansSCRegularFace;


    /**
     * 初始化极光的通知样式
     */
    private void initChangeJPushLogo() {

        BasicPushNotificationBuilder builder = new
                BasicPushNotificationBuilder(this);
        //设置图标
        builder.statusBarDrawable = R.mipmap.logo1;
        // 设置为自动消失和呼吸灯闪烁
        builder.notificationFlags = Notification.FLAG_AUTO_CANCEL
                | Notification.FLAG_SHOW_LIGHTS;
        // 设置为铃声、震动、呼吸灯闪烁都要
        builder.notificationDefaults = Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS;
        // Pushes that name builder id 1 get this icon, auto-cancel, lights, sound and vibration.
        JPushInterface.setPushNotificationBuilder(1, builder);

    }
}
