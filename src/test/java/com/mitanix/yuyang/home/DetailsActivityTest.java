/*
 * Drives the device-details screen against the seeded backend: each test starts fresh in setUp,
 * logs in and opens a home row, then clicks commands, confirms their dialogs and waits for the
 * reply toast before checking texts or icon resources. The package-level helpers openDetails,
 * press, confirm and confirmed are shared with ListActivityTest. The last two tests build the
 * activity without setup and use it only as a Context, to check the group adapter's row reuse and
 * the input dialog on their own.
 */
package com.mitanix.yuyang.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mitanix.yuyang.R;
import com.mitanix.yuyang.Screens;
import com.mitanix.yuyang.dialog.BaseDialog;
import com.mitanix.yuyang.dialog.IDialogCallBack;
import com.mitanix.yuyang.dialog.WarmHintDialog;
import com.mitanix.yuyang.home.adapter.DetailsAdapter1;
import com.mitanix.yuyang.home.module.DetailsResponse;
import com.mitanix.yuyang.view.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Jobs 18 to 20: device details, whole-device commands, groups. */
@RunWith(RobolectricTestRunner.class)
public class DetailsActivityTest {

    @Before
    public void setUp() {
        Screens.useBackend();
    }

    /** Taps device row n of the home list; returns the DetailsActivity it opens, loaded. */
    static DetailsActivity openDetails(MainActivity main, int n) {
        RecyclerView rows = main.findViewById(R.id.home_recycler_view);
        // Only rows that are laid out are children, so wait until row n exists before clicking it.
        Screens.await(() -> rows.getChildCount() > n);
        rows.getChildAt(n).findViewById(R.id.home_recycler_view_layout).performClick();
        DetailsActivity d = Screens.awaitStarted(DetailsActivity.class);
        // The adapter is set only once the details reply is handled; the brief idle then lets the
        // group rows lay out.
        Screens.await(() -> d.adapter != null);
        Screens.idleBriefly();
        return d;
    }

    /** Clicks a button (btn1 取消 / btn2 确定) of the dialog shown last. */
    static void press(int button) {
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
    }

    static void confirm() {
        press(R.id.dialog_warm_hint_btn2_text_view);
    }

    /** Clicks the view, confirms the dialog it opens and waits for the toast. */
    static void confirmed(View view, String toast) {
        // Reset so awaitToast cannot match an earlier equal toast: in the group test "开启成功" comes
        // first from the command loop and again from the wind start.
        ShadowToast.reset();
        view.performClick();
        confirm();
        Screens.awaitToast(toast);
    }

    private static View group(DetailsActivity d, int n) {
        // Child n matches adapter position n only while the list is unscrolled.
        return ((RecyclerView) d.findViewById(R.id.view_details_recycler_view)).getChildAt(n);
    }

    private static int icon(View view, int id) {
        // Reads the resource id the background drawable was created from, so icons are compared as
        // resource ids.
        return shadowOf(view.findViewById(id).getBackground()).getCreatedFromResId();
    }

    @Test
    public void detailsShowDeviceGroupsSlavesAndRefreshOnTimer() {
        DetailsActivity d = openDetails(Screens.logIn(), 0);
        assertEquals("一号鸡舍主机", d.mTitleTextView.getText().toString());
        String t = Screens.texts(d);
        assertTrue(t, t.contains("提示：温度超过高警值时主机自动报警\n分组1\n ( 1号棚 ) \n晨风\n5\n0\n30\n"
                + "1号风机\n25.5\n36\n2号风机\n26.0\n0\n3号风机\n26.5\n0\n"));
        assertEquals(2, d.adapter.getItemCount());
        GridView slaves = group(d, 0).findViewById(R.id.item_recycler_view);
        assertEquals(R.mipmap.home_icon_wd1, icon(slaves.getChildAt(0), R.id.item_item_icon_image));
        // 全关闭 turns the fan off; the refresh timer (refresh_timeout 30 s) asks again and shows it
        confirmed(d.findViewById(R.id.view_details_stop), "全关闭成功");
        // Right after the successful command the icon is still the old one; the change shows only
        // after the next load.
        assertEquals(R.mipmap.home_icon_wd1, icon(slaves.getChildAt(0), R.id.item_item_icon_image));
        // Advances the main looper clock by 30 s so the refresh timer fires without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        // The grid and its child are looked up again on each poll, since the reload may bind new
        // views.
        Screens.await(() -> icon(((GridView) group(d, 0).findViewById(R.id.item_recycler_view)).getChildAt(0),
                R.id.item_item_icon_image) == R.mipmap.home_icon_wd);
    }

