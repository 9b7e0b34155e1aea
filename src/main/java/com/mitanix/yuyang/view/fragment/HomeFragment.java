/*
 * Drives the home screen: it loads the device list and a weather message from the server, shows
 * them in a RecyclerView through HomeAdapter, and hosts a side drawer with the user's avatar,
 * nickname, a QR image and links to profile, orders, password change, about and logout. Loading
 * starts in onCreateView once both location permissions are held. It runs again after the refresh
 * button, a RefreshEvent from EventBus, a successful scan bind or a device removal. Every server
 * call goes through HttpRequestPresenter with the stored token, and each success is parsed from
 * JSON with Gson. The add button opens a two-item menu whose second item requests the camera
 * permission and starts a QR scanner, whose result returns in onActivityResult.
 */
package com.mitanix.yuyang.view.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.mitanix.yuyang.R;
import com.mitanix.yuyang.app.MyApplication;
import com.mitanix.yuyang.base.BaseActivity;
import com.mitanix.yuyang.dialog.UtilDialog;
import com.mitanix.yuyang.home.BindingActivity;
import com.mitanix.yuyang.home.GuanYu;
import com.mitanix.yuyang.home.OrderListActivity;
import com.mitanix.yuyang.home.SignInPasswordActivity;
import com.mitanix.yuyang.home.UserActivity;
import com.mitanix.yuyang.request.HttpRequestPresenter;
import com.mitanix.yuyang.request.IRequestCallBack;
import com.mitanix.yuyang.util.ActivityUtils;
import com.mitanix.yuyang.util.GlideLoadUtils;
import com.mitanix.yuyang.util.LocationUtils;
import com.mitanix.yuyang.util.PhotoUtils;
import com.mitanix.yuyang.util.RefreshEvent;
import com.mitanix.yuyang.util.SPUtils;
import com.mitanix.yuyang.util.SpinnerWindow;
import com.mitanix.yuyang.util.ToastUtils;
import com.mitanix.yuyang.view.LoginActivity;
import com.mitanix.yuyang.view.adapter.HomeAdapter;
import com.mitanix.yuyang.view.module.HomeResponse;
import com.mitanix.yuyang.view.module.LoginResponse;
import com.mitanix.yuyang.view.module.UserResponse;
import com.uuzuche.lib_zxing.activity.CaptureActivity;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 首页的Fragment
 */

public class HomeFragment extends Fragment implements View.OnClickListener,AdapterView.OnItemClickListener,EasyPermissions.PermissionCallbacks,HomeAdapter.onClickMyTextView{

    //相机权限请求码
    public final static int REQUEST_CAMERA_PERM = 101;

    /**
     * Bound by ButterKnife in onCreateView; tapping it opens the add menu built in
     * initPopupWindow.
     */
    @BindView(R.id.view_home_tj_image)
    ImageButton mHomeTjImage;//添加
    /**
     * Refresh button; it is also the anchor under which both the add popup and the SpinnerWindow
     * drop down.
     */
    @BindView(R.id.view_home_sx_image)
    ImageView mHomeSxImage;//刷新
    /**
     * Shows the weather message from the home response, and keeps its old text when that message
     * is empty.
     */
    @BindView(R.id.view_home_text_xh)
    TextView mHomeTextXh;
    /**
     * Lists devices through HomeAdapter, which setData attaches lazily on the first successful
     * load.
     */
    @BindView(R.id.home_recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.view_home_drawerlayout)//侧滑
    DrawerLayout mHomeDrawerLayout;
    @BindView(R.id.view_home_drawer_avatar)//头像
     ImageView mHomeDrawerAvatar;
    @BindView(R.id.view_tc_login)//注销
    TextView mTcLogin;
    @BindView(R.id.view_home_drawer_nick_name)//昵称
    TextView mDrawerNickName;
    /**
     * Filled from mp_weixin_logo; a long press on its parent layout saves the image this view
     * currently draws.
     */
    @BindView(R.id.view_erweima)//二维码
    ImageView mErWeiMa;//二维码
    @BindView(R.id.view_home_guanyu)
    AutoLinearLayout mHomeGuanYu;//关于
    @BindView(R.id.view_erweima_layout)
    AutoRelativeLayout mErWeiMaLayout;//二维码父布局
    @BindView(R.id.view_erweima_text)//二维码文字提示
    TextView mErweiMaText;
    @BindView(R.id.view_order_layout)//订单
    AutoLinearLayout mOrderLayout;
    @BindView(R.id.view_update_pass_layout)//改密
    AutoLinearLayout mPassLayout;
    @BindView(R.id.home_menu)
    ImageView mHomeMenu;
    @BindView(R.id.home_icon_tc_layout)//帮助外面层
    AutoRelativeLayout mHomeTcLayout;

