/*
 * Base for the app's activities. onCreate hides the title bar, creates a text-to-speech engine and
 * asks for whatever permissions CheckPermissionUtils reports. The engine's init callback switches
 * it to Chinese. Each activity keeps one lazily created loading dialog for showLoading and
 * hideLoading. onDestroy cancels this activity's pending HTTP requests and shuts the speech engine
 * down.
 */
package com.mitanix.yuyang.base;

import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.view.Window;

import com.mitanix.yuyang.dialog.BaseDialog;
import com.mitanix.yuyang.dialog.LoadingDialog;
import com.mitanix.yuyang.request.HttpRequestPresenter;
import com.mitanix.yuyang.util.CheckPermissionUtils;
import com.zhy.autolayout.AutoLayoutActivity;

import java.util.Locale;

public abstract class BaseActivity extends AutoLayoutActivity implements
        TextToSpeech.OnInitListener {
    private BaseDialog mLoadingDialog;
    private int LOCATION_CODE = 1;

    public TextToSpeech tts; // 语音合成

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before content is set, so subclasses should call
        // super.onCreate before setContentView.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        if (null == tts) {
            /**
             * 参数说明：
             * 参数1：context：应用上下文
             * 参数2：listener：初始化监听回调
             */
            tts = new TextToSpeech(this.getApplicationContext(), this);
        }
        initPermission();
    }

    public void showLoading() {
        if (null == mLoadingDialog) {
            // Built once per activity and reused on later calls.
            mLoadingDialog = new LoadingDialog().create(this);
        }
        mLoadingDialog.show();
        // Only this overload makes the dialog immune to outside touches and the back key.
        mLoadingDialog.setCancleOutSide();
    }

    /**
     * The text applies only when this call creates the dialog. A later call with other text reuses
     * the first dialog and keeps its text.
     */
    public void showLoading(String content) {
        if (null == mLoadingDialog) {
            LoadingDialog loadingDialog = new LoadingDialog();
            loadingDialog.setText(content);
            mLoadingDialog = loadingDialog.create(this);
        }
        mLoadingDialog.show();
    }

    public void hideLoading() {
        if (null != mLoadingDialog) {
            mLoadingDialog.cancel();
        }
    }

    private void initPermission() {
        String permissions[] = CheckPermissionUtils.checkPermission(this);
        if (permissions.length != 0) {
            // Requests only the permissions still missing, with request code 100. Nothing is asked
            // when the list is empty.
            ActivityCompat.requestPermissions(this, permissions, 100);
        }
    }



    @Override
    public void onInit(int status) {
        // The language is set only if the engine started. On failure the engine is left
        // unconfigured.
        if (status == TextToSpeech.SUCCESS) {

            // 设置使用中文语音朗读
            tts.setLanguage(Locale.CHINESE);

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        HttpRequestPresenter.getInstance().cancelRequest(this);
        // Releases the speech engine bound in onCreate.
        tts.shutdown();
    }
}
