/*
 * Exercises MainActivity's bottom bar and the home fragment: switching tabs, the device list and
 * weather line from device/index, and the drawer with the login's nickname and QR text. It also
 * covers logging out, the about page, saving the QR image, binding devices by hand or by scan with
 * the camera permission, deleting a device, and a recreated activity. The private helpers wait for
 * the home list, step the drawer open, confirm the latest dialog, tap the add popup, and answer
 * the screens MainActivity starts for a result. Expected texts follow Backend's seed of two
 * devices.
 */
package com.mitanix.yuyang.view.fragment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.ListView;
import android.widget.TextView;

import com.mitanix.yuyang.R;
import com.mitanix.yuyang.Screens;
import com.mitanix.yuyang.home.BindingActivity;
import com.mitanix.yuyang.home.GuanYu;
import com.mitanix.yuyang.util.SPUtils;
import com.mitanix.yuyang.view.LoginActivity;
import com.mitanix.yuyang.view.MainActivity;
import com.uuzuche.lib_zxing.activity.CaptureActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;

import cn.jpush.android.api.JPushInterface;

/** Jobs 6-8, 10, 11 and 14-17: the bottom bar, the device list, the drawer and binding devices. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    @Before
    public void setUp() {
        Screens.useBackend();
    }

    /** The home fragment once device/index has filled its list. */
    private static HomeFragment home(MainActivity main) {
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentByTag("home");
        // device/index answers asynchronously, so the helper waits until the list has at least one
        // row before a test reads it.
        Screens.await(() -> home.mRecyclerView.getChildCount() > 0);
        return home;
    }

    /** Taps the menu and lets the drawer slide in frame by frame, as drawing would. */
    private static void openDrawer(MainActivity main, HomeFragment home) {
        main.findViewById(R.id.home_menu).performClick();
        // Without drawing, the drawer's slide advances only through computeScroll. Each pass first
        // idles 16 ms of main-looper time, and 60 passes allow about a second before the assertion
        // below fails.
        for (int i = 0; i < 60 && !home.mHomeDrawerLayout.isDrawerOpen(Gravity.LEFT); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            home.mHomeDrawerLayout.computeScroll();
        }
        assertTrue(home.mHomeDrawerLayout.isDrawerOpen(Gravity.LEFT));
    }

    private static void confirmDialog() {
        // Clicks the second button of the most recent dialog, which the log-out and delete tests
        // use to confirm.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_warm_hint_btn2_text_view).performClick();
    }

    /** Taps an item of the add popup (0: by hand, 1: by scan). */
    private static void popupItem(MainActivity main, int position) {
        main.findViewById(R.id.view_home_tj_image).performClick();
        // The add button shows a PopupWindow whose content view is a ListView. performItemClick
        // passes no row view and uses the position as the row id as well.
        ListView items = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        items.performItemClick(null, position, position);
    }

    @Test
    public void tabsShowOneFragmentAndColourTheSelectedTab() {
        MainActivity main = Screens.logIn();
        int[] tabs = {R.id.main_bottom_bar_tips1_linear_layout, R.id.main_bottom_bar_tips2_linear_layout,
                R.id.main_bottom_bar_tips3_linear_layout, R.id.main_bottom_bar_tips4_linear_layout};
        int[] texts = {R.id.main_bottom_bar_tips1_text_view, R.id.main_bottom_bar_tips2_text_view,
                R.id.main_bottom_bar_tips3_text_view, R.id.main_bottom_bar_tips4_text_view};
        String[] tags = {"home", "product", "call", "setting"};
        int blue = main.getResources().getColor(R.color.yi_5997fd);
        int dark = main.getResources().getColor(R.color.yi_1a1f25);
        // Home is shown right after login, so the order 1, 2, 3, 0 first moves away from it and
        // ends by returning to it after it was hidden.
        for (int selected : new int[]{1, 2, 3, 0}) {
            main.findViewById(tabs[selected]).performClick();
            Screens.idleBriefly();
            for (int i = 0; i < 4; i++) {
                Fragment f = main.getSupportFragmentManager().findFragmentByTag(tags[i]);
                // Only the selected tab's fragment may be visible, and a fragment never created
                // counts as not visible. The tag serves as the assertion message.
                assertEquals(tags[i], i == selected, f != null && f.isVisible());
                assertEquals(i == selected ? blue : dark, ((TextView) main.findViewById(texts[i])).getCurrentTextColor());
            }
        }
    }

    @Test
    public void deviceListShowsRowsAndWeatherAndRefreshSendsTheLastLocation() {
        MainActivity main = Screens.logIn();
        HomeFragment home = home(main);
        // With no lat and lng posted, device/index appends （未获取到定位） to the fixed weather text.
        assertEquals("晴 22℃ 东南风2级（未获取到定位）", home.mHomeTextXh.getText().toString());
        assertEquals(2, home.mRecyclerView.getChildCount());
        String[] titles = {"一号鸡舍主机", "二号猪舍主机"};
        // The images follow the seeded device states: 一号鸡舍主机 was set to state 1, and 二号猪舍主机 kept
        // state 0.
        int[] states = {R.mipmap.home_zt_k, R.mipmap.home_zt_g};
        for (int i = 0; i < 2; i++) {
            View row = home.mRecyclerView.getChildAt(i);
            assertEquals(titles[i], ((TextView) row.findViewById(R.id.item_title)).getText().toString());
            assertTrue(((TextView) row.findViewById(R.id.item_time)).getText().toString()
                    .matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
            assertEquals(states[i], shadowOf(row.findViewById(R.id.home_item_zt_image).getBackground()).getCreatedFromResId());
        }

        LocationManager manager = (LocationManager) main.getSystemService(Context.LOCATION_SERVICE);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(30.25);
        location.setLongitude(120.125);
        // The GPS provider is enabled and given a last known fix, so the refresh tap has a
        // location to post. device/index then echoes the lat and lng in the weather text.
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
        main.findViewById(R.id.view_home_sx_image).performClick();
        Screens.await(() -> home.mHomeTextXh.getText().toString().equals("晴 22℃ 东南风2级（30.25，120.125）"));
    }

    @Test
    public void drawerShowsNicknameAndQrTextOfTheLogin() {
        MainActivity main = Screens.logIn();
        HomeFragment home = home(main);
        // The nickname must not be among the shown texts before the drawer opens, so the later
        // match comes from the opened drawer.
        assertFalse(Screens.texts(main).contains("测试用户"));
        openDrawer(main, home);
        String shown = Screens.texts(main);
        assertTrue(shown, shown.contains("测试用户\n"));
        assertTrue(shown, shown.contains("长按保存二维码，关注公众号接收设备报警\n"));
        assertTrue(home.mHomeDrawerAvatar.isShown());
    }

    @Test
    public void logOutClearsTokenAndAliasAndOpensLogin() {
        MainActivity main = Screens.logIn();
        openDrawer(main, home(main));
        main.findViewById(R.id.view_tc_login).performClick();
        confirmDialog();
        Screens.awaitStarted(LoginActivity.class);
        assertEquals("", SPUtils.getInstance().getString("token"));
        assertEquals("", JPushInterface.alias);
        assertTrue(main.isFinishing());
    }

    @Test
    public void aboutShowsTheCopyrightOfDeviceIndex() {
        MainActivity main = Screens.logIn();
        openDrawer(main, home(main));
        main.findViewById(R.id.view_home_guanyu).performClick();
        GuanYu about = Screens.awaitStarted(GuanYu.class);
        assertTrue(Screens.texts(about).contains("Copyright © 风机控制服务（测试环境）\n"));
        // before device/index has answered (here it refuses the token) the page opens without it
        SPUtils.getInstance().remove("token");
        MainActivity unanswered = Robolectric.buildActivity(MainActivity.class, main.getIntent()).setup().get();
        // Without a token, Backend.route answers every path except auth/login with 10001, which
        // sends the app to login. The about tap afterwards must still open GuanYu.
        Screens.awaitStarted(LoginActivity.class);
        unanswered.findViewById(R.id.view_home_guanyu).performClick();
        Screens.awaitStarted(GuanYu.class);
    }

    @Test
    public void longPressSavesTheQrImage() {
        MainActivity main = Screens.logIn();
        openDrawer(main, home(main));
        main.findViewById(R.id.view_erweima_layout).performLongClick();
        Screens.awaitToast("保存成功！");
        File[] saved = main.getExternalFilesDir(Environment.DIRECTORY_PICTURES).listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].length() > 0);
    }

    @Test
    public void bindByHandAddsTheDeviceToTheReloadedList() {
        MainActivity main = Screens.logIn();
        home(main);
        popupItem(main, 0);
        // the picked item closes the drop-down and the list shown with it
        assertEquals(0, WindowManagerGlobal.getInstance().getWindowViews().stream()
                .filter(v -> v.getClass().getSimpleName().equals("PopupDecorView")).count());
        BindingActivity binding = Screens.awaitStarted(BindingActivity.class);
        ((TextView) binding.findViewById(R.id.view_device_no)).setText("FJ20249999");
        ((TextView) binding.findViewById(R.id.view_pass)).setText("123456");
        ((TextView) binding.findViewById(R.id.view_title)).setText("三号牛舍主机");
        // Backend's device/bind needs device_no and password and names the new device after the
        // title. It gives that device one group of two fans.
        binding.findViewById(R.id.view_commit_btn).performClick();
        Screens.awaitToast("设置成功");
        assertTrue(binding.isFinishing());
        // The new name can only appear once MainActivity has fetched device/index again, so the
        // test waits for it.
        Screens.await(() -> Screens.texts(main).contains("三号牛舍主机\n"));
    }

    @Test
    public void bindByHandToastsTheServersRefusal() {
        MainActivity main = Screens.logIn();
        home(main);
        popupItem(main, 0);
        BindingActivity binding = Screens.awaitStarted(BindingActivity.class);
        // All fields are left empty. Backend.form drops empty values, so device/bind refuses at
        // its first check with 请输入设备编号 and the binding screen stays open.
        binding.findViewById(R.id.view_commit_btn).performClick();
        Screens.awaitToast("请输入设备编号");
        assertFalse(binding.isFinishing());
    }

    /**
     * Picks bind by scan from the add popup and hands the scanner's result back straight away.
     */
    private static void scan(MainActivity main, int type, String text) {
        popupItem(main, 1);
        scanned(main, type, text);
    }

    /** Hands the scanner's result back to the activity that started CaptureActivity for it. */
    private static void scanned(MainActivity main, int type, String text) {
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        // The next activity started for a result must be lib_zxing's CaptureActivity. The scan
        // result goes back through that same intent as result_type and result_string extras.
        assertEquals(CaptureActivity.class.getName(), started.intent.getComponent().getClassName());
        Intent data = new Intent().putExtra("result_type", type).putExtra("result_string", text);
        shadowOf(main).receiveResult(started.intent, Activity.RESULT_OK, data);
    }

    /** Answers the app's request for the camera as the system does: as the result of the request's screen. */
    private static void answerCameraRequest(MainActivity main, int grant) {
        ShadowActivity.IntentForResult asked = shadowOf(main).getNextStartedActivityForResult();
        // The request must name the camera alone. The answer returns the same names with one
        // result per name, in the form the app's permission callback receives them.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, asked.intent.getAction());
        String[] names = asked.intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        assertArrayEquals(new String[]{Manifest.permission.CAMERA}, names);
        shadowOf(main).receiveResult(asked.intent, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[]{grant}));
    }

    @Test
    public void bindByScanAsksForTheCameraThenAddsTheScannedDevice() {
        MainActivity main = Screens.logIn();
        home(main);
        // Without the camera the app asks for it and opens no scanner.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        popupItem(main, 1);
        // Denied for good: EasyPermissions hears it and the app offers its settings page.
        answerCameraRequest(main, PackageManager.PERMISSION_DENIED);
        assertEquals("当前App需要申请camera权限,需要打开设置页面么?", ((TextView) ShadowAlertDialog.getLatestAlertDialog()
                .findViewById(android.R.id.message)).getText().toString());

        // Asked again and allowed at the prompt: the scanner opens and its result binds the device.
        popupItem(main, 1);
        // The permission is granted in the shadow application before the answer, so any later
        // check of the camera agrees with the granted result.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        answerCameraRequest(main, PackageManager.PERMISSION_GRANTED);
        // Type 1 with text FJ20248888 is a successful scan. device/scan-bind names the new device
        // 主机 followed by the scanned text.
        scanned(main, 1, "FJ20248888");
        Screens.awaitToast("绑定成功");
        Screens.await(() -> Screens.texts(main).contains("主机FJ20248888\n"));
    }

    @Test
    public void bindByScanToastsAFailedScan() {
        MainActivity main = Screens.logIn();
        home(main);
        // result_type 2 with no text is the result the app must treat as a failed scan. The list
        // must still hold only the two seeded devices.
        scan(main, 2, null);
        Screens.awaitToast("解析二维码失败");
        assertEquals(2, home(main).mRecyclerView.getChildCount());
    }

    @Test
    public void deleteDeviceAfterConfirmRemovesItsRow() {
        MainActivity main = Screens.logIn();
        HomeFragment home = home(main);
        // A long press on the first row asks to delete 一号鸡舍主机. Once confirmed, it must disappear
        // from the shown texts while 二号猪舍主机 stays.
        home.mRecyclerView.getChildAt(0).performLongClick();
        confirmDialog();
        Screens.awaitToast("删除成功");
        Screens.await(() -> !Screens.texts(main).contains("一号鸡舍主机"));
        assertTrue(Screens.texts(main).contains("二号猪舍主机\n"));
    }

    @Test
    public void aRecreatedScreenShowsOneTabAndAHomeViewMadeAgainRegistersOnce() {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, Screens.logIn().getIntent())
                .setup();
        // The product tab is selected before recreating, so the activity restores both the home
        // and product fragments. Exactly one of the four fragments may be visible afterwards.
        c.get().findViewById(R.id.main_bottom_bar_tips2_linear_layout).performClick();
        Screens.idleBriefly();
        MainActivity main = c.recreate().get();
        Screens.idleBriefly();
        int shown = 0;
        for (String tag : new String[]{"home", "product", "call", "setting"}) {
            Fragment f = main.getSupportFragmentManager().findFragmentByTag(tag);
            shown += f != null && f.isVisible() ? 1 : 0;
        }
        assertEquals(1, shown);
        // the fragment lives on while its view is made again (detached, attached): registered once
        HomeFragment home = home(main);
        // Detach and attach destroy and rebuild the home fragment's view while the fragment object
        // lives on. EventBus throws when the same object registers twice, so passing here with
        // isRegistered true shows a single registration survives the rebuild.
        main.getSupportFragmentManager().beginTransaction().detach(home).commitNow();
        main.getSupportFragmentManager().beginTransaction().attach(home).commitNow();
        assertTrue(EventBus.getDefault().isRegistered(home));
    }
}