    /**
     * Rebuilt on every tap of the add button, so it and datas always hold a fresh copy of the two
     * menu entries.
     */
    private ListView listView;
    private ArrayList<String> datas;
    /**
     * Created once in setData and kept for later loads and drawer toggles; it stays null until the
     * first home response arrives.
     */
    private HomeAdapter adapter;
    private HomeResponse response;
    /**
     * Shared by the logout and delete confirmations; each listener cancels whatever dialog this
     * field holds, which is the one it was created with since the field is assigned right before
     * show.
     */
    private UtilDialog utilDialog;
    /**
     * avatar, nickname and the two mp_weixin fields are written only by getData(String) and read
     * by initView when the view is built.
     */
    private String avatar;
    private String nickname;
    Unbinder unbinder;

    String mp_weixin_logo;
    String mp_weixin_msg;
    /**
     * Last known coordinates; they keep their previous values when no location is found, and start
     * empty so the first request may carry none.
     */
    private String lat = "";
    private String lng = "";
    /**
     * Request code for the location permission, checked in onRequestPermissionsResult.
     */
    private int LOCATION_CODE = 0x0001;

    //定义popupwindow
    private PopupWindow popupWindow;
    /**
     * Shown together with popupWindow and closed by that window's dismiss listener.
     */
    private SpinnerWindow spinnerWindow;


    private ArrayAdapter<String> DataAdapter;

    //扫描返回二维码信息码
    public static final int REQUEST_CODE = 111;


    /**
     * Handles taps from the views registered in initView; the add button and the QR long press
     * have their own listeners.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.home_menu:
                mHomeDrawerLayout.openDrawer(Gravity.LEFT);
                break;
            case  R.id.view_home_drawer_avatar:
                //获取用户数据,
                getUserData();
                break;
            case R.id.view_tc_login:
                // Asks for confirmation first; only the second button logs out, and the first just
                // closes the dialog.
                SpannableStringBuilder message = new SpannableStringBuilder("是否退出登录");
                utilDialog = new UtilDialog(getActivity(), 1, message, null, "取消", "确定", new UtilDialog.OnBtClickListener() {
                    @Override
                    public void onBtn1Click() {
                        utilDialog.cancel();
                    }

                    @Override
                    public void onBtn2Click() {
                        // Push delivery is resumed if it was stopped, then the push alias is set
                        // to an empty string with a callback that ignores the result.
                        if (JPushInterface.isPushStopped(getActivity())) {
                            JPushInterface.resumePush(getActivity());
                        }

                        JPushInterface.setAlias(getActivity(), "", new TagAliasCallback() {
                            @Override
                            public void gotResult(int i, String s, Set<String> set) {

                            }
                        });
                        // With the token removed, later requests built in this class send no token
                        // field.
                        SPUtils.getInstance().remove("token");

                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        startActivity(intent);
                        // Finishing the host activity means the back button cannot return to the
                        // home screen after logout.
                        getActivity().finish();
                        utilDialog.cancel();
                    }
                });
                utilDialog.show();
                break;
            case R.id.view_home_guanyu:
                //跳转关于我们页面
                Intent intent = new Intent(getActivity(), GuanYu.class);
                // Passes null as the extra when no home response has loaded yet.
                intent.putExtra("guanyu",response == null ? null : response.getCopyright());
                startActivity(intent);
                break;
            case R.id.view_order_layout:
                //订单页面
              ActivityUtils.startActivity(OrderListActivity.class);
                break;
            case  R.id.view_update_pass_layout:
                ActivityUtils.startActivity(SignInPasswordActivity.class);
                break;
            case R.id.view_home_sx_image://刷新

                getData();
                break;
            default:
                break;

        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only the location request code reloads here; the camera code is forwarded so
        // EasyPermissions can dispatch it and rerun the annotated cameraTask.
        if (requestCode == LOCATION_CODE) {
            // Both fine and coarse location must be granted, in the order they were requested,
            // before the list loads.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                getData();
            } else {
                //未获取到权限，作出相应提示
                if (!ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) || !ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)) {
                    //用户选择了不在提示
                    ToastUtils.showLong("请前往设置界面打开权限");
                }
            }
        } else if (requestCode == REQUEST_CAMERA_PERM) {
            EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
        }
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        // Binding must come before initView and before any getData callback touches the bound
        // views.
        unbinder = ButterKnife.bind(this, view);
        //视图已有父布局时先将其移除
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
        }

        //有定位权限则加载数据，否则申请权限
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // getData only starts a request; the list is filled in its callback, after ButterKnife
            // has already bound mRecyclerView above.
            getData();
        } else {
            // The request is made through the host activity with LOCATION_CODE, asking for fine
            // then coarse location.
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION}, LOCATION_CODE);
        }
        // The view can come back while the fragment lives on, still registered
        if (!EventBus.getDefault().isRegistered(this)) {
            // This registration is undone only in onDestroy.
            EventBus.getDefault().register(this);
        }
        // initView reads avatar, nickname and the mp_weixin fields, so on first creation they are
        // whatever getData(String) has stored, possibly null.
        initView();
        return view;
    }


    /**
     * Parses member-info JSON into a LoginResponse and copies its display fields into this
     * fragment; an empty or null json changes nothing. Avatar and nickname are kept only when
     * non-empty, while the two mp_weixin fields end up overwritten from the response either way.
     */
    public void getData(String json){
        if (!TextUtils.isEmpty(json)) {
            LoginResponse response = new Gson().fromJson(json, LoginResponse.class);
            if (!TextUtils.isEmpty(response.getAvatar())) {
                avatar = response.getAvatar();
                mp_weixin_logo = response.getMp_weixin_logo();
                mp_weixin_msg = response.getMp_weixin_msg();
            }
            if (!TextUtils.isEmpty(response.getNickname())) {
                nickname = response.getNickname();
            }

                mp_weixin_logo = response.getMp_weixin_logo();
                mp_weixin_msg = response.getMp_weixin_msg();

        }
    }


