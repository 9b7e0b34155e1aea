/*
 * A profile-editing screen: it fills a form from the user JSON passed in the intent's "data"
 * extra, lets the user pick a sex and a province/city/district, and posts the edited values to the
 * server. After a successful save it fetches the profile again, refills the form and broadcasts a
 * home refresh. The fields sex, province_id, city_id and district_id are shared state: setData,
 * the radio clicks and the picker Handler write them, and saveUserData reads them to build the
 * request. The Handler also loads the address picker's data on a background thread at startup.
 */
package com.mitanix.yuyang.home;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.mitanix.yuyang.R;
import com.mitanix.yuyang.base.BaseActivity;
import com.mitanix.yuyang.request.HttpRequestPresenter;
import com.mitanix.yuyang.request.IRequestCallBack;
import com.mitanix.yuyang.util.AddressDataBean;
import com.mitanix.yuyang.util.AddressPicker;
import com.mitanix.yuyang.util.RefreshEvent;
import com.mitanix.yuyang.util.SPUtils;
import com.mitanix.yuyang.util.ToastUtils;
import com.mitanix.yuyang.view.module.UserResponse;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;

public class UserActivity extends BaseActivity implements View.OnClickListener{

    @BindView(R.id.view_rebate_title_left_image_view)
    ImageView mTitleLeftImageView;

    @BindView(R.id.view_real_name)
    EditText mRealName;

    @BindView(R.id.view_phone)
    EditText mPhone;

    @BindView(R.id.view_nickname)
    EditText mNickName;

    @BindView(R.id.view_age)
    EditText mAge;

    @BindView(R.id.radioGroup)
    RadioGroup mGroup;

    @BindView(R.id.btnMan)
    RadioButton mMan;

    @BindView(R.id.btnWoman)
    RadioButton mWoMan;

    @BindView(R.id.view_address)
    TextView mAddress;

    @BindView(R.id.view_binding_phone_btn)
    TextView mBindingBtn;

    private AddressPicker addressPicker; // 城市选择器

    private String sex = "1"; //性別

    /**
     * Raw profile JSON, first from the launching intent and later replaced by the JSON returned
     * after a save.
     */
    private String mData;

    /**
     * Region ids sent on save, filled either from the loaded profile or from the last picker
     * selection; they stay null if no profile data was passed and nothing was picked.
     */
    private String province_id;
    private String city_id;
    private String district_id;

