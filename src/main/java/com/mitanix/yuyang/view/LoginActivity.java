/*
 * Login screen. On creation it requests fine and coarse location permission if either is missing,
 * then wires the button, and if SPUtils holds a saved token it logs in again with that token at
 * once. Both the manual and the token path go through getData, which posts mobile, password and an
 * optional token to AppConstants.LOGIN. On success the returned token is stored and MainActivity
 * starts with the raw JSON and the mobile number as extras. The back key asks through a UtilDialog
 * before calling AppUtils.exitApp.
 */
package com.mitanix.yuyang.view;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.mitanix.yuyang.R;
import com.mitanix.yuyang.base.BaseActivity;
import com.mitanix.yuyang.dialog.UtilDialog;
import com.mitanix.yuyang.request.HttpRequestPresenter;
import com.mitanix.yuyang.request.IRequestCallBack;
import com.mitanix.yuyang.util.AppUtils;
import com.mitanix.yuyang.util.SPUtils;
import com.mitanix.yuyang.util.ToastUtils;
import com.mitanix.yuyang.view.module.LoginResponse;

import java.util.HashMap;
import java.util.LinkedList;

public class LoginActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.view_btn)
    TextView mBtn;

    @BindView(R.id.view_phone_edit_text)
    EditText mPhoneEditText;

    @BindView(R.id.view_pass_edit_text)
    EditText mPassEditText;

    private static final LinkedList<Activity> ACTIVITY_LIST = new LinkedList<>();

    private UtilDialog utilDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView adds the content, so this call
        // has to stay above it.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_login);
        // Binding must follow setContentView so the @BindView fields find their views; initView
        // needs them.
        ButterKnife.bind(this);

        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED ||
                ActivityCompat.checkSelfPermission(this, Manifest.permission
                        .ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // Request code 1 is matched in onRequestPermissionsResult. The permission dialog
            // answers asynchronously, so initView runs without waiting for it.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission
                    .ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 1);
        }
        initView();
    }



    private void initView() {
        mBtn.setOnClickListener(this);

        // An empty or missing token skips auto-login. A saved one calls getData with an empty
        // mobile and an empty password plus the token.
        String token = SPUtils.getInstance().getString("token");
        if (!TextUtils.isEmpty(token)) {
            getData("", "", token);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.view_btn:
                // The checks run in order, so an empty phone field shows only the phone message
                // even when the password is empty too.
                if (TextUtils.isEmpty(mPhoneEditText.getText().toString())) {
                    ToastUtils.showLong("手机号不能为空");
                    return;
                }

                if (TextUtils.isEmpty(mPassEditText.getText().toString())) {
                    ToastUtils.showLong("密码不能为空");
                    return;
                }

                getData(mPhoneEditText.getText().toString(), mPassEditText.getText().toString(), "");
                break;
            default:
                break;
        }
    }

    private void getData(String mobile, String password, String token) {
        HashMap<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("password", password);

        // The token key is added only when it is non-empty, so a manual login sends just mobile
        // and password.
        if (!TextUtils.isEmpty(token)) {
            map.put("token", token);
        }

        HttpRequestPresenter.getInstance().post(this, false, AppConstants.LOGIN, map, new IRequestCallBack() {
            @Override
            public void success(String data, String extra) {
                LoginResponse loginResponse = new Gson().fromJson(data, LoginResponse.class);
                // Overwrites the stored token on every successful login; initView reads it on the
                // next launch.
                SPUtils.getInstance().put("token", loginResponse.getToken());

                Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                // MainActivity reads this same JSON string and passes it to HomeFragment.
                intent.putExtra("data", data);
                intent.putExtra("mobile", loginResponse.getMobile());
                startActivity(intent);
            }

            @Override
            public void failed(int errorCode, String errorMessage, String tag, String type) {
                // Only error code 0 shows a toast; other failure codes produce no message here.
                if (0 == errorCode) {
                    ToastUtils.showLong(errorMessage);
                }

            }
        });

    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[]
            grantResults) {
        if (requestCode == 1) {
            // Indexes 0 and 1 follow the order of the array given to requestPermissions: fine
            // location, then coarse.
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED
                    && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
            } else {
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest
                        .permission.ACCESS_COARSE_LOCATION) && ActivityCompat
                        .shouldShowRequestPermissionRationale(this, Manifest.permission
                                .ACCESS_COARSE_LOCATION)) {
                } else {
                    // Reached when permission was refused and shouldShowRequestPermissionRationale
                    // returns false for coarse location, as the platform reports after the user
                    // chose not to be asked again.
                    ToastUtils.showLong("请前往设置界面打开权限");
                }
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A repeat count of 0 ignores auto-repeats from a held key, so one press opens one dialog.
        // Returning true consumes the key, so the activity is not finished.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder("是否退出应用？");
            // The dialog is kept in a field so that the cancel button's listener can reach it.
            utilDialog = new UtilDialog(this, 1, spannableStringBuilder, null, "取消", "确定", new
                    UtilDialog.OnBtClickListener() {
                        @Override
                        public void onBtn1Click() {
                            utilDialog.cancel();
                        }

                        @Override
                        public void onBtn2Click() {
                            AppUtils.exitApp();
                        }
                    });
            utilDialog.show();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    static LinkedList<Activity> getActivityList() {
        return ACTIVITY_LIST;
    }
}