    /**
     * Both this method and refreshCurrencyEventBus subscribe to RefreshEvent, so one REFRESH_HOME
     * event reloads the home list here and the drawer's user data there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshEventBus(RefreshEvent refreshEvent) {
        if (refreshEvent == RefreshEvent.REFRESH_HOME) {
            getData();
        }
    }


    /**
     * Wires the click, drawer and long-press listeners and fills the drawer from cached fields; it
     * needs the views bound in onCreateView.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    private void initView() {
        mHomeGuanYu.setOnClickListener(this);
        mTcLogin.setOnClickListener(this);
        mHomeSxImage.setOnClickListener(this);
        mHomeMenu.setOnClickListener(this);

       // A vertical linear layout is set up front; setData attaches the adapter later.
       mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mHomeDrawerAvatar.setOnClickListener(this);
        mOrderLayout.setOnClickListener(this);
        mPassLayout.setOnClickListener(this);

        //侧滑监听
        mHomeDrawerLayout.setDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(@NonNull View view, float v) {

            }

            @Override
            public void onDrawerOpened(@NonNull View view) {
                // While the drawer is open the list is reapplied with the flag false, and with
                // true once it closes; both are skipped until a response and an adapter exist.
                if (adapter != null && response != null) {
                    adapter.setData(response.getList(), false);
                }

            }

            @Override
            public void onDrawerClosed(@NonNull View view) {
                if (adapter != null && response != null) {
                    adapter.setData(response.getList(), true);
                }
            }

            @Override
            public void onDrawerStateChanged(int i) {

            }
        });

        //圆角并裁剪成圆形头像
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(10)).circleCrop();
        GlideLoadUtils.getInstance().glideLoad(this, avatar, options,  mHomeDrawerAvatar);
        GlideLoadUtils.getInstance().glideLoad(this, mp_weixin_logo,  mErWeiMa);
        // A null message from an unset field leaves the TextView empty.
        mErweiMaText.setText(mp_weixin_msg);
        mDrawerNickName.setText(nickname);

        mHomeTjImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap builds a new menu and shows both of its windows.
                initPopupWindow();
            }
        });

        mErWeiMaLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                setLongData();
                // Returning false leaves the long press unconsumed, so other handlers for it may
                // also run.
                return false;
            }
        });


    }

    //保存二维码到本地

    private void setLongData() {

        // The QR image is captured from what the view draws, compressed by PhotoUtils.comp and
        // then saved; the toast reports the boolean from saveBitmap.
        Bitmap mb= PhotoUtils.comp(getViewBitmap(mErWeiMa));

        if (PhotoUtils.saveBitmap(getActivity(),mb)){
            ToastUtils.showLong("保存成功！");

        }else {
            ToastUtils.showLong("保存失败！");
        }

    }

    /**
     * Renders the view's current appearance into a new bitmap of its laid-out size; a 200×200 px
     * view gives a 200×200 ARGB_8888 bitmap, 4 bytes per pixel, 160000 bytes.
     */
    private Bitmap getViewBitmap(View view) {
        int w = view.getWidth();
        int h = view.getHeight();
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bmp);
        view.draw(c);
        return bmp;
    }

    //popwindow初始化

    private void initPopupWindow() {
        // 初始化列表
      initListView();

        // A 300×500 px window holding the fresh ListView; the dropdown offset of -5 lifts it 5 px
        // so it overlaps the bottom of the refresh button.
        popupWindow = new PopupWindow(listView, 300, 500);
        // 让popupWindow拥有获取焦点的能力
        popupWindow.setFocusable(true);
        // 点击外部不消失
        popupWindow.setOutsideTouchable(false);
        // 设置一个透明的背景
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // 下拉框随弹窗一起关闭
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Dismissing the popup also closes spinnerWindow, so both vanish together after an
                // item click in onItemClick.
                spinnerWindow.dismiss();
            }
        });
        // 展示在控件的正下方，y轴偏移量为-5px
        popupWindow.showAsDropDown(mHomeSxImage,0,-5);
    }


    /**
     * Builds a ListView with two entries, position 0 for manual binding and position 1 for scan
     * binding as onItemClick expects, and shows the same entries in a SpinnerWindow anchored at
     * the refresh button.
     */
    private void initListView() {
        listView = new ListView(getActivity());
        datas = new ArrayList<String>();
        datas.add("手动绑定");
        datas.add("扫描绑定");
        // ListView设置条目点击事件
        listView.setOnItemClickListener(this);
        listView.setAdapter(new MyAdapter());
        spinnerWindow = new SpinnerWindow(getActivity(), datas);
        //mHomeSxImage代表目标View，-5代表Y轴的偏移量
        spinnerWindow.showAsDropDown(mHomeSxImage,0,-5);

    }



    /**
     * Adapter over datas; it reuses convertView, inflates item_main only for new rows, and writes
     * each entry into tv_number.
     */
    class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return datas.size();
        }

        @Override
        public Object getItem(int position) {
            return datas.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = View.inflate(parent.getContext(), R.layout.item_main, null);
            }
            TextView textView = convertView.findViewById(R.id.tv_number);
            textView.setText(datas.get(position));
            return convertView;
        }
    }


    /**
     * Builds the home request: it takes a fresh fix from LocationUtils if there is one, adds the
     * token when stored and the coordinates only when both are non-empty, then posts the map. On
     * success the JSON becomes response and fills the screen through setData.
     */
    private void getData() {
        Location location = LocationUtils.getInstance(getActivity()).showLocation();
        if (location != null) {
            String msg = "纬度：" + location.getLatitude() + "经度：" + location.getLongitude();
            lat = String.valueOf(location.getLatitude());
            lng = String.valueOf(location.getLongitude());
        }
        HashMap<String, String> map = new HashMap<>();
        String token = SPUtils.getInstance().getString("token", "");
        if (!TextUtils.isEmpty(token)){
            //有token，登录
            map.put("token", token);

        }
        // For example, if no fix has ever been found, lat and lng stay empty and the map carries
        // at most the token.
        if (!TextUtils.isEmpty(lat)&&!TextUtils.isEmpty(lng)) {
            map.put("lat", lat);
            map.put("lng", lng);
        }
        //首页请求数据

        HttpRequestPresenter.getInstance().post(((BaseActivity)getActivity()), false, "https://app.example/api/device/index?", map, new IRequestCallBack() {
            @Override
            public void success(String result, String detail) {
                Gson gson = new Gson();
                // Stored in the field so the drawer listener and the about page see the latest
                // list.
                response = gson.fromJson(result, HomeResponse.class);
                setData(response);


            }

            @Override
            public void failed(int errorcode, String errorMsg, String infomsg, String detail) {
                // Only error code 0 shows its message; any other code passes silently, as in every
                // failed callback in this class.
                if (errorcode == 0) {
                    ToastUtils.showLong(errorMsg);
                }
            }
        });

    }

    /**
     * Updates the weather text only when the message is non-empty, then creates the adapter on
     * first use and hands it the list with the flag true, the same value the drawer uses when
     * closed.
     */
    private void setData(HomeResponse response) {
        if (!TextUtils.isEmpty(response.getWeather().getWeather_msg())) {
            mHomeTextXh.setText(response.getWeather().getWeather_msg());
        }

        if (adapter== null){
            adapter = new HomeAdapter(getActivity(),this);
            mRecyclerView.setAdapter(adapter);
        }
      adapter.setData(response.getList(),true);


    }

    /**
     * Fetches member info and opens UserActivity with the raw JSON as the data extra; nothing
     * opens when the request fails.
     */
    private void getUserData() {
        HashMap<String, String> map = new HashMap<>();
        String token = SPUtils.getInstance().getString("token", "");
        //有token不用登录
        if (!TextUtils.isEmpty(token)){
            //有token，登录
            map.put("token", token);

        }
        HttpRequestPresenter.getInstance().post(((BaseActivity)getActivity()), false, "https://app.example/api/member/info?", map, new IRequestCallBack() {
            @Override
            public void success(String result, String detail) {
                Intent intent = new Intent(getActivity(), UserActivity.class);
                intent.putExtra("data", result);
                startActivity(intent);

            }

            @Override
            public void failed(int errorcode, String errorMsg, String infomsg, String detail) {
                if (errorcode == 0) {
                    ToastUtils.showLong(errorMsg);
                }
            }
        });
    }


    /**
     * REFRESH_HOME refreshes the drawer's user data here, while REFRESH_NO_LOGIN reloads only the
     * home list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshCurrencyEventBus(RefreshEvent refreshEvent) {
        if (refreshEvent == RefreshEvent.REFRESH_HOME) {
            getHomeUserData();
        }else if (refreshEvent == RefreshEvent.REFRESH_NO_LOGIN){
            getData();
        }
    }

    /**
     * Fetches member info and updates the drawer: it loads the avatar and QR image from the parsed
     * UserResponse, sets the nickname, and then getData(String) caches the same fields for
     * initView.
     */
    private void getHomeUserData() {
        HashMap<String, String> map = new HashMap<>();
        String token = SPUtils.getInstance().getString("token", "");
        if (!TextUtils.isEmpty(token)){
            //有token，登录
            map.put("token", token);

        }
        HttpRequestPresenter.getInstance().post(((BaseActivity)getActivity()), false, "https://app.example/api/member/info?", map, new IRequestCallBack() {
            @Override
            public void success(String result, String detail) {
                UserResponse response = new Gson().fromJson(result, UserResponse.class);
                //圆角并裁剪成圆形头像
                RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(10)).circleCrop();
                GlideLoadUtils.getInstance().glideLoad(getActivity(), response.getAvatar(), options,  mHomeDrawerAvatar);
                GlideLoadUtils.getInstance().glideLoad(getActivity(), response.getMp_weixin_logo(),  mErWeiMa);
                mDrawerNickName.setText(response.getNickname());
                getData(result);
                // The text is read after getData(result) because that call sets mp_weixin_msg from
                // the same JSON.
                mErweiMaText.setText(mp_weixin_msg);

            }

            @Override
            public void failed(int errorcode, String errorMsg, String infomsg, String detail) {
                if (errorcode == 0) {
                    ToastUtils.showLong(errorMsg);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the guarded register in onCreateView.
        EventBus.getDefault().unregister(this);

    }
    /**
     * Handles only the scanner's return under REQUEST_CODE; a missing intent or missing extras
     * does nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data){
        // 扫描二维码/条码回传
        if (requestCode == REQUEST_CODE && data != null) {

            Bundle bundle = data.getExtras();
            if (bundle == null)
                return;
            // result_type 1 carries the decoded text in result_string, and 2 means decoding
            // failed; any other value is ignored.
            if (bundle.getInt("result_type") == 1) {
                String content=bundle.getString("result_string");

                getScanBind(content);

            } else if (bundle.getInt("result_type") == 2) {
                ToastUtils.showLong("解析二维码失败");
            }
        }

    }

    /**
     * Posts the scanned content with the token; on success the home list reloads so the newly
     * bound device appears.
     */
    private void getScanBind(String content) {
        HashMap<String, String> map = new HashMap<>();
        String token = SPUtils.getInstance().getString("token", "");
        if (!TextUtils.isEmpty(token)){
            //有token，登录
            map.put("token", token);

        }
        map.put("content", content);

        HttpRequestPresenter.getInstance().post(((BaseActivity)getActivity()), false, "https://app.example/api/device/scan-bind?", map, new IRequestCallBack() {
            @Override
            public void success(String result, String detail) {
                getData();

                ToastUtils.showLong("绑定成功");

            }

            @Override
            public void failed(int errorcode, String errorMsg, String infomsg, String detail) {
                if (errorcode == 0) {
                    ToastUtils.showLong(errorMsg);
                }
            }
        });

    }


    /**
     * Position 0 opens BindingActivity for manual binding, and any other position goes through
     * cameraTask to scan; the popup is dismissed in both cases, which also closes spinnerWindow.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        if (position == 0) {
            //item 点击
            startActivity(new Intent(getActivity(), BindingActivity.class));

        } else {
            cameraTask();

        }
        popupWindow.dismiss();
    }



    //申请相机权限
    @AfterPermissionGranted(REQUEST_CAMERA_PERM)
    public void cameraTask() {
        // Because of the annotation, EasyPermissions calls this method again once the camera
        // permission is granted through the forwarded result, and that second call opens the
        // scanner.
        if (!EasyPermissions.hasPermissions(getActivity(), Manifest.permission.CAMERA)) {
            //没有camera权限,我们必须要请求
            EasyPermissions.requestPermissions(this, "需要请求camera权限", REQUEST_CAMERA_PERM,
                    Manifest.permission.CAMERA);
        } else {
            // 启动扫描二维码界面，回调监听返回的结果
            startActivityForResult(new Intent(MyApplication.getInstance(), CaptureActivity.class), REQUEST_CODE);
        }
    }

    /**
     * Left empty because the annotated cameraTask already reruns when the permission is granted.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only a permanent denial offers the settings dialog; an ordinary denial just ends the
        // flow.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this, "当前App需要申请camera权限,需要打开设置页面么?")
                    .setTitle("权限申请")
                    .setPositiveButton("确认")
                    .setNegativeButton("取消", null)
                    .setRequestCode(REQUEST_CAMERA_PERM)
                    .build()
                    .show();
        }
    }


    /**
     * Called by HomeAdapter with a device id; it confirms before deleting, and only the second
     * button goes on to detals.
     */
    @Override
    public void MyContentName(String id) {
        SpannableStringBuilder message = new SpannableStringBuilder("确定删除该设备？");
        utilDialog = new UtilDialog((BaseActivity) getContext(), 1, message, null, "取消", "确定", new UtilDialog.OnBtClickListener() {
            @Override
            public void onBtn1Click() {
                utilDialog.cancel();
            }

            @Override
            public void onBtn2Click() {
                detals(id);
                utilDialog.cancel();
            }
        });
        utilDialog.show();
    }

    /**
     * Posts the device id with the token for removal; on success the list reloads and a toast
     * confirms the deletion.
     */
    private void detals(String id) {
        HashMap<String, String> map = new HashMap<>();
        map.put("id", id);
        String token = SPUtils.getInstance().getString("token", "");
        //有token不用登录
        if (!TextUtils.isEmpty(token)){
            //有token，登录
            map.put("token", token);

        }
        // The context is cast to BaseActivity because HttpRequestPresenter.post takes one.
        HttpRequestPresenter.getInstance().post(((BaseActivity)getContext()), false, "https://app.example/api/device/remove-device?", map, new IRequestCallBack() {
            @Override
            public void success(String result, String detail) {
                getData();
                ToastUtils.showLong("删除成功");

            }

            @Override
            public void failed(int errorcode, String errorMsg, String infomsg, String detail) {
                if (errorcode == 0) {
                    ToastUtils.showLong(errorMsg);
                }
            }
        });
    }
}
