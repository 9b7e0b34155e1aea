/*
 * Main screen with four bottom tabs, each backed by a fragment kept under a fixed tag (home,
 * product, call, setting) in one frame layout. onCreate reads the login JSON and the mobile number
 * from the launching intent. initView then collects the tab views and selects tab 0, initData
 * resumes JPush if it is stopped and sets the alias, and a local broadcast receiver is registered.
 * A tab click sets mSelectPosition and calls dealBottomBarSelect, which recolours the bar, creates
 * the chosen fragment on first use, and shows it while hiding the rest in one transaction.
 * Broadcasts carrying a message are read aloud by text-to-speech.
 */
package com.mitanix.yuyang.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.google.gson.Gson;
import com.mitanix.yuyang.R;
import com.mitanix.yuyang.base.BaseActivity;
import com.mitanix.yuyang.dialog.UtilDialog;
import com.mitanix.yuyang.receiver.LocalBroadcastManager;
import com.mitanix.yuyang.util.AppUtils;
import com.mitanix.yuyang.view.fragment.CallFragment;
import com.mitanix.yuyang.view.fragment.HomeFragment;
import com.mitanix.yuyang.view.fragment.ProductFragment;
import com.mitanix.yuyang.view.fragment.SettingFragment;
import com.mitanix.yuyang.view.module.LoginResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class MainActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.main_bottom_bar_tips1_linear_layout)
    LinearLayout mMainBottomBarTips1LinearLayout;

    @BindView(R.id.main_bottom_bar_tips2_linear_layout)
    LinearLayout mMainBottomBarTips2LinearLayout;

    @BindView(R.id.main_bottom_bar_tips3_linear_layout)
    LinearLayout mMainBottomBarTips3LinearLayout;

    @BindView(R.id.main_bottom_bar_tips4_linear_layout)
    LinearLayout mMainBottomBarTips4LinearLayout;

    @BindView(R.id.main_bottom_bar_tips1_text_view)
    TextView mMainBottomBarTips1TextView;

    @BindView(R.id.main_bottom_bar_tips2_text_view)
    TextView mMainBottomBarTips2TextView;

    @BindView(R.id.main_bottom_bar_tips3_text_view)
    TextView mMainBottomBarTips3TextView;

    @BindView(R.id.main_bottom_bar_tips4_text_view)
    TextView mMainBottomBarTips4TextView;

    @BindView(R.id.main_bottom_bar_tips1_image_view)
    ImageView mMainBottomBarTips1ImageView;

    @BindView(R.id.main_bottom_bar_tips2_image_view)
    ImageView mMainBottomBarTips2ImageView;

    @BindView(R.id.main_bottom_bar_tips3_image_view)
    ImageView mMainBottomBarTips3ImageView;

    @BindView(R.id.main_bottom_bar_tips4_image_view)
    ImageView mMainBottomBarTips4ImageView;

    /**
     * Both lists are indexed by tab position 0-3 in the same order as the click cases, so index i
     * in either list and mSelectPosition all refer to the same tab.
     */
    private ArrayList<TextView> mBottomBarTextView;
    private ArrayList<ImageView> mBottomBarImageView;


    private FragmentManager mFragmentManager;

    /**
     * Currently selected tab, 0-3. dealBottomBarSelect reads it, and onClick skips the rebuild
     * when the clicked tab is already selected.
     */
    private int mSelectPosition;

    /**
     * Raw login JSON from LoginActivity's "data" extra. It is handed to HomeFragment only when
     * that fragment is first created.
     */
    private String mData;

    private ArrayList<Fragment> mFragments;

    private UtilDialog utilDialog;

    private String mobile;

    //点击退出
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the first back press to ask through a dialog instead of finishing the activity;
        // repeats from a held key are ignored.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event
                .getRepeatCount() == 0) {
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder("是否退出应用");
            utilDialog = new UtilDialog(this, 1, spannableStringBuilder, null, "取消", "确定", new
                    UtilDialog.OnBtClickListener() {
                        @Override
                        public void onBtn1Click() {
                            utilDialog.cancel();
                        }

                        @Override
                        public void onBtn2Click() {
                            AppUtils.exitApp();
                            utilDialog.cancel();

                        }
                    });
            utilDialog.show();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both extras are read before initView and initData run, because tab 0 passes mData to
        // HomeFragment and the push alias uses mobile.
        mData = getIntent().getStringExtra("data");
        mobile = getIntent().getStringExtra("mobile");
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);

        // Must follow ButterKnife.bind, since it reads the bound bar views.
        initView();
        initData();
        registerMessageReceiver();
    }

    private void initData() {
        LoginResponse loginResponse = new Gson().fromJson(mData, LoginResponse.class);

        // Delivery is resumed first if it is stopped, so the alias set next applies to an active
        // push service.
        if (JPushInterface.isPushStopped(this)) {
            JPushInterface.resumePush(this);
        }

        // The alias is "user_" plus the mobile extra; for example, mobile 12345 gives user_12345,
        // and a missing extra gives "user_null" by string concatenation. The callback ignores the
        // result.
        JPushInterface.setAlias(this, "user_" + mobile, new TagAliasCallback() {
            @Override
            public void gotResult(int i, String s, Set<String> set) {
            }
        });

    }

    private void initView() {
        // Holds the tab fragments, also those the fragment manager brings back after a recreation.
        // Only these are hidden when tabs switch.
        mFragments = new ArrayList<>();

        mFragmentManager = getSupportFragmentManager();
        for (String tag : new String[]{"home", "product", "call", "setting"}) {
            // Tags are checked in tab order, so restored fragments enter the list in that order
            // whichever of them exist.
            Fragment restored = mFragmentManager.findFragmentByTag(tag);
            if (restored != null) {
                mFragments.add(restored);
            }
        }

        mMainBottomBarTips1LinearLayout.setOnClickListener(this);
        mMainBottomBarTips2LinearLayout.setOnClickListener(this);
        mMainBottomBarTips3LinearLayout.setOnClickListener(this);
        mMainBottomBarTips4LinearLayout.setOnClickListener(this);

        mBottomBarTextView = new ArrayList<>();
        mBottomBarTextView.add(mMainBottomBarTips1TextView);
        mBottomBarTextView.add(mMainBottomBarTips2TextView);
        mBottomBarTextView.add(mMainBottomBarTips3TextView);
        mBottomBarTextView.add(mMainBottomBarTips4TextView);


        mBottomBarImageView = new ArrayList<>();
        mBottomBarImageView.add(mMainBottomBarTips1ImageView);
        mBottomBarImageView.add(mMainBottomBarTips2ImageView);
        mBottomBarImageView.add(mMainBottomBarTips3ImageView);
        mBottomBarImageView.add(mMainBottomBarTips4ImageView);

        // Reset to tab 0 on every onCreate, including after a recreation; this private field is
        // not saved anywhere in this class.
        mSelectPosition = 0;

        dealBottomBarSelect();

    }

    private void dealBottomBarSelect() {
        // Walks all four tabs. The selected tab is highlighted and its fragment handled; every
        // other tab gets the normal colour and is unselected.
        for (int i = 0; i < mBottomBarTextView.size(); i++) {
            if (i == mSelectPosition) {
                mBottomBarTextView.get(i).setTextColor(getResources().getColor(R.color.yi_5997fd));
                mBottomBarImageView.get(i).setSelected(true);

                // One transaction per selection holds the add, the show and the hides, so the
                // frame layout changes in a single step.
                FragmentTransaction transaction = mFragmentManager.beginTransaction();

                Fragment fragment = null;

                switch (i) {
                    case 0:
                        // Each case first reuses the fragment under its tag. Only when none exists
                        // is a new one created, added with that tag and recorded in mFragments.
                        fragment = mFragmentManager.findFragmentByTag("home");
                        if (null == fragment) {
                            // HomeFragment receives the login JSON before it is added; the other
                            // tabs get no data.
                            fragment = new HomeFragment();
                            ((HomeFragment) fragment).getData(mData);
                            transaction.add(R.id.main_fragment_content_frame_layout, fragment, "home");
                            mFragments.add(fragment);
                        }
                        break;
                    case 1:
                        fragment = mFragmentManager.findFragmentByTag("product");
                        if (null == fragment) {
                            fragment = new ProductFragment();
                            transaction.add(R.id.main_fragment_content_frame_layout, fragment, "product");
                            mFragments.add(fragment);
                        }
                        break;
                    case 2:
                        fragment = mFragmentManager.findFragmentByTag("call");
                        if (null == fragment) {
                            fragment = new CallFragment();
                            transaction.add(R.id.main_fragment_content_frame_layout, fragment, "call");
                            mFragments.add(fragment);
                        }
                        break;
                    case 3:
                        fragment = mFragmentManager.findFragmentByTag("setting");
                        if (null == fragment) {
                            fragment = new SettingFragment();
                            transaction.add(R.id.main_fragment_content_frame_layout, fragment, "setting");
                            mFragments.add(fragment);
                        }
                        break;
                    default:
                        break;
                }

                // A fragment that was just added is not yet visible, so show is queued for it too.
                // One that is already visible is left alone.
                if (null != fragment && !fragment.isVisible()) {
                    transaction.show(fragment);
                }

                for (int j = 0; j < mFragments.size(); j++) {
                    // Compared by reference, so every tracked fragment except the chosen one is
                    // hidden. For example, choosing tab 2 when home and product were added earlier
                    // queues hide for both and adds call.
                    if (mFragments.get(j) != fragment) {
                        transaction.hide(mFragments.get(j));
                    }
                }

                // Unlike commit(), this does not throw when it runs after the state has been
                // saved; the tab change may then be lost on restore.
                transaction.commitAllowingStateLoss();

            } else {

                mBottomBarTextView.get(i).setTextColor(getResources().getColor(R.color.yi_1a1f25));
                mBottomBarImageView.get(i).setSelected(false);
            }

        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.main_bottom_bar_tips1_linear_layout:
                // Re-clicking the current tab does nothing, so no redundant transaction is built.
                if (mSelectPosition != 0) {
                    mSelectPosition = 0;
                    dealBottomBarSelect();
                }
                break;
            case R.id.main_bottom_bar_tips2_linear_layout:
                if (mSelectPosition != 1) {
                    mSelectPosition = 1;
                    dealBottomBarSelect();
                }
                break;
            case R.id.main_bottom_bar_tips3_linear_layout:
                if (mSelectPosition != 2) {
                    mSelectPosition = 2;
                    dealBottomBarSelect();
                }
                break;
            case R.id.main_bottom_bar_tips4_linear_layout:
                if (mSelectPosition != 3) {
                    mSelectPosition = 3;
                    dealBottomBarSelect();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the result on to each fragment the support manager holds, so a fragment that
        // asked through the activity sees the outcome. A null list and null entries are skipped.
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (fragments == null) {
            return;
        }
        for (Fragment fragment : fragments) {
            if (fragment != null) {
                fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
    }


    /**
     * The receiver acts only on this action string. A sender must use exactly this value and put
     * the text under KEY_MESSAGE for it to be spoken.
     */
    public static final String MESSAGE_RECEIVED_ACTION = "com.example.jpushdemo.MESSAGE_RECEIVED_ACTION";
    public static final String KEY_TITLE = "title";
    public static final String KEY_MESSAGE = "message";
    public static final String KEY_EXTRAS = "extras";

    /**
     * Public and static, so the flag is shared by all instances of this activity; in this class
     * only onResume writes it.
     */
    public static boolean isForeground = false;

    private MessageReceiver mMessageReceiver;

    public void registerMessageReceiver() {
        mMessageReceiver = new MessageReceiver();
        IntentFilter filter = new IntentFilter();
        filter.setPriority(1000);//设置优先级
        filter.addAction(MESSAGE_RECEIVED_ACTION);
        // Registered in onCreate and unregistered in onDestroy, so the receiver stays active for
        // the whole lifetime of the activity, not only while it is resumed.
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver, filter);
    }

    @Override
    protected void onResume() {
        isForeground = true;
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Unregisters the same instance registered in onCreate, before the base class tears down.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
        super.onDestroy();
    }

    public class MessageReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Any exception thrown while handling, including from the speech calls, is caught and
            // dropped, so onReceive always returns normally.
            try {
                if (MESSAGE_RECEIVED_ACTION.equals(intent.getAction())) {
                    String messge = intent.getStringExtra(KEY_MESSAGE);
                    // The extras value is only logged and is never spoken.
                    String extras = intent.getStringExtra(KEY_EXTRAS);
                    Log.e("MainActivity", "11111---" + messge);
                    Log.e("MainActivity", "11111---" + extras);

                    // An empty or missing message is not spoken. Otherwise it is spoken at normal
                    // pitch and rate (1.0), and QUEUE_ADD places it after any speech already
                    // queued, so messages are read in the order they arrive.
                    if (!TextUtils.isEmpty(messge)) {
                        tts.setPitch(1.0f);
                        tts.setSpeechRate(1.0f);
                        tts.speak(messge, TextToSpeech.QUEUE_ADD, null);
                    }
                }
            } catch (Exception e) {
            }
        }
    }


}
