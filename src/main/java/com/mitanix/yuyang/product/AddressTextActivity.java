/*
 * Form for creating or editing one address. When opened with the "mListBean" list and a
 * "position", it fills the form from that entry and submits to addr-save with the entry's id.
 * Otherwise it submits to addr-create. For regions, onCreate queues MSG_LOAD_DATA so mHandler
 * loads the picker data once on a worker thread. Tapping the region row shows the picker, which
 * sends the chosen ids back through mHandler. A successful submit posts REFRESH_HOME, so
 * AddressListActivity re-fetches, and then this screen closes.
 */
package com.mitanix.yuyang.product;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mitanix.yuyang.R;
import com.mitanix.yuyang.base.BaseActivity;
import com.mitanix.yuyang.product.module.AddressListResponse;
import com.mitanix.yuyang.request.HttpRequestPresenter;
import com.mitanix.yuyang.request.IRequestCallBack;
import com.mitanix.yuyang.util.AddressDataBean;
import com.mitanix.yuyang.util.AddressPicker;
import com.mitanix.yuyang.util.RefreshEvent;
import com.mitanix.yuyang.util.SPUtils;
import com.mitanix.yuyang.util.ToastUtils;
import com.mitanix.yuyang.view.CheckedImageView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;

//地址管理添加地址
public class AddressTextActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.view_add_address_city_relative_layout)
    RelativeLayout addAddressCityRelativeLayout;
    @BindView(R.id.view_add_address_name_edit_text)
    EditText addAddressNameEditText;
    @BindView(R.id.view_add_address_phone_num_edit_text)
    EditText addAddressPhoneNumEditText;
    @BindView(R.id.view_add_address_detail_edit_text)
    EditText addAddressDetailEditText;
    @BindView(R.id.view_add_address_checked_image_view)
    CheckedImageView addAddressCheckedImageView;
    @BindView(R.id.view_add_address_area_text_view)
    TextView addAddressAreaTextView;

    @BindView(R.id.view_add_address_btn)
    TextView mAddressBtn;
    @BindView(R.id.view_rebate_title_left_image_view)
    ImageView mTitleLeft;

    private String mData;

    /**
     * Null when adding a new address. position defaults to 0 and indexes this list only in edit
     * mode.
     */
    private List<AddressListResponse.ListBean> mListBean;
    private int position;

    /**
     * These ids are set by the prefill or by a picker choice, and submit refuses to send while
     * province_id is empty.
     */
    private String province_id;
    private String city_id;
    private String district_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Intent extras are read before the layout is set. The unchecked cast relies on
        // AddressListActivity putting a List of ListBean there.
        mListBean = (List<AddressListResponse.ListBean>) getIntent().getSerializableExtra("mListBean");
        position = getIntent().getIntExtra("position", 0);
        setContentView(R.layout.activity_address_text);
        ButterKnife.bind(this);
        //调用中国省市区地址
        addressPicker = new AddressPicker(this);
        // addressPicker must already exist, because the handler uses it once this message is
        // handled after onCreate returns.
        mHandler.sendEmptyMessage(MSG_LOAD_DATA);
        initView();
        initData();
    }

    private void initView() {
        // Prefill happens only for a non-empty list. For example, position 2 loads the third
        // entry's ids, area text, mobile, name and address.
        if (mListBean != null && mListBean.size() > 0) {
            province_id = mListBean.get(position).getProvince_id();
            city_id = mListBean.get(position).getCity_id();
            district_id = mListBean.get(position).getDistrict_id();
            addAddressAreaTextView.setText(mListBean.get(position).getProvince_name() + " " + mListBean.get(position).getCity_name() + " " + mListBean.get(position).getDistrict_name());
            addAddressPhoneNumEditText.setText(mListBean.get(position).getMobile());
            addAddressNameEditText.setText(mListBean.get(position).getName());
            addAddressDetailEditText.setText(mListBean.get(position).getAddress());
            // Only "1" turns the default switch on, and any other value leaves it off.
            if (mListBean.get(position).getIs_default().equals("1")) {
                addAddressCheckedImageView.setSwitchStatus(true);
            } else {
                addAddressCheckedImageView.setSwitchStatus(false);
            }
        } else {
            addAddressCheckedImageView.setSwitchStatus(false);
        }
        //默认地址显示开关
        addAddressCheckedImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Submit reads the switch's status at send time, so the toggle here is what
                // decides is_default.
                addAddressCheckedImageView.changeSwitchStatus();
                if (addAddressCheckedImageView.getSwitchStatus()) {
                    state = "1";
                } else {
                    state = "0";
                }
            }
        });

        mTitleLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initData() {
        mAddressBtn.setOnClickListener(this);
        addAddressCityRelativeLayout.setOnClickListener(this);
    }

    /**
     * The checks run in order: name, phone, then address present, phone length, name and address
     * minimum lengths, then region chosen. The first one that fails shows its toast and returns
     * before any request is built.
     */
    private void getAddressTextData(){
        String mTextName=addAddressNameEditText.getText().toString();
        String mTextPhone=addAddressPhoneNumEditText.getText().toString();
        String mTextAddress=addAddressDetailEditText.getText().toString();
        if(TextUtils.isEmpty(mTextName)){
            ToastUtils.showLong(R.string.yi_receive_address_tips1);
            return;
        }
        if(TextUtils.isEmpty(mTextPhone)){
            ToastUtils.showLong(R.string.yi_receive_address_tips2);
            return;
        }
        // The two bounds together allow only a length of exactly 11, so "1380013800" (10
        // characters) is rejected.
        if(mTextPhone.length() >= 11&&mTextPhone.length()<=11){
        }else {
            ToastUtils.showLong(R.string.edit_text_hint_tips20);
            return;
        }
        if(TextUtils.isEmpty(mTextAddress)){
            ToastUtils.showLong(R.string.yi_receive_address_tips3);
            return;
        }
        // A one-character name is rejected, and so is a four-character address detail at 656.
        if(mTextName.length()<2){
            ToastUtils.showLong(R.string.yi_receive_address_tips7);
            return;
        }
        if(mTextAddress.length()<5){
            ToastUtils.showLong(R.string.yi_receive_address_tips8);
            return;
        }
        if(TextUtils.isEmpty(province_id)){
            ToastUtils.showLong(R.string.yi_receive_address_tips4);
            return;
        }

        HashMap<String, String> map = new HashMap<>();
        String token = SPUtils.getInstance().getString("token","");
        if(!TextUtils.isEmpty(token)) {
            map.put("token", token);
        }
        map.put("name", mTextName);
        map.put("mobile", mTextPhone);
        map.put("province_id", province_id);
        map.put("city_id", city_id);
        map.put("district_id", district_id);
        map.put("address", mTextAddress);
        map.put("is_default", addAddressCheckedImageView.getSwitchStatus()?"1":"0");
        String url="https://app-server.example/api/member/addr-create?";
        // In edit mode the entry's id is added and the endpoint changes from create to save.
        if (mListBean != null && mListBean.size() >0) {
            map.put("id",mListBean.get(position).getId());
            url="https://app-server.example/api/member/addr-save?";
        }
        HttpRequestPresenter.getInstance().post(this, false, url, map, new IRequestCallBack() {
            @Override
            public void success(String data, String msg_code) {
                // The event is posted before finish so the list screen re-fetches and shows the
                // saved entry.
                EventBus.getDefault().post(RefreshEvent.REFRESH_HOME);
                finish();
            }

            @Override
            public void failed(int code, String msg, String msg_code, String cause) {
                // As in the list screen, only code 0 failures show their message.
                if (code == 0) {
                    ToastUtils.showLong(msg);
                }
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.view_add_address_btn:
                getAddressTextData();
                break;
            case R.id.view_add_address_city_relative_layout:
                // The picker reports its choice to mHandler with what SELECT_PICKER_WHAT.
                addressPicker.showPicker(mHandler, SELECT_PICKER_WHAT);
                break;
        }
    }

    String state = "";
    private AddressPicker addressPicker;

    /**
     * 处理省市区选择器事件
     */
    private final int MSG_LOAD_DATA = 1;
    /**
     * The two what codes must differ so handleMessage can tell a load request from a picker
     * result.
     */
    private final int SELECT_PICKER_WHAT = 12;
    /**
     * Once set, this thread reference keeps the JSON load from starting again.
     */
    private Thread thread;
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_LOAD_DATA:
                    if (thread == null) {//如果已创建就不再重新创建子线程了
                        thread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // A JSONException is only printed, and the picker is left
                                    // without data.
                                    addressPicker.initJsonData();
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                        thread.start();
                    }
                    break;
                case SELECT_PICKER_WHAT:
                    // msg.obj must be the AddressDataBean the picker sent. Its name fills the area
                    // text and its ids replace the stored ones.
                    AddressDataBean bean = (AddressDataBean) msg.obj;
                    String mAreaInfo = bean.getName();
                    province_id = bean.getProvinceId();
                    city_id = bean.getCityId();
                    district_id = bean.getDistrictId();
                    addAddressAreaTextView.setText(mAreaInfo);
                    break;
            }
        }
    };
}