    @Test
    public void wholeDeviceCommandsAfterConfirmChangeTheDevice() {
        MainActivity main = Screens.logIn();
        DetailsActivity d = openDetails(main, 1);
        d.findViewById(R.id.view_details_start).performClick();
        // btn1 cancels, so no toast appears.
        press(R.id.dialog_warm_hint_btn1_text_view);
        Screens.idleBriefly();
        assertNull(ShadowToast.getTextOfLatestToast());
        // Order matters: the last command, 全打开, leaves device 2 running for the check after going
        // back.
        String[] titles = {"全暂停", "全关闭", "全打开"};
        int[] ids = {R.id.view_details_out, R.id.view_details_stop, R.id.view_details_start};
        for (int i = 0; i < 3; i++) {
            confirmed(d.findViewById(ids[i]), titles[i] + "成功");
        }
        // back: the home list reloads and shows device 2 (seeded off) running
        RecyclerView rows = main.findViewById(R.id.home_recycler_view);
        // Before going back, the home row still shows home_zt_g, the icon of the seeded state.
        assertEquals(R.mipmap.home_zt_g, icon(rows.getChildAt(1), R.id.home_item_zt_image));
        d.findViewById(R.id.details_title_left_image_view).performClick();
        assertTrue(d.isFinishing());
        Screens.await(() -> icon(rows.getChildAt(1), R.id.home_item_zt_image) == R.mipmap.home_zt_k);
    }

