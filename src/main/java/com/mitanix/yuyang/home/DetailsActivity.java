/*
 * Shows one device's details and its groups in a list, and keeps them current by polling the
 * device/show request. Each successful load with timer "0" stores the raw JSON and the parsed
 * DetailsResponse and refreshes the title and adapter. It then starts or restarts a CountDownTimer
 * whose finish triggers the next load, so the screen polls every refresh_timeout seconds. Opening
 * SetupHostActivity or ListActivity, pressing back, or destroying the activity cancels and clears
 * that timer; a RESULT_OK return starts polling again. Group create, rename and delete requests
 * each end by reloading the details.
 */
package com.mitanix.yuyang.home;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.mitanix.yuyang.R;
import com.mitanix.yuyang.base.BaseActivity;
import com.mitanix.yuyang.dialog.UtilDialog;
import com.mitanix.yuyang.home.adapter.DetailsAdapter;
import com.mitanix.yuyang.home.module.DetailsResponse;
import com.mitanix.yuyang.request.HttpRequestPresenter;
import com.mitanix.yuyang.request.IRequestCallBack;
import com.mitanix.yuyang.util.DetailsData;
import com.mitanix.yuyang.util.RefreshEvent;
import com.mitanix.yuyang.util.SPUtils;
import com.mitanix.yuyang.util.ToastUtils;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Also serves as the adapter's click callback for deleting, opening and renaming a group.
 */
public class DetailsActivity extends BaseActivity implements View.OnClickListener, DetailsAdapter.onClickMyTextView {

    @BindView(R.id.details_title_left_image_view)
    ImageView mLeftImageView;
    @BindView(R.id.details_title_text_view)
    TextView mTitleTextView;
    @BindView(R.id.details_add_peng)
    TextView mDetailsAddPeng;
    @BindView(R.id.view_details_out)   //全暂停
    AutoLinearLayout mDetailsOut;
    @BindView(R.id.view_details_start)    //全打开
            AutoLinearLayout mDetailsStart;
    @BindView(R.id.view_details_stop)//全关闭
            AutoLinearLayout mDetailsStop;
    @BindView(R.id.details_administration)
    TextView mAdministration;
    @BindView(R.id.view_details_recycler_view)
    RecyclerView mDetailsRecyclerView;

