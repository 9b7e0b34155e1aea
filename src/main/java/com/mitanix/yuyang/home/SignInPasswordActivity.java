/*
 * Changes the signed-in member's login password. Two text fields are checked for emptiness and
 * then posted, with the stored token when there is one, to the update-password endpoint. Success
 * shows a toast and closes the screen. A failure with code 0 shows the server's message, and the
 * title image closes without sending.
 */
package com.mitanix.yuyang.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mitanix.yuyang.R;
import com.mitanix.yuyang.base.BaseActivity;
import com.mitanix.yuyang.request.HttpRequestPresenter;
import com.mitanix.yuyang.request.IRequestCallBack;
import com.mitanix.yuyang.util.SPUtils;
import com.mitanix.yuyang.util.ToastUtils;

import java.util.HashMap;

public class SignInPasswordActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.view_sigin_title_left_image_view)
    ImageView mSIginImageView;
    @BindView(R.id.view_untie_code)
    TextView mUntieCode;
    @BindView(R.id.untie_code1)
    TextView mUntieCode1;
    @BindView(R.id.view_pass_btn)
    TextView mPassBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_siginin_password);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    /**
     * The only click routed through onClick is the submit button.
     */
    private void initView() {
        mPassBtn.setOnClickListener(this);
    }


    private void initData() {
        mSIginImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.view_pass_btn:
                getSignInData();
                break;
        }
    }

    /**
     * The checks run in order, so the first empty field shows its toast and returns before the
     * second is checked, and no request is sent.
     */
    private void getSignInData() {
        HashMap<String,String> value = new HashMap<>();
        String token = SPUtils.getInstance().getString("token","");
        if (!TextUtils.isEmpty(token)) {
            value.put("token",token);
        }
        // Text from mUntieCode goes under the key "password", and text from mUntieCode1 goes under
        // "old_password".
        if (TextUtils.isEmpty(mUntieCode.getText().toString())){
            ToastUtils.showLong("原登录密码不能为空");
            return;
        }
        value.put("password",mUntieCode.getText().toString());
        if (TextUtils.isEmpty(mUntieCode1.getText().toString())){
            ToastUtils.showLong("新登录密码不能为空");
            return;
        }
        value.put("old_password",mUntieCode1.getText().toString());
        HttpRequestPresenter.getInstance().post(
                this,
                false,
                "https://api.example/api/member/update-password?",
                value, new IRequestCallBack() {
                    @Override
                    public void success(String response, String extra) {

                        ToastUtils.showLong("修改成功");
                        // The screen closes only on success, so a failed attempt keeps the typed
                        // text for another try.
                        SignInPasswordActivity.this.finish();
                    }

                    @Override
                    public void failed(int code, String errorMsg, String errorType, String extra) {
                        // Any failure code other than 0 shows nothing here.
                        if (code == 0) {
                            ToastUtils.showLong(errorMsg);
                        }
                    }
                });
    }
}
