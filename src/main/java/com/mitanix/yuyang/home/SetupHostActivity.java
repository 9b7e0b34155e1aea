/*
 * Shows and edits one device's settings: it fills its fields from a JSON string passed in the
 * launching intent, builds one editable row per group and loads the ICCID from the server on
 * start. Each button posts one setting to the server through HttpRequestPresenter, some only after
 * a confirm dialog, and adds the stored token when there is one. On success most calls post
 * RefreshEvent.REFRESH_HOME on EventBus and show a toast. The group rows write into mListBean,
 * which getQrHostData sends later; response is set only when data was passed in, and the save and
 * search calls read it.
 */
package com.mitanix.yuyang.home;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.mitanix.yuyang.R;
import com.mitanix.yuyang.base.BaseActivity;
import com.mitanix.yuyang.dialog.BaseDialog;
import com.mitanix.yuyang.dialog.HintDialogFactory;
import com.mitanix.yuyang.dialog.IDialogCallBack;
import com.mitanix.yuyang.dialog.UtilDialog;
import com.mitanix.yuyang.home.module.DetailsResponse;
import com.mitanix.yuyang.request.HttpRequestPresenter;
import com.mitanix.yuyang.request.IRequestCallBack;
import com.mitanix.yuyang.util.RefreshEvent;
import com.mitanix.yuyang.util.SPUtils;
import com.mitanix.yuyang.util.ToastUtils;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class SetupHostActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.view_rebate_title_left_image_view)
    ImageView mTitleLeftImage;

    @BindView(R.id.view_title)
    TextView mHostTitle;

    @BindView(R.id.view_pass)
    TextView mHostPass;

    @BindView(R.id.view_device_no)
    TextView mHostDeviceNo;

    @BindView(R.id.view_btn)
    TextView mViewBtn;

    @BindView(R.id.view_channel)
    EditText mChannel;

    @BindView(R.id.view_gaojing)
    EditText mGaoJing;

    @BindView(R.id.view_gaojing_btn)
    TextView mGaoJingBtn;

    @BindView(R.id.view_iccid)
    TextView mIccid;

    @BindView(R.id.item_detils_content)
    TextView mContent;

    @BindView(R.id.view_channel_btn)
    TextView mChannelBtn;

    @BindView(R.id.view_set_up_layout)
    AutoLinearLayout mHostUpLayout;

    @BindView(R.id.view_qr_btn)
    TextView mQrBtn;

    /**
     * Raw JSON from the "data" extra, parsed into response by initView.
     */
    private String mData;
    /**
     * Parsed form of mData; it stays null when no data extra was given, and the save and search
     * calls read the device id from it.
     */
    private DetailsResponse response;

    /**
     * Created on the first successful channel search and reused afterwards; only its content text
     * changes per call.
     */
    private BaseDialog mHintDialog;
    /**
     * Points to the name field of the row built last; each row's edits reach mListBean through
     * that row's own listener.
     */
    private EditText mLayoutName;
    /**
     * One entry per group row, in row order; entry i mirrors the text of row i and is what
     * getQrHostData sends.
     */
    private List<String> mListBean;
    /**
     * Device id from the "device_id" extra, sent by the channel, alarm, ICCID and group-name
     * calls.
     */
    private String device_id;
    /**
     * Holds the confirm dialog shown most recently, so its own button listener can cancel it.
     */
    private UtilDialog utilDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_up_host);
        // Binding must come before initView, which reads the bound views.
        ButterKnife.bind(this);
        // Extras are read before initView because initView parses mData; without extras both
        // values stay null.
        if (getIntent().getExtras() != null) {
            mData = getIntent().getStringExtra("data");
            device_id = getIntent().getStringExtra("device_id");
        }
        initView();
        initData();
        // Fetches the ICCID right away so that field fills in without any user action.
        getDataIccId();
    }

    private void initView() {
        mGaoJingBtn.setOnClickListener(this);
        mViewBtn.setOnClickListener(this);
        mQrBtn.setOnClickListener(this);
        mTitleLeftImage.setOnClickListener(this);
        mChannelBtn.setOnClickListener(this);
        mContent.setOnClickListener(this);
        // Created before the rows are built, because each row adds its entry here.
        mListBean = new ArrayList<>();
        // With no data the fields keep their layout text and no group rows are built.
        if (!TextUtils.isEmpty(mData)) {
            response = new Gson().fromJson(mData, DetailsResponse.class);
            mHostTitle.setText(response.getDevice().getTitle());
            mHostPass.setText(response.getDevice().getPassword());
            mHostDeviceNo.setText(response.getDevice().getDevice_no());
            mChannel.setText(response.getDevice().getChannel());
            mGaoJing.setText(response.getDevice().getGaojing());
            if (response.getList().size() > 0) {

                // Removes any existing children so only the rows built from response remain.
                mHostUpLayout.removeAllViews();
                for (int i = 0; i < response.getList().size(); i++) {
                    View view = LayoutInflater.from(SetupHostActivity.this).inflate(R.layout.set_up_host_layout, mHostUpLayout, false);
                    TextView textView = view.findViewById(R.id.view_set_up_layout_title);
                    mLayoutName = view.findViewById(R.id.view_set_up_layout_name);
                    // Labels rows from 1, so index 0 shows 分组1.
                    textView.setText("分组" + (i + 1));
                    // The text is set before the watcher is attached, so this initial value does
                    // not reach afterTextChanged before the entry for this position exists in
                    // mListBean.
                    mLayoutName.setText(response.getList().get(i).getTotal());
                    // Copy of i, because the anonymous watcher needs a final value.
                    final int position = i;
                    // Keep the group name list in sync with the edited text
                    mLayoutName.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                        }

                        @Override
                        public void afterTextChanged(Editable editable) {
                            // Replaces this row's entry on every edit; it depends on the add below
                            // having already run for this position.
                            mListBean.set(position, editable.toString());
                        }
                    });
                    // Adds the initial text, which keeps mListBean index i matched to row i.
                    mListBean.add(mLayoutName.getText().toString());


                    mHostUpLayout.addView(view);
                }
            }
        }

    }

    /**
     * 设置主机数据
     */
    private void getSetUpHostData() {
        // Sends the device number, password and title as they appear in the text views, together
        // with the device id read from response.
        HashMap<String, String> map = new HashMap<>();
        map.put("device_no", mHostDeviceNo.getText().toString());
        map.put("id", response.getDevice().getId() + "");
        map.put("password", mHostPass.getText().toString());
        map.put("title", mHostTitle.getText().toString());
        // The token is read from storage with "" as the default and added only when it is
        // non-empty.
        String token = SPUtils.getInstance().getString("token", "");
        if (!TextUtils.isEmpty(token)) {
            map.put("token", token);
        }
        HttpRequestPresenter.getInstance().post(this, false, "https://device-api.example/api/device/save-device?", map, new IRequestCallBack() {
            @Override
            public void success(String body, String msg) {
                // Tells EventBus subscribers that the home data changed, then confirms with a
                // toast.
                EventBus.getDefault().post(RefreshEvent.REFRESH_HOME);
                ToastUtils.showLong("设置成功");

            }

            @Override
            public void failed(int code, String errorMsg, String executionTime, String result) {
                // Only code 0 shows the server message; other failure codes show nothing.
                if (code == 0) {
                    ToastUtils.showLong(errorMsg);

                }
            }
        });
    }


    /**
     * 设置频道
     */
    private void getChannelData() {
        // Posts the channel field text for device_id; it runs only from the confirm dialog built
        // by getDialg("0").
        HashMap<String, String> map = new HashMap<>();
        map.put("device_id", device_id);
        map.put("channel", mChannel.getText().toString());
        String token = SPUtils.getInstance().getString("token", "");
        if (!TextUtils.isEmpty(token)) {
            map.put("token", token);
        }
        HttpRequestPresenter.getInstance().post(this, false, "https://device-api.example/api/device/save-device-channel?", map, new IRequestCallBack() {
            @Override
            public void success(String body, String msg) {
                EventBus.getDefault().post(RefreshEvent.REFRESH_HOME);
                ToastUtils.showLong("设置成功");

            }

            @Override
            public void failed(int code, String errorMsg, String executionTime, String result) {
                if (code == 0) {
                    ToastUtils.showLong(errorMsg);

                }
            }
        });
    }


    /**
     * 设置高警
     */
    private void getGaoJingData() {
        // Posts the alarm field text as value; it runs from the getDialg confirm dialog for any
        // type other than "0".
        HashMap<String, String> map = new HashMap<>();
        map.put("device_id", device_id);
        map.put("value", mGaoJing.getText().toString());
        String token = SPUtils.getInstance().getString("token", "");
        if (!TextUtils.isEmpty(token)) {
            map.put("token", token);
        }
        HttpRequestPresenter.getInstance().post(this, false, "https://device-api.example/api/device/save-device-high-warning?", map, new IRequestCallBack() {
            @Override
            public void success(String body, String msg) {
                ToastUtils.showLong("设置成功");
                EventBus.getDefault().post(RefreshEvent.REFRESH_HOME);
            }

            @Override
            public void failed(int code, String errorMsg, String executionTime, String result) {
                if (code == 0) {
                    ToastUtils.showLong(errorMsg);

                }
            }
        });
    }

    /**
     * Searches the device's channel by the id from response; on success the server message appears
     * in a one-button hint dialog rather than a toast.
     */
    private void getContentData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("id", String.valueOf(response.getDevice().getId()));
        String token = SPUtils.getInstance().getString("token", "");
        if (!TextUtils.isEmpty(token)) {
            map.put("token", token);
        }
        HttpRequestPresenter.getInstance().post(this, true, "https://device-api.example/api/device/search-device-channel?", map, new IRequestCallBack() {
            @Override
            public void success(String body, String msg) {
                EventBus.getDefault().post(RefreshEvent.REFRESH_HOME);
                // The dialog and its callback are built only once; later successes just replace
                // its content.
                if (mHintDialog == null) {
                    mHintDialog = new HintDialogFactory(SetupHostActivity.this)
                            .setBtn1("确定")
                            .setCallBack(new IDialogCallBack() {
                                @Override
                                public void onBtnClickCallBack1(Bitmap bitmap) {

                                }

                                @Override
                                public void onBtnClickCallBack(int code, String bank) {
                                    // The button callback only closes the dialog, and the bitmap
                                    // callback does nothing here.
                                    mHintDialog.cancel();
                                }
                            })
                            .create();
                }
                mHintDialog.setContent(msg);
                mHintDialog.show();

            }

            @Override
            public void failed(int code, String errorMsg, String executionTime, String result) {
                if (code == 0) {
                    ToastUtils.showLong(errorMsg);

                }
            }
        });
    }

    /**
     * Loads the ICCID for device_id and shows it; a failure leaves the field unchanged.
     */
    private void getDataIccId() {
        HashMap<String, String> map = new HashMap<>();
        map.put("device_id", device_id);
        String token = SPUtils.getInstance().getString("token", "");
        if (!TextUtils.isEmpty(token)) {
            map.put("token", token);
        }
        HttpRequestPresenter.getInstance().post(this, false, "https://device-api.example/api/device/iccid?", map, new IRequestCallBack() {
            @Override
            public void success(String body, String msg) {
                JSONObject object = null;
                try {
                    // The body is parsed as a JSON object; optString gives an empty string when
                    // "iccid" is absent, and a body that is not an object only prints a stack
                    // trace.
                    object = new JSONObject(body);
                    mIccid.setText(object.optString("iccid"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void failed(int code, String errorMsg, String executionTime, String result) {
            }
        });
    }


    @Override
    public void onClick(View v) {
        // Routes each registered view by its id: the search text and the channel and alarm buttons
        // ask for confirmation first, while the two save buttons post at once.
        switch (v.getId()) {
            case R.id.item_detils_content:
                SpannableStringBuilder builder = new SpannableStringBuilder("是否搜索频道？");
                utilDialog = new UtilDialog(this, 1, builder, null, "取消", "确定", new UtilDialog.OnBtClickListener() {
                    @Override
                    public void onBtn1Click() {
                        utilDialog.cancel();
                    }

                    @Override
                    public void onBtn2Click() {
                        // The search starts before the dialog closes; its result arrives later
                        // through the request callback.
                        getContentData();
                        utilDialog.cancel();
                    }
                });
                utilDialog.show();
                break;
            case R.id.view_rebate_title_left_image_view:
                // Returns RESULT_OK with an empty intent, the same as the back key does.
                setResult(RESULT_OK, new Intent());
                finish();
                break;
            case R.id.view_channel_btn:
                getDialg("0");
                break;
            case R.id.view_gaojing_btn:
                getDialg("1");
                break;
            case R.id.view_qr_btn:
                getQrHostData();
                break;
            case R.id.view_btn:
                getSetUpHostData();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Handles only the first back-key event; auto-repeats from a held key go to the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            setResult(RESULT_OK, new Intent());
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 保存分组名称
     */
    private void getQrHostData() {
        // Builds content as a JSON object keyed by the 1-based row number from mListBean; for rows
        // named A and B it sends {"1":"A","2":"B"}.
        HashMap<String, String> map = new HashMap<>();
        HashMap<String, String> map1 = new HashMap<>();
        List<String> listName = new ArrayList<>();
        JSONObject object = new JSONObject();
        for (int i = 0; i < mListBean.size(); i++) {
            map1.put("" + (i + 1), mListBean.get(i));
            try {
                object.put("" + (i + 1), mListBean.get(i));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        String json = "[" + map1.toString() + "]";
        map.put("content", object.toString());
        map.put("device_id", device_id);
        String token = SPUtils.getInstance().getString("token", "");
        if (!TextUtils.isEmpty(token)) {
            map.put("token", token);
        }
        HttpRequestPresenter.getInstance().post(this, false, "https://device-api.example/api/device/save-device-house?", map, new IRequestCallBack() {
            @Override
            public void success(String body, String msg) {
                EventBus.getDefault().post(RefreshEvent.REFRESH_HOME);
                ToastUtils.showLong("设置成功");

            }

            @Override
            public void failed(int code, String errorMsg, String executionTime, String result) {
                if (code == 0) {
                    ToastUtils.showLong(errorMsg);

                }
            }
        });
    }

    private void initData() {

    }

    /**
     * Builds a confirm dialog for type "0" (channel) or any other value (alarm); its confirm
     * button runs the matching save and then closes the dialog.
     */
    private void getDialg(String type) {
        SpannableStringBuilder builder;
        if (type.equals("0")) {
            builder = new SpannableStringBuilder("确认设置频道？");
        } else {
            builder = new SpannableStringBuilder("确认设置高警？");
        }
        // Replaces utilDialog, so the cancel calls in the listener act on this dialog.
        utilDialog = new UtilDialog(this, 1, builder, null, "取消", "确定", new UtilDialog.OnBtClickListener() {
            @Override
            public void onBtn1Click() {
                utilDialog.cancel();
            }

            @Override
            public void onBtn2Click() {
                if (type.equals("0")) {
                    getChannelData();
                } else {
                    getGaoJingData();
                }
                utilDialog.cancel();
            }
        });
        utilDialog.show();
    }

}