    /**
     * Last parsed reply; null until the first device/show success, which getAddData and getDialg
     * check before using it.
     */
    private DetailsResponse detailsResponse;
    /**
     * Raw JSON of the last reply, passed unchanged to SetupHostActivity; while it is empty the
     * management button does nothing.
     */
    private String mData;
    DetailsAdapter adapter;
    private String mId;
    /**
     * Seconds taken from refresh_timeout of the last successful reply; stays 0 until one arrives.
     */
    private int time;
    private boolean isFlag = true;
    /**
     * Polling timer; set to null whenever polling stops, so the next timer "0" load builds a fresh
     * one with the current interval.
     */
    private CountDownTimer count;
    /**
     * Held in a field so the button callbacks can cancel the dialog they belong to.
     */
    private UtilDialog utilDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details);
        // Registered before the first load and unregistered in onDestroy, so REFRESH_HOME events
        // reach refreshCurrencyEventBus for the whole lifetime of the screen.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        initView();
        initData();
        // Without extras, mId stays null and the first request is still sent, with a null
        // device_id.
        if (getIntent().getExtras() != null) {
            mId = getIntent().getStringExtra("id");
        }
        // Timer "0" makes this first load start the polling loop.
        getDetailsData(mId, "0");
    }

    private void initView() {
        mLeftImageView.setOnClickListener(this);
        mAdministration.setOnClickListener(this);
        mDetailsRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mDetailsStart.setOnClickListener(this);
        mDetailsOut.setOnClickListener(this);
        mDetailsStop.setOnClickListener(this);
        mDetailsAddPeng.setOnClickListener(this);
    }

    private void initData() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.details_title_left_image_view://返回
                finish();//销毁当前界面
                // Stops polling so no further request goes out after the screen is closed.
                if (count != null) {
                    count.cancel();
                    count = null;
                }
                //发送通知
                EventBus.getDefault().post(RefreshEvent.REFRESH_HOME);
                break;
            case R.id.details_administration:
                // Requires a loaded reply; detailsResponse is set in the same callback as mData,
                // so the device id below is available.
                if (!TextUtils.isEmpty(mData)) {
                    Intent intent = new Intent(this, SetupHostActivity.class);
                    intent.putExtra("data", mData);
                    intent.putExtra("device_id", detailsResponse.getDevice().getId() + "");
                    startActivityForResult(intent, 1);
                    // Polling pauses while the setup screen is open and resumes in
                    // onActivityResult when that screen returns RESULT_OK.
                    if (count != null) {
                        count.cancel();
                        count = null;
                    }
                }
                break;
            case R.id.view_details_start: //全打开
                getDialg("start");
                break;
            case R.id.view_details_out://全暂停
                getDialg("out");
                break;
            case R.id.view_details_stop://全关闭
                getDialg("stop");
                break;
            case R.id.details_add_peng://创建组
                getAddData();
                break;
        }
    }

    /**
     * 创建组
     */
    private void getAddData() {
        // Nothing to act on until device/show has answered
        if (detailsResponse == null) {
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("id", String.valueOf(detailsResponse.getDevice().getId()));
        String token = SPUtils.getInstance().getString("token", "");
        if (!TextUtils.isEmpty(token)) {
            map.put("token", token);
        }

        HttpRequestPresenter.getInstance().post(this, false, "https://device-api.example/api/device/create-device-house?", map, new IRequestCallBack() {
            @Override
            public void success(String result, String msg) {
                if (!TextUtils.isEmpty(msg)) {
                    ToastUtils.showLong(msg);
                }
                // Reloads with timer "0"; if the timer already exists, it is only restarted, not
                // replaced.
                getDetailsData(mId, "0");
            }

            @Override
            public void failed(int errorCode, String errorMsg, String errorLoginStatus, String errorServerTime) {
                if (errorCode == 0) {
                    ToastUtils.showLong(errorMsg);
                }
            }
        });

    }

    /**
     * 设备详情
     *
     * @param id
     */
    private void getDetailsData(String id, final String timer) {
        // The timer argument decides whether this load feeds the polling loop. "0" restarts the
        // countdown after the reply; "1", used by the REFRESH_HOME handler, only refreshes the
        // views.
        HashMap<String, String> map = new HashMap<>();
        map.put("device_id", id);
        String token = SPUtils.getInstance().getString("token", "");
        if (!TextUtils.isEmpty(token)) {
            map.put("token", token);
        }

        HttpRequestPresenter.getInstance().post(this, false, "https://device-api.example/api/device/show?", map, new IRequestCallBack() {
            @Override
            public void success(String result, String msg) {
                Log.e("111111111", "111111111111-------倒计时的过程中回调该函数");
                mData = result;
                Gson gson = new Gson();
                // Parsed from the same string kept in mData, so both describe the same reply.
                detailsResponse = gson.fromJson(result, DetailsResponse.class);
                mTitleTextView.setText(detailsResponse.getDevice().getTitle());
                setData(detailsResponse);
                // refresh_timeout arrives as a string of whole seconds; e.g. "5" gives a 5000 ms
                // countdown in getTimer.
                time = Integer.parseInt(detailsResponse.getRefresh_timeout());
                getTimer(timer, time);
            }

            @Override
            public void failed(int errorCode, String errorMsg, String errorLoginStatus, String errorServerTime) {
                if (errorCode == 0) {
                    ToastUtils.showLong(errorMsg);
                }
                // No interval before the first refresh_timeout: a zero timer would ask again at once
                if (time > 0) {
                    // A failed load still schedules the next attempt with the last known interval,
                    // so polling continues through errors once it has started.
                    getTimer(timer, time);
                }
            }
        });
    }

    /**
     * 倒计时
     *
     * @param timer
     * @param time
     */
    private void getTimer(String timer, int time) {
        // A reply that lands after the screen is gone starts no new timer
        if (isDestroyed()) {
            return;
        }
        // Only timer "0" touches the countdown; any other value returns without scheduling
        // anything.
        if (timer.equals("0")) {
            if (count == null) {
                // Ticks every second, but onTick does nothing. Only onFinish matters: it loads
                // again with "0", which closes the loop.
                count = new CountDownTimer(time * 1000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                    }

                    @Override
                    public void onFinish() {
                        getDetailsData(mId, "0");
                    }
                };
                count.start();
            } else {
                // An existing timer is restarted with the length it was built with. A changed
                // refresh_timeout therefore takes effect only after the timer has been cleared and
                // rebuilt.
                count.start();
            }
        }
    }

    private void setData(DetailsResponse detailsResponse) {
        // Every item is marked with flag true on each load, before it reaches the adapter.
        for (int i = 0; i < detailsResponse.getList().size(); i++) {
            detailsResponse.getList().get(i).setFlag(true);
        }
        // The adapter is built once and then fed each new list, so the RecyclerView keeps the same
        // adapter instance across polls.
        if (adapter == null) {
            adapter = new DetailsAdapter(detailsResponse.getList(), this, detailsResponse.getDevice().getId() + "", detailsResponse.getDevice().getDevice_tips(), this);
            mDetailsRecyclerView.setAdapter(adapter);
        } else {
            adapter.setData("0", detailsResponse.getList(), this, detailsResponse.getDevice().getId() + "", detailsResponse.getDevice().getDevice_tips());
        }
    }

    /**
     * 对话框
     *
     * @param action
     */
    private void getDialg(final String action) {
        if (detailsResponse == null) {
            return;
        }
        String title;
        // Any action other than "start" or "out" gets the all-close title; the action string
        // itself is passed on unchanged.
        if (action.equals("start")) {
            title = "全打开";
        } else if (action.equals("out")) {
            title = "全暂停";
        } else {
            title = "全关闭";
        }
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder("是否" + title);
        final String finalTitle = title;
        utilDialog = new UtilDialog(this, 1, spannableStringBuilder, null, "取消", "确定", new UtilDialog.OnBtClickListener() {
            @Override
            public void onBtn1Click() {
                utilDialog.cancel();
            }

            @Override
            public void onBtn2Click() {
                // Runs only after the user confirms, using the device id from the current reply.
                DetailsData.getStart(DetailsActivity.this, action, finalTitle, detailsResponse.getDevice().getId() + "", "0", "0");
                utilDialog.cancel();
            }
        });
        utilDialog.show();
    }

    //获取通知
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshCurrencyEventBus(RefreshEvent event) {
        // Other events are ignored. This reload passes "1", so it updates the views without
        // creating or restarting a timer.
        if (event == RefreshEvent.REFRESH_HOME) {
            getDetailsData(mId, "1");
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling here stops a pending onFinish from issuing a request for a destroyed screen.
        EventBus.getDefault().unregister(this);
        if (count != null) {
            count.cancel();
            count = null;
        }
        super.onDestroy();
    }

    /**
     * 删除组
     *
     * @param device_id
     * @param house_id
     */
    @Override
    public void myTextViewClick(final String device_id, final String house_id) {
        // Deletion goes through a confirmation; only the confirm button calls detals.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder("确定删除该组？");
        utilDialog = new UtilDialog(this, 1, spannableStringBuilder, null, "取消", "确定", new UtilDialog.OnBtClickListener() {
            @Override
            public void onBtn1Click() {
                utilDialog.cancel();
            }

            @Override
            public void onBtn2Click() {
                detals(device_id, house_id);
                utilDialog.cancel();
            }
        });
        utilDialog.show();
    }

    /**
     * listView点击跳转详情
     *
     * @param list
     * @param device_id
     * @param house_id
     * @param position
     */
    @Override
    public void myGraldClick(List<DetailsResponse.ListBeanX.ListBean> list, String device_id, String house_id, int position) {
        Intent intent = new Intent(this, ListActivity.class);
        // Passes the chosen item's id and title, its position, and the device and group ids to
        // ListActivity.
        intent.putExtra("slave_id", list.get(position).getId());
        intent.putExtra("position", position);
        intent.putExtra("device_id", device_id);
        intent.putExtra("house_id", house_id);
        intent.putExtra("title", list.get(position).getTitle());
        startActivityForResult(intent, 1);
        // As with the setup screen, polling stops while ListActivity is open and restarts on a
        // RESULT_OK return.
        if (count != null) {
            count.cancel();
            count = null;
        }
    }

    /**
     * 修改内容名称
     *
     * @param id
     * @param house_name
     */
    @Override
    public void MyContentName(String id, String house_name) {
        // Renames a group, then reloads the details so the new name appears.
        HashMap<String, String> map = new HashMap<>();
        map.put("id", id);
        map.put("house_name", house_name);
        String token = SPUtils.getInstance().getString("token", "");
        if (!TextUtils.isEmpty(token)) {
            map.put("token", token);
        }
        HttpRequestPresenter.getInstance().post(this, false, "https://device-api.example/api/device/save-device-house-name?", map, new IRequestCallBack() {
            @Override
            public void success(String result, String msg) {
                ToastUtils.showLong("修改成功");
                getDetailsData(mId, "0");
            }

            @Override
            public void failed(int errorCode, String errorMsg, String errorLoginStatus, String errorServerTime) {
                if (errorCode == 0) {
                    ToastUtils.showLong(errorMsg);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is used for both SetupHostActivity and ListActivity. After either returns
        // RESULT_OK, a timer "0" load rebuilds the cancelled timer.
        if (resultCode == RESULT_OK && requestCode == 1) {
            getDetailsData(mId, "0");
        }
    }

    /**
     * 移除组
     *
     * @param device_id
     * @param house_id
     */
    private void detals(String device_id, String house_id) {
        HashMap<String, String> map = new HashMap<>();
        map.put("device_id", device_id);
        map.put("house_id", house_id);
        String token = SPUtils.getInstance().getString("token", "");
        if (!TextUtils.isEmpty(token)) {
            map.put("token", token);
        }
        HttpRequestPresenter.getInstance().post(this, false, "https://device-api.example/api/device/remove-house?", map, new IRequestCallBack() {
            @Override
            public void success(String result, String msg) {
                if (!TextUtils.isEmpty(msg)) {
                    ToastUtils.showLong(msg);
                }
                getDetailsData(mId, "0");
            }

            @Override
            public void failed(int errorCode, String errorMsg, String errorLoginStatus, String errorServerTime) {
                if (errorCode == 0) {
                    ToastUtils.showLong(errorMsg);
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Handles only the first back key event, so a held key does not post REFRESH_HOME
        // repeatedly. Returning true stops the default back handling from also running.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (count != null) {
                count.cancel();
                count = null;
            }
            //发送通知
            EventBus.getDefault().post(RefreshEvent.REFRESH_HOME);
            finish();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }
}
