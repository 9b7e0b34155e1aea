/*
 * Shows the live state of one slave unit and lets the user switch its wind on or off and start or
 * stop it. The intent supplies the device, slave and house ids, and a first status request fills
 * the labels. Each successful reply arms a CountDownTimer whose finish sends the next request, so
 * the screen polls until the timer is cancelled by leaving, by opening the setup screen, or by
 * destroy. Button taps go through confirmation dialogs to one-shot requests that only toast their
 * outcome.
 */
package com.mitanix.yuyang.home;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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

public class ListActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.view_rebate_title_left_image_view)
    ImageView mLeftImageView;

    @BindView(R.id.view_list_weidu)
    TextView mListWenDu;

    @BindView(R.id.view_list_waiwen)
    TextView mListWaiWen;

    @BindView(R.id.view_list_shiwen)
    TextView mListShiWen;

    @BindView(R.id.view_list_time)
    TextView mListTime;

    @BindView(R.id.view_list_house_id)
    TextView mListHouseId;

    @BindView(R.id.view_list_turn_state)
    TextView mListTurnState;

    @BindView(R.id.view_list_state)
    TextView mListState;

    @BindView(R.id.details_title_text_view)
    TextView mListTitle;

    @BindView(R.id.view_set_up)
    TextView mSetUp;

    @BindView(R.id.view_list_start)
    TextView mStart;

    @BindView(R.id.view_list_stop)
    TextView mStop;

    @BindView(R.id.view_list_minute)
    EditText mMinute;

    @BindView(R.id.view_list_sec)
    EditText mSec;

    @BindView(R.id.view_list_start_start)
    TextView mStartStart;

    @BindView(R.id.view_list_start_stop)
    TextView mStartStop;

    @BindView(R.id.list_sx)
    TextView mListSx;

    private int position;
    /**
     * Ids come from the launching intent. All three go into the control requests, while the
     * polling request sends only device_id and slave_id.
     */
    private String slave_id;
    private String device_id;
    private String house_id;
    private String title;
    /**
     * The single polling timer is created on the first successful reply and reused after that. It
     * is null before then, and again after leaving or destroy.
     */
    private CountDownTimer countDownTimer;
    /**
     * Holds the raw JSON of the latest successful reply, handed unchanged to the setup screen; it
     * stays empty until a load succeeds.
     */
    private String mData;

    /**
     * Polling interval in seconds, taken from the latest reply's refresh_timeout; it stays 0 until
     * a reply has been parsed.
     */
    private int time;
    /**
     * Cleared by the first initData call and never set again.
     */
    private boolean isFlag = true;
    /**
     * Holds the most recently shown confirmation dialog; the button handlers cancel whatever this
     * field holds at click time.
     */
    private UtilDialog utilDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        position = getIntent().getIntExtra("position", 0);
        slave_id = getIntent().getStringExtra("slave_id");
        device_id = getIntent().getStringExtra("device_id");
        house_id = getIntent().getStringExtra("house_id");
        title = getIntent().getStringExtra("title");
        // Binding comes after setContentView because the views are looked up in the window's
        // content. The title is then applied only when the extra is non-empty.
        ButterKnife.bind(this);

        if(!TextUtils.isEmpty(title)){
            mListTitle.setText(title);
        }

        initView();

    }

    private void initView() {
        mLeftImageView.setOnClickListener(this);
        mSetUp.setOnClickListener(this);
        mStart.setOnClickListener(this);
        mStop.setOnClickListener(this);
        mStartStart.setOnClickListener(this);
        mStartStop.setOnClickListener(this);
        mListSx.setOnClickListener(this);

        // The first load uses mode "1" with the loading dialog shown. Later timer-driven loads
        // also use mode "1", but without a dialog.
        getListData("1",true);

    }

    /**
     * Copies the reply into the labels. Each field is guarded, so an empty value keeps what the
     * label already showed, which on a later poll is the previous reply's value.
     */
    private void initData(final ListResponse response) {
        if(!TextUtils.isEmpty(response.getWeidu())){
            mListWenDu.setText(response.getWeidu());
        }

        if(!TextUtils.isEmpty(response.getWaiwen())){
            mListWaiWen.setText(response.getWaiwen());
        }

        if(!TextUtils.isEmpty(response.getShiwen())){
            mListShiWen.setText(response.getShiwen());
        }

        if(!TextUtils.isEmpty(response.getUp_time_minute())){
            // Joins minute and second with unit suffixes, e.g. minute "3" and second "20" give
            // "3分20秒"; only the minute is checked for emptiness.
            mListTime.setText(response.getUp_time_minute()+"分"+response.getUp_time_sec()+"秒");
        }

        if(!TextUtils.isEmpty(response.getHouse_id())){
            mListHouseId.setText(response.getHouse_id()+"号棚");
        }

        // Only "1" and "0" change the turn label, and any other value leaves it as it was;
        // run_state below follows the same rule.
        if(response.getTurn_state().equals("1")){
            mListTurnState.setText("转动正常");
        }else if(response.getTurn_state().equals("0")){
            mListTurnState.setText("转动异常");
        }

        if(response.getRun_state().equals("1")){
            mListState.setText("自动");
        }else if(response.getRun_state().equals("0")){
            mListState.setText("手动");
        }

        // Start time fields are filled only on the first load so user edits are kept
        if(isFlag&&!TextUtils.isEmpty(response.getStart_minute())){
            mMinute.setText(response.getStart_minute());
        }

        // The flag is cleared here even when start_sec is empty, so a first reply without start
        // values never fills these fields later.
        if(isFlag) {
            if(!TextUtils.isEmpty(response.getStart_sec())){
                mSec.setText(response.getStart_sec());
            }
            isFlag = false;
        }


    }

    /**
     * Posts a status request. Mode "2" marks a manual refresh that toasts on success, and isDialog
     * chooses whether a loading dialog is shown.
     */
    private void  getListData(final String mode, boolean isDialog ){
        HashMap<String, String> map = new HashMap<>();

        map.put("device_id",device_id);
        map.put("slave_id",slave_id);
        map.put("mode",mode);
        // The token is sent only when one is stored; otherwise the request goes without it.
        String token = SPUtils.getInstance().getString("token", "");
        if(!TextUtils.isEmpty(token) ){
            map.put("token",token);
        }

        HttpRequestPresenter.getInstance().post(this, isDialog, "https://app.example/api/device/slave-show?", map, new IRequestCallBack() {
            @Override
            public void success(String result, String message) {
                Log.e("111111111","111111111111device_id--"+device_id+"---------"+"slave_id"+slave_id);
                if(mode.equals("2")){
                    ToastUtils.showLong("刷新成功");
                }
                Gson gson = new Gson();
                // Parses the reply, shows it, keeps the raw text, then schedules the next poll;
                // e.g. refresh_timeout "30" gives a 30000 ms countdown. A non-numeric
                // refresh_timeout makes parseInt throw before the timer is armed.
                ListResponse response = gson.fromJson(result, ListResponse.class);
                initData(response);
                mData = result;
                time = Integer.parseInt(response.getRefresh_timeout());
                getTimer(time);
            }

            @Override
            public void failed(int errorCode, String result, String message, String isLogin) {
                // Error code 0 carries a text to show in result; other codes show nothing here.
                if (errorCode == 0) {
                    ToastUtils.showLong(result);
                }
                // No interval before the first refresh_timeout: a zero timer would ask again at once
                if (time > 0) {
                    getTimer(time);
                }
            }
        });
    }

    /**
     * Arms the next poll. The first call builds a timer of time seconds that ticks every second
     * and does nothing per tick. Later calls restart that same timer, so its length stays the
     * first interval, e.g. 30 s even if a later reply says 60.
     */
    private void getTimer(int time) {
        // A reply that lands after the screen is gone starts no new timer
        if (isDestroyed()) {
            return;
        }
        if(countDownTimer==null){
            countDownTimer = new CountDownTimer(time*1000,1000) {
                @Override
                public void onTick(long l) {

                }

                @Override
                public void onFinish() {
                    // This poll runs without a loading dialog, and its reply calls getTimer again,
                    // which closes the polling loop.
                    getListData("1",false);
                }
            }.start();
        }else {
            countDownTimer.start();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling here stops a pending onFinish from sending a request for a finished screen.
        if(countDownTimer!=null){
            countDownTimer.cancel();
            countDownTimer = null;
        }
        tts.shutdown();
        Log.e("111111111111111","onDestroy");
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        // The back icon stops the poll and leaves with RESULT_OK. The wind and start buttons only
        // open confirmation dialogs, and list_sx forces a refresh with mode "2".
        switch (view.getId()){
            case R.id.view_rebate_title_left_image_view:
                if(countDownTimer!=null){
                    countDownTimer.cancel();
                    countDownTimer = null;
                }
                setResult(RESULT_OK,new Intent());
                finish();
                break;
            case R.id.view_set_up:
                // The setup screen opens only after a successful load has stored mData. Polling
                // pauses while it is open and resumes in onActivityResult for request code 1.
                if(!TextUtils.isEmpty(mData)){
                    Intent intent = new Intent(this,SetupListActivity.class);
                    intent.putExtra("data",mData);
                    intent.putExtra("house_id",house_id);
                    intent.putExtra("slave_id",slave_id);
                    startActivityForResult(intent,1);
                    countDownTimer.cancel();
                }
                break;
            case R.id.view_list_start:
                getDialg("开风");
                break;
            case R.id.view_list_stop:
                getDialg("关风");
                break;
            case R.id.view_list_start_start:
                getDialg1("开启");
                break;
            case R.id.view_list_start_stop:
                getDialg1("停止");
                break;
            case R.id.list_sx:
                getListData("2",true);
                break;

        }
    }

    /**
     * Type 0 posts to the start URL and any other value to the stop URL. Neither shows a loading
     * dialog, and success only toasts.
     */
    private void switchWind(final int Type) {
        HashMap<String, String> map = new HashMap<>();
        String token = SPUtils.getInstance().getString("token", "");
        if(!TextUtils.isEmpty(token) ){
            map.put("token",token);
        }
        map.put("device_id",device_id);
        map.put("house_id",house_id);
        map.put("slave_id", slave_id);
        String url = "";
        if(Type == 0){
            url = "https://app.example/api/device/start-wind-slave?";
        }else {
            url = "https://app.example/api/device/stop-wind-slave?";
        }
        HttpRequestPresenter.getInstance().post(this, false, url, map, new IRequestCallBack() {
            @Override
            public void success(String result, String message) {
                if(Type==0){
                    ToastUtils.showLong("开风成功");
                }else {
                    ToastUtils.showLong("关风成功");
                }
            }

            @Override
            public void failed(int errorCode, String result, String message, String isLogin) {
                if (errorCode == 0) {
                    ToastUtils.showLong(result);
                }
            }
        });
    }

    /**
     * Sends the action together with the start minute and second exactly as typed in the two
     * fields, which may be empty strings.
     */
    private void getStartData(final String action) {
        HashMap<String, String> map = new HashMap<>();
        map.put("action",action);
        map.put("device_id",device_id);
        map.put("house_id",house_id);
        map.put("slave_id", slave_id);
        String token = SPUtils.getInstance().getString("token", "");
        if(!TextUtils.isEmpty(token) ){
            map.put("token",token);
        }
        map.put("start_minute",mMinute.getText().toString());
        map.put("start_sec",mSec.getText().toString());

        HttpRequestPresenter.getInstance().post(this, false, "https://app.example/api/device/op-device-handler?", map, new IRequestCallBack() {
            @Override
            public void success(String result, String message) {
                if(action.equals("start")){
                    ToastUtils.showLong("开启成功");
                }else {
                    ToastUtils.showLong("停止");
                }
            }

            @Override
            public void failed(int errorCode, String result, String message, String isLogin) {
                if (errorCode == 0) {
                    ToastUtils.showLong(result);
                }
            }
        });
    }
    /**
     * Confirms a wind switch. The first button just closes the dialog; the second maps the "开风"
     * label to switchWind(0) and any other label to switchWind(1), then closes it.
     */
    private void getDialg(final String action) {
        String content = "是否"+action;
        SpannableStringBuilder mContent = new SpannableStringBuilder(content);
        utilDialog = new UtilDialog(this, 1, mContent, null, "取消", "确定", new UtilDialog.OnBtClickListener() {
            @Override
            public void onBtn1Click() {
                utilDialog.cancel();
            }

            @Override
            public void onBtn2Click() {
                if(action.equals("开风")){
                    switchWind(0);
                }else {
                    switchWind(1);
                }
                utilDialog.cancel();
            }
        });
        utilDialog.show();

    }
    /**
     * Same dialog flow for start and stop: the "开启" label sends action "start", and any other
     * label sends "stop".
     */
    private void getDialg1(final String action) {
        String content = "是否"+action;
        SpannableStringBuilder mContent = new SpannableStringBuilder(content);
        utilDialog = new UtilDialog(this, 1, mContent, null, "取消", "确定", new UtilDialog.OnBtClickListener() {
            @Override
            public void onBtn1Click() {
                utilDialog.cancel();
            }

            @Override
            public void onBtn2Click() {
                if(action.equals("开启")){
                    getStartData("start");
                }else {
                    getStartData("stop");
                }
                utilDialog.cancel();
            }
        });
        utilDialog.show();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back-key event is handled, the same way as the back icon: stop the poll,
        // return RESULT_OK, finish. Held-key repeats fall through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            if(countDownTimer!=null){
                countDownTimer.cancel();
                countDownTimer = null;
                Log.e("111111111111111","onKeyDown");
            }
            setResult(RESULT_OK,new Intent());
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Polling resumes only when the setup screen started with request code 1 returns
        // RESULT_OK, and the restart keeps the timer's original interval.
        if(resultCode == RESULT_OK&&requestCode==1){
            countDownTimer.start();
        }
    }
}
