/*
 * Shows and edits one slave device's settings. A JSON string from the launching intent prefills
 * the text fields and five on/off radio pairs, and a confirm dialog posts every field to the
 * save-device-slave endpoint. A radio tap only updates the matching string flag. saveDeviceSlave
 * reads those flags and the live text of each field when it builds the request, so it sends
 * whatever is on screen when the user confirms. The bottom button sends mode "1" and the sync text
 * sends mode "2"; each sits behind its own confirm dialog, and both are held in utilDialog.
 */
package com.mitanix.yuyang.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.mitanix.yuyang.R;
import com.mitanix.yuyang.base.BaseActivity;
import com.mitanix.yuyang.dialog.UtilDialog;
import com.mitanix.yuyang.home.module.ListResponse;
import com.mitanix.yuyang.request.HttpRequestPresenter;
import com.mitanix.yuyang.request.IRequestCallBack;
import com.mitanix.yuyang.util.SPUtils;
import com.mitanix.yuyang.util.ToastUtils;

import java.util.HashMap;

public class SetupListActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.view_rebate_title_left_image_view)
    ImageView mLeftImageView;
    @BindView(R.id.view_run_house_id)
    TextView mHouseId;
    @BindView(R.id.view_max)
    EditText mMax;
    @BindView(R.id.view_min)
    EditText mMin;
    @BindView(R.id.view_start_wind)
    EditText mStartWind;
    @BindView(R.id.view_start_wind_two)
    EditText mStartWindTwo;
    @BindView(R.id.view_end_wind)
    EditText mEndWind;
    @BindView(R.id.view_list_minute)
    EditText mMinute;
    @BindView(R.id.view_list_sec)
    EditText mSec;
    @BindView(R.id.view_list_minute1)
    EditText mMinute1;
    @BindView(R.id.view_list_sec1)
    EditText mSec1;
    @BindView(R.id.view_list_minute2)
    EditText mMinute2;
    @BindView(R.id.view_list_sec2)
    EditText mSec2;
    @BindView(R.id.view_list_minute3)
    EditText mMinute3;
    @BindView(R.id.view_list_sec3)
    EditText mSec3;
    /**
     * Each flag is a button pair: the button without a suffix means "1" and the button ending in 1
     * means "0". Both initView and onClick map them this way.
     */
    @BindView(R.id.lock)
    RadioButton lock;
    @BindView(R.id.lock1)
    RadioButton lock1;
    @BindView(R.id.async)
    RadioButton async;
    @BindView(R.id.async1)
    RadioButton async1;
    @BindView(R.id.time_auto)
    RadioButton time_auto;
    @BindView(R.id.time_auto1)
    RadioButton time_auto1;
    @BindView(R.id.warning_auto)
    RadioButton warning_auto;
    @BindView(R.id.warning_auto1)
    RadioButton warning_auto1;
    @BindView(R.id.run_state)
    RadioButton run_state;
    @BindView(R.id.run_state1)
    RadioButton run_state1;
    @BindView(R.id.setup_list_tb)
    TextView mSetupListTb;
    @BindView(R.id.view_btn)
    TextView mBtn;

    /**
     * Mirrored flags for the five radio pairs. They stay null until initView prefills them from
     * data or the user taps a button of the pair, and saveDeviceSlave sends them as they are.
     */
    private String lock2;
    private String async2;
    private String time_auto2;
    private String warning_auto2;
    private String run_state2;
    /**
     * Taken from the intent extras and sent unchanged. The shown house id comes from the JSON data
     * instead, so the two can differ.
     */
    private String house_id;
    private String slave_id;
    /**
     * Both dialogs' listeners cancel through this field, not through a local, so they close
     * whichever dialog was created last.
     */
    private UtilDialog utilDialog;

    /**
     * Raw JSON from the intent. When it is null or empty, the fields stay blank and the five flags
     * stay null.
     */
    private String data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setuplist);
        Intent intent = getIntent();
        house_id = intent.getStringExtra("house_id");
        data = intent.getStringExtra("data");
        slave_id = intent.getStringExtra("slave_id");
        // Binding must come after setContentView so the id lookups find the inflated views, and
        // before initView, which uses every bound field.
        ButterKnife.bind(this);
        initView();
        initData();

    }

    private void initView() {
        lock.setOnClickListener(this);
        lock1.setOnClickListener(this);
        async.setOnClickListener(this);
        async1.setOnClickListener(this);
        time_auto.setOnClickListener(this);
        time_auto1.setOnClickListener(this);
        warning_auto.setOnClickListener(this);
        warning_auto1.setOnClickListener(this);
        run_state.setOnClickListener(this);
        run_state1.setOnClickListener(this);
        mSetupListTb.setOnClickListener(this);

        // Prefill runs only when data is present; otherwise nothing is checked and the flags wait
        // for a tap.
        if (!TextUtils.isEmpty(data)) {
            Gson gson = new Gson();
            // Gson maps the JSON keys onto ListResponse. Each getter's string goes straight into
            // its field, mirroring the keys saveDeviceSlave later sends.
            ListResponse listResponse = gson.fromJson(data, ListResponse.class);
            mHouseId.setText(listResponse.getHouse_id());
            mMax.setText(listResponse.getMax());
            mMin.setText(listResponse.getMin());
            mStartWind.setText(listResponse.getStart_wind());
            mStartWindTwo.setText(listResponse.getStart_wind2());
            mEndWind.setText(listResponse.getEnd_wind());
            mMinute.setText(listResponse.getStart_time_minute());
            mSec.setText(listResponse.getStart_time_sec());
            mMinute1.setText(listResponse.getRun_time_minute());
            mSec1.setText(listResponse.getRun_time_sec());
            mMinute2.setText(listResponse.getDiff_time_minute());
            mSec2.setText(listResponse.getDiff_time_sec());
            mMinute3.setText(listResponse.getAll_time_minute());
            mSec3.setText(listResponse.getAll_time_sec());

            // Only the exact string "1" counts as on. Any other value selects the second button
            // and stores "0", so a prefilled flag is always "1" or "0". For example, lock "2"
            // gives lock2 "0" with lock1 checked.
            if (listResponse.getLock().equals("1")) {
                lock2="1";
                lock.setChecked(true);
                lock1.setChecked(false);
            }else {
                lock2="0";
                lock.setChecked(false);
                lock1.setChecked(true);
            }

            if (listResponse.getAsync().equals("1")) {
                async2="1";
                async.setChecked(true);
                async1.setChecked(false);
            }else {
                async2="0";
                async.setChecked(false);
                async1.setChecked(true);
            }

            if (listResponse.getTime_auto().equals("1")){
                time_auto2="1";
                time_auto.setChecked(true);
                time_auto1.setChecked(false);
            }else {
                time_auto2="0";
                time_auto.setChecked(false);
                time_auto1.setChecked(true);
            }

            if (listResponse.getWarning_auto().equals("1")){
                warning_auto2="1";
                warning_auto.setChecked(true);
                warning_auto1.setChecked(false);
            }else {
                warning_auto2="0";
                warning_auto.setChecked(false);
                warning_auto1.setChecked(true);
            }

            if (listResponse.getRun_state().equals("1")) {
                run_state2="1";
                run_state.setChecked(true);
                run_state1.setChecked(false);
            }else {
                run_state2="0";
                run_state.setChecked(false);
                run_state1.setChecked(true);
            }
        }
    }

    /**
     * The first button only closes the dialog. The second starts the mode "1" request and then
     * closes the dialog, without waiting for the response.
     */
    private void getDialg() {
        SpannableStringBuilder message = new SpannableStringBuilder("是否设置");
        utilDialog = new UtilDialog(this, 1, message, null, "取消", "确定", new UtilDialog.OnBtClickListener() {
            @Override
            public void onBtn1Click() {
                utilDialog.cancel();
            }

            @Override
            public void onBtn2Click() {
                saveDeviceSlave("1");
                utilDialog.cancel();
            }
        });
        utilDialog.show();
    }


    /**
     * The title image ends the screen with RESULT_OK and an empty intent, the same result
     * onKeyDown gives for the back key.
     */
    private void initData() {
        mBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getDialg();
            }
        });

        mLeftImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SetupListActivity.this.setResult(RESULT_OK, new Intent());
                SetupListActivity.this.finish();
            }
        });
    }

    // mode "1" saves the settings, "2" synchronises the house
    private void saveDeviceSlave(final String mode) {
        HashMap<String,String> value = new HashMap<>();
        // The token key is left out entirely when no token is stored, rather than sent empty.
        String token = SPUtils.getInstance().getString("token","");
        if (!TextUtils.isEmpty(token)) {
            value.put("token",token);
        }
        // These ids and the five flags go in as they are, null included, when nothing set them.
        value.put("slave_id",slave_id);
        value.put("house_id",house_id);
        value.put("run_state",run_state2);
        value.put("lock",lock2);
        value.put("async",async2);
        value.put("time_auto",time_auto2);
        value.put("warning_auto",warning_auto2);
        // The text is read with no checks, so an empty field is sent as an empty string and
        // numbers stay as typed.
        value.put("max",mMax.getText().toString());
        value.put("min",mMin.getText().toString());
        value.put("start_wind",mStartWind.getText().toString());
        value.put("start_wind2",mStartWindTwo.getText().toString());
        value.put("end_wind",mEndWind.getText().toString());
        value.put("start_time_minute",mMinute.getText().toString());
        value.put("start_time_sec",mSec.getText().toString());
        value.put("run_time_minute",mMinute1.getText().toString());
        value.put("run_time_sec",mSec1.getText().toString());
        value.put("diff_time_minute",mMinute2.getText().toString());
        value.put("diff_time_sec",mSec2.getText().toString());
        value.put("all_time_minute",mMinute3.getText().toString());
        value.put("all_time_sec",mSec3.getText().toString());
        value.put("mode",mode);


        HttpRequestPresenter.getInstance().post(
                this,
                false,
                "https://api.example/api/device/save-device-slave?",
                value, new IRequestCallBack() {
                    @Override
                    public void success(String response, String extra) {

                        // Any mode other than "1" shows the sync message.
                        if (mode.equals("1")){
                            ToastUtils.showLong("设置成功");
                        }else{
                            ToastUtils.showLong("同步成功");
                        }

                    }

                    @Override
                    public void failed(int code, String errorMsg, String errorType, String extra) {
                        // Only code 0 shows errorMsg; any other failure code shows nothing from
                        // this screen.
                        if (code == 0) {
                            ToastUtils.showLong(errorMsg);
                        }
                    }
                });


    }

    /**
     * Radio taps only record "1" or "0" for their pair and leave the buttons' checked state alone.
     * The sync text instead opens a confirm dialog.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lock:
                lock2="1";
                break;
            case R.id.lock1:
                lock2="0";
                break;
            case R.id.async:
                async2="1";
                break;
            case R.id.async1:
                async2="0";
                break;
            case R.id.time_auto:
                time_auto2="1";
                break;
            case R.id.time_auto1:
                time_auto2="0";
                break;
            case R.id.warning_auto:
                warning_auto2="1";
                break;
            case R.id.warning_auto1:
                warning_auto2="0";
                break;
            case R.id.run_state:
                run_state2="1";
                break;
            case R.id.run_state1:
                run_state2="0";
                break;
            case R.id.setup_list_tb:
                // Mirrors getDialg but sends mode "2", and replaces utilDialog with this dialog.
                SpannableStringBuilder message = new SpannableStringBuilder("是否同步棚");
                utilDialog = new UtilDialog(this, 1, message, null, "取消", "确定", new UtilDialog.OnBtClickListener() {
                    @Override
                    public void onBtn1Click() {
                        utilDialog.cancel();
                    }

                    @Override
                    public void onBtn2Click() {
                        saveDeviceSlave("2");
                        utilDialog.cancel();
                    }
                });
                utilDialog.show();
                break;

        }



    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A repeat count of 0 means only the first down event of a held back key acts. Other keys
        // go to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            SetupListActivity.this.setResult(RESULT_OK, new Intent());
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
