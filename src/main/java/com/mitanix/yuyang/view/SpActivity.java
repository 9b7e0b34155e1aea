/*
 * Start screen that decides where the user goes first. It asks for fine and coarse location
 * permission if either is missing, then reads the saved token. With a token it posts it to the
 * login endpoint. On success it starts push messaging, stores the returned token and opens
 * MainActivity with the raw response; on failure, and when there is no token at all, it opens
 * LoginActivity. The permission request does not hold up this flow.
 */
package com.mitanix.yuyang.view;

import android.Manifest;
import android.app.Notification;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Window;

import butterknife.ButterKnife;

import cn.jpush.android.api.BasicPushNotificationBuilder;
import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.mitanix.yuyang.R;
import com.mitanix.yuyang.base.BaseActivity;
import com.mitanix.yuyang.request.HttpRequestPresenter;
import com.mitanix.yuyang.request.IRequestCallBack;
import com.mitanix.yuyang.util.ActivityUtils;
import com.mitanix.yuyang.util.SPUtils;
import com.mitanix.yuyang.util.ToastUtils;
import com.mitanix.yuyang.view.module.LoginResponse;

import java.util.HashMap;

public class SpActivity extends BaseActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        ButterKnife.bind(this);
        //没权限的进行提示
        if ((ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) || (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED)) {
            // requestPermissions returns at once with request code 1, so initView runs while the
            // permission dialog is still showing.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 1);
        }
        initView();
    }

    private void initView() {
        // A null or empty token counts as logged out.
        String token = SPUtils.getInstance().getString("token");
        if (!TextUtils.isEmpty(token)) {
            // Mobile and password are sent as empty strings, so the token is the only value that
            // differs from a blank login.
            getData("", "", token);
        } else {
            ActivityUtils.startActivity(LoginActivity.class);
        }
    }

    private void initChangeJPushLogo() {
        BasicPushNotificationBuilder builder = new BasicPushNotificationBuilder(this);
        // Small icon shown in the status bar for pushed notifications.
        builder.statusBarDrawable = R.mipmap.logo1;
        //设置通知消息的属性为自动消失
        builder.notificationFlags = Notification.FLAG_AUTO_CANCEL | Notification.FLAG_SHOW_LIGHTS;
        builder.notificationDefaults = Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS;
        // Registered under builder id 1, so pushes that ask for builder 1 get this icon and these
        // flags.
        JPushInterface.setPushNotificationBuilder(1, builder);
    }

    private void getData(String username, String password, String token) {
        HashMap<String, String> mParams = new HashMap<>();
        mParams.put("mobile", username);
        mParams.put("password", password);
        // When the token is empty its key is left out of the map entirely, rather than sent blank.
        if (!TextUtils.isEmpty(token))
            mParams.put("token", token);
        // The answer arrives in the callback below, and both branches end by starting another
        // activity.
        HttpRequestPresenter.getInstance().post(SpActivity.this, false, StaticParams.BASE_URL + "api/auth/login?", mParams, new IRequestCallBack() {
            @Override
            public void success(String data, String taskName) {
                Gson gson = new Gson();
                //设置开启日志,发布时请关闭日志
                JPushInterface.setDebugMode(true);
                //极光推送初始化
                JPushInterface.init(SpActivity.this);
                initChangeJPushLogo();
                // The JSON is parsed only for the token and the mobile; the full response string
                // travels on as the data extra.
                LoginResponse loginResponse = gson.fromJson(data, LoginResponse.class);
                // Overwrites the stored token with the one the server returned, so the next launch
                // sends the newer value.
                SPUtils.getInstance().put("token", loginResponse.getToken());
                Intent intent = new Intent(SpActivity.this, MainActivity.class);
                intent.putExtra("data", data);
                intent.putExtra("mobile", loginResponse.getMobile());
                startActivity(intent);
            }

            @Override
            public void failed(int requestTYPE, String msg, String TaskName, String errorURL) {
                // Failures of type 0 show their message first; every other type goes to login
                // without a message.
                if (requestTYPE == 0)
                    ToastUtils.showLong(msg);
                // A refused token or no answer: the user logs in again
                ActivityUtils.startActivity(LoginActivity.class);
            }
        });

    }


}
