/*
 * Screen with three text inputs that binds a device to the account. The commit button sends the
 * device number, password and title in a POST request, plus the stored token when there is one. On
 * success it shows a toast, posts REFRESH_NO_LOGIN on the default EventBus so subscribers can
 * reload, and closes itself. The back image simply closes it.
 */
package com.mitanix.yuyang.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mitanix.yuyang.R;
import com.mitanix.yuyang.base.BaseActivity;
import com.mitanix.yuyang.request.HttpRequestPresenter;
import com.mitanix.yuyang.request.IRequestCallBack;
import com.mitanix.yuyang.util.RefreshEvent;
import com.mitanix.yuyang.util.SPUtils;
import com.mitanix.yuyang.util.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class BindingActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.view_rebate_title_left_image_view)
    ImageView mLeftImageView;
    @BindView(R.id.view_device_no)
    EditText mDevice;
    @BindView(R.id.view_pass)
    EditText mPass;
    @BindView(R.id.view_title)
    EditText mTitle;
    @BindView(R.id.view_commit_btn)
    TextView mCommitBtn;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_binding);
        // Must follow setContentView, because the binding looks the views up in the window's decor
        // view, and must precede initView, which uses them.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView() {
        mLeftImageView.setOnClickListener(this);
        mCommitBtn.setOnClickListener(this);
    }

    private void initData() {

    }

    private void getData() {
        HashMap<String, String> map = new HashMap<>();
        String token = SPUtils.getInstance().getString("token", "");
        // An empty or missing token is left out of the request instead of being sent blank.
        if (!TextUtils.isEmpty(token)) {
            map.put("token", token);
        }
        // Inputs are sent as typed with no local checks, so empty fields go out as empty strings.
        map.put("device_no", mDevice.getText().toString());
        map.put("password", mPass.getText().toString());
        map.put("title", mTitle.getText().toString());

        HttpRequestPresenter.getInstance().post(this, false, "https://device-api.example/api/device/bind?", map, new IRequestCallBack() {
            @Override
            public void success(String result, String msg) {
                ToastUtils.showLong("设置成功");
                EventBus.getDefault().post(RefreshEvent.REFRESH_NO_LOGIN);
                finish();
            }

            @Override
            public void failed(int errorCode, String errorMsg, String errorLoginStatus, String errorServerTime) {
                // Only error code 0 shows the message; other codes produce no toast here, and the
                // screen stays open.
                if (errorCode == 0) {
                    ToastUtils.showLong(errorMsg);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.view_rebate_title_left_image_view://返回
                finish();//销毁当前界面
                break;
            case R.id.view_commit_btn://提交
                getData();
                break;
        }
    }
}