    /**
     * Handler message codes; they must differ (1 and 12) because handleMessage dispatches on them.
     */
    private final int MSG_LOAD_DATA = 0x0001;
    private final int SELECT_PICKER_WHAT = 12;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user);
        ButterKnife.bind(this);

        addressPicker = new AddressPicker(this);

        // The message is only handled after onCreate returns, so the picker data loads off the
        // main thread while the form is set up.
        mHandler.sendEmptyMessage(MSG_LOAD_DATA);
        if (getIntent().getExtras() != null) {
            mData = getIntent().getStringExtra("data");
        }
        initView();
        // With a missing or empty extra, nothing is filled in and the defaults stay (sex "1",
        // region ids null).
        initData(mData);
    }

    private void initView() {
        mTitleLeftImageView.setOnClickListener(this);
        mAddress.setOnClickListener(this);
        mBindingBtn.setOnClickListener(this);
        mMan.setOnClickListener(this);
        mWoMan.setOnClickListener(this);
    }

    /**
     * Parses the JSON with Gson into UserResponse and hands it to setData; empty or null input is
     * skipped.
     */
    private void initData(String data) {
        if (!TextUtils.isEmpty(data)) {
            UserResponse response = new Gson().fromJson(data, UserResponse.class);
            setData(response);
        }
    }

    private void setData(UserResponse response) {
        if (!TextUtils.isEmpty(response.getRealname())) {
            mRealName.setText(response.getRealname());
        }

        if (!TextUtils.isEmpty(response.getMobile())) {
            mPhone.setText(response.getMobile());
        }

        if (!TextUtils.isEmpty(response.getNickname())) {
            mNickName.setText(response.getNickname());
        }

        if (!TextUtils.isEmpty(String.valueOf(response.getAge()))) {
            // The age is written as its decimal text, so 25 shows as "25".
            mAge.setText(response.getAge()+"");
        }

        if (!TextUtils.isEmpty(response.getAreas_full())) {
            mAddress.setText(response.getAreas_full());
        }

        // Any sex code other than 1, including 0, selects the woman button and stores "2".
        if (response.getSex() == 1) {
            sex = "1";
            mMan.setChecked(true);
            mWoMan.setChecked(false);
        }else {
            sex = "2";
            mMan.setChecked(false);
            mWoMan.setChecked(true);
        }

        // String.valueOf turns the ids into text so they can go straight into the request map.
        province_id = String.valueOf(response.getProvince_id());
        city_id = String.valueOf(response.getCity_id());
        district_id = String.valueOf(response.getDistrict_id());

        mGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.view_rebate_title_left_image_view:
                finish();
                break;

            case R.id.view_binding_phone_btn:
                //保存用户信息
                saveUserData();
                break;

            case R.id.view_address:
                //选择省市区
                addressPicker.showPicker(mHandler, SELECT_PICKER_WHAT);
                break;

            // The sex code is kept in step through clicks. setChecked in setData does not fire
            // onClick, so setData sets sex itself.
            case R.id.btnMan:
                sex = "1";
                break;

            case R.id.btnWoman:
                sex = "2";
                break;

            default:
                break;

        }
    }

    /**
     * Saves the form. On success it reloads the profile.
     */
    private void saveUserData() {

        // Only region, sex, nickname and age are sent; the real name and phone fields are shown
        // but not included.
        HashMap<String, String> params = new HashMap<>();
        params.put("province_id",province_id);
        params.put("city_id",city_id);
        params.put("sex",sex);
        params.put("district_id",district_id);
        params.put("nickname",mNickName.getText().toString());
        params.put("age",mAge.getText().toString());

        String token = SPUtils.getInstance().getString("token", "");
        // The token is added only when a non-empty one is stored.
        if (!TextUtils.isEmpty(token)) {
            params.put("token", token);
        }

        HttpRequestPresenter.getInstance().post(this, false, "https://api.example/api/member/update-info?", params, new IRequestCallBack() {
            @Override
            public void success(String Json, String message) {
                // The form is refilled from the server's answer instead of the local edits.
                getHomeUserData();
            }

            @Override
            public void failed(int code, String msg, String desc, String Json) {
                // Only failures with code 0 show the message; any other code is dropped without
                // feedback.
                if (code == 0) {
                    //具体错误信息展示，吐丝信息啊
                    ToastUtils.showLong(msg);
                }

            }
        });
    }

    private void getHomeUserData() {

        HashMap<String, String> params = new HashMap<>();
        String token = SPUtils.getInstance().getString("token", "");
        if (!TextUtils.isEmpty(token)) {
            params.put("token", token);
        }

        HttpRequestPresenter.getInstance().post(this, false, "https://api.example/api/member/info?", params, new IRequestCallBack() {
            @Override
            public void success(String Json, String message) {

                // Keeps mData in step with the latest server copy of the profile.
                mData = Json;
                UserResponse response = new Gson().fromJson(Json, UserResponse.class);
                setData(response);
                ToastUtils.showLong("保存成功");
                // Lets other EventBus subscribers reload their home data after the profile
                // changes.
                EventBus.getDefault().post(RefreshEvent.REFRESH_HOME);
            }

            @Override
            public void failed(int code, String msg, String desc, String Json) {
                if (code == 0) {
                    //具体错误信息展示，吐丝信息啊
                    ToastUtils.showLong(msg);
                }

            }
        });
    }

    //  省市区选择器数据初始化并展示
    private Thread thread;
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // The thread check makes initJsonData run at most once per activity instance,
                // since thread is never reset.
                case MSG_LOAD_DATA:
                    // 开始解析
                    if (thread == null) {//如果已创建就不再重新创建子线程了
                        thread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    addressPicker.initJsonData();
                                } catch (JSONException e) {
                                    // A parse failure is only logged.
                                    e.printStackTrace();
                                }
                            }
                        });
                        thread.start();
                    }
                    break;

                case SELECT_PICKER_WHAT:
                    // onClick passes this handler and SELECT_PICKER_WHAT to showPicker, and
                    // messages with that code are cast to AddressDataBean here.
                    AddressDataBean addressDataBean = (AddressDataBean) msg.obj;
                    String addressData = addressDataBean.getName();
                    province_id = addressDataBean.getProvinceId();
                    city_id = addressDataBean.getCityId();
                    district_id = addressDataBean.getDistrictId();

                    // Only the display name is shown; the three ids are kept for the next
                    // saveUserData call.
                    mAddress.setText(addressData);
                    break;

                default:
                    break;
            }
        }
    };
}