    @Test
    public void groupsCreateCommandMorningWindRenameDelete() {
        DetailsActivity d = openDetails(Screens.logIn(), 0);
        // Four group commands in turn; the last, 关闭, leaves the first fan closed, which is checked
        // after the reload.
        String[] titles = {"开启", "停止", "恢复", "关闭"};
        int[] ids = {R.id.item_start, R.id.item_out, R.id.item_huifu, R.id.item_stop};
        for (int i = 0; i < 4; i++) {
            confirmed(group(d, 0).findViewById(ids[i]), titles[i] + "成功");
        }
        ((EditText) group(d, 0).findViewById(R.id.item_minute)).setText("7");
        ((EditText) group(d, 0).findViewById(R.id.item_sec)).setText("15");
        ((EditText) group(d, 0).findViewById(R.id.item_timeout)).setText("45");
        // Tapping the title with minute 7, sec 15 and timeout 45 answers "开启成功", and those three
        // values are expected after the reload.
        confirmed(group(d, 0).findViewById(R.id.item_title), "开启成功");
        // create: the details reload with a third group; group 1 shows its closed fan and saved wind times
        d.findViewById(R.id.details_add_peng).performClick();
        Screens.awaitToast("已创建分组3");
        Screens.await(() -> d.adapter.getItemCount() == 3);
        Screens.idleBriefly();
        assertEquals(R.mipmap.home_icon_wd, icon(((GridView) group(d, 0).findViewById(R.id.item_recycler_view))
                .getChildAt(0), R.id.item_item_icon_image));
        String t = Screens.texts(d);
        assertTrue(t, t.contains("晨风\n7\n15\n45\n"));
        // rename through the WarmHintDialog
        group(d, 0).findViewById(R.id.item_detils_content).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.dialog_warm_hint_content_text_view)).setText("东棚");
        dialog.findViewById(R.id.dialog_warm_hint_btn2_text_view).performClick();
        Screens.awaitToast("修改成功");
        Screens.await(() -> Screens.texts(d).contains("分组1\n ( 东棚 ) \n"));
        // delete by long press
        group(d, 0).findViewById(R.id.item_detils_layout_layout).performLongClick();
        confirm();
        Screens.awaitToast("已删除分组1");
        Screens.await(() -> d.adapter.getItemCount() == 2);
        Screens.idleBriefly();
        assertTrue(Screens.texts(d).contains("分组2\n ( 2号棚 ) \n"));
    }

    @Test
    public void aDeviceThatFailsToLoadIsAskedOnceAndTakesNoCommands() {
        Screens.logIn();
        // Reset after login so only this screen's toasts are counted.
        ShadowToast.reset();
        // Device 99 is not in the seeded data, so the load fails.
        ActivityController<DetailsActivity> c = Robolectric.buildActivity(DetailsActivity.class,
                new Intent().putExtra("id", "99")).setup();
        DetailsActivity d = c.get();
        Screens.awaitToast("设备不存在或不属于当前账号");
        Screens.idleBriefly();
        // Exactly one toast after the brief idle: the failed load is not asked again.
        assertEquals(1, ShadowToast.shownToastCount());
        d.findViewById(R.id.details_add_peng).performClick();
        d.findViewById(R.id.view_details_start).performClick();
        Screens.idleBriefly();
        // Still one toast: without loaded data, neither add-group nor whole-device start adds a
        // message.
        assertEquals(1, ShadowToast.shownToastCount());
        c.pause().stop().destroy();
    }

    @Test
    public void aReusedGroupRowKeepsNoWindTimesOrTipOfTheRowBefore() {
        // Built but not set up; it only serves as the Context for the adapter.
        DetailsActivity d = Robolectric.buildActivity(DetailsActivity.class).get();
        // The second group has an empty morning_wind_info, so none of the wind fields has a value
        // of its own.
        DetailsResponse groups = new Gson().fromJson("{\"list\":[{\"id\":\"11\",\"morning_wind_info\":{\"minute\":\"5\","
                + "\"sec\":\"0\",\"timeout\":\"30\"}},{\"id\":\"12\",\"morning_wind_info\":{}}]}", DetailsResponse.class);
        DetailsAdapter1 adapter = new DetailsAdapter1(groups.getList(), d, "1", "提示", null);
        View row = adapter.getView(0, null, new FrameLayout(d));
        // Passing the row from position 0 as convertView makes the adapter rebind the same view
        // for group 12.
        adapter.getView(1, row, new FrameLayout(d));
        for (int id : new int[]{R.id.item_minute, R.id.item_sec, R.id.item_timeout, R.id.item_detils_tips}) {
            assertEquals("", ((TextView) row.findViewById(id)).getText().toString());
        }
    }

    @Test
    public void aHintSetOnAnOpenInputDialogStaysAHint() {
        DetailsActivity d = Robolectric.buildActivity(DetailsActivity.class).get();
        String[] typed = new String[1];
        BaseDialog dialog = new WarmHintDialog().setData("取消", "确定", "请输入", "修改").setListener(new IDialogCallBack() {
            @Override
            public void onBtnClickCallBack(int btnPos, String msg) {
                typed[0] = msg;
            }

            @Override
            public void onBtnClickCallBack1(Bitmap bmp) {
            }
        }).create(d);
        // setContent after create puts 请输入名称 into the input; pressing 确定 with nothing typed must
        // pass an empty string, so it was applied as a hint, not as text.
        dialog.setContent("请输入名称");
        dialog.show();
        press(R.id.dialog_warm_hint_btn2_text_view);
        assertEquals("", typed[0]);
    }
}
