/*
 * Covers the slave screen and its settings screen, reached by tapping a fan in the first group of
 * a details screen opened through DetailsActivityTest's helpers. Actions use the same click,
 * confirm and toast wait as there, and settings reduces the settings screen to one string so the
 * seeded values and the saved ones are each checked in one comparison. The last test drives the
 * activity directly by intent to check a failed load and leaving mid-refresh.
 */
package com.mitanix.yuyang.home;

import static com.mitanix.yuyang.home.DetailsActivityTest.confirmed;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.GridView;

import com.mitanix.yuyang.R;
import com.mitanix.yuyang.Screens;
import com.mitanix.yuyang.util.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Jobs 22 and 23: slave view and slave settings. */
@RunWith(RobolectricTestRunner.class)
public class ListActivityTest {

    @Before
    public void setUp() {
        Screens.useBackend();
    }

    /** Taps slave n of the first group in the details; returns the ListActivity it opens, loaded. */
    private static ListActivity openSlave(DetailsActivity d, int n) {
        GridView slaves = ((RecyclerView) d.findViewById(R.id.view_details_recycler_view)).getChildAt(0)
                .findViewById(R.id.item_recycler_view);
        // Item click with position and id both n, as the GridView listener receives them.
        slaves.performItemClick(slaves.getChildAt(n), n, n);
        ListActivity l = Screens.awaitStarted(ListActivity.class);
        Screens.await(() -> l.mListHouseId.getText().length() > 0);
        return l;
    }

    /**
     * Joins the fields with |, times as minute:sec, then five 0/1 digits for lock, async,
     * time_auto, warning_auto and run_state; the seeded "00111" means only the last three are
     * checked.
     */
    private static String settings(SetupListActivity s) {
        return s.mHouseId.getText() + "|" + s.mMax.getText() + "|" + s.mMin.getText() + "|" + s.mStartWind.getText()
                + "|" + s.mStartWindTwo.getText() + "|" + s.mEndWind.getText() + "|" + s.mMinute.getText() + ":"
                + s.mSec.getText() + "|" + s.mMinute1.getText() + ":" + s.mSec1.getText() + "|" + s.mMinute2.getText()
                + ":" + s.mSec2.getText() + "|" + s.mMinute3.getText() + ":" + s.mSec3.getText() + "|"
                + (s.lock.isChecked() ? 1 : 0) + (s.async.isChecked() ? 1 : 0) + (s.time_auto.isChecked() ? 1 : 0)
                + (s.warning_auto.isChecked() ? 1 : 0) + (s.run_state.isChecked() ? 1 : 0);
    }

    @Test
    public void slaveReadingsRefreshWindAndTimedStartStop() {
        DetailsActivity d = DetailsActivityTest.openDetails(Screens.logIn(), 0);
        ListActivity l = openSlave(d, 0);
        String t = Screens.texts(l);
        assertTrue(t, t.contains("1号风机\n刷新\n26\n18.5\n25.5\n12分30秒\n11号棚\n"
                + "转动正常\n自动\n开风\n关风\n5\n0\n"));
        ShadowToast.reset();
        l.findViewById(R.id.list_sx).performClick();
        Screens.awaitToast("刷新成功");
        confirmed(l.findViewById(R.id.view_list_start), "开风成功");
        confirmed(l.findViewById(R.id.view_list_stop), "关风成功");
        l.mMinute.setText("8");
        l.mSec.setText("20");
        confirmed(l.findViewById(R.id.view_list_start_start), "开启成功");
        // Stopping answers with "停止" alone, and awaitToast needs the exact text.
        confirmed(l.findViewById(R.id.view_list_start_stop), "停止");
        // the slave keeps the start time: it is filled in when the slave is opened again
        l.findViewById(R.id.view_rebate_title_left_image_view).performClick();
        ListActivity again = openSlave(d, 0);
        // 8:20, typed before the timed start, is filled in again when the slave is reopened.
        assertEquals("8:20", again.mMinute.getText() + ":" + again.mSec.getText());
    }

    @Test
    public void slaveSettingsSaveAndSyncThenShowAfter() {
        DetailsActivity d = DetailsActivityTest.openDetails(Screens.logIn(), 0);
        ListActivity l = openSlave(d, 0);
        l.findViewById(R.id.view_set_up).performClick();
        SetupListActivity s = Screens.awaitStarted(SetupListActivity.class);
        assertEquals("11|35|10|28|30|25|1:30|10:0|5:0|60:0|00111", settings(s));
        s.mMax.setText("40");
        s.lock.performClick();
        // Clicking run_state1 leaves run_state unchecked, so with lock and async also clicked the
        // digits go from 00111 to 11110.
        s.run_state1.performClick();
        confirmed(s.findViewById(R.id.view_btn), "设置成功");
        s.mMin.setText("12");
        s.async.performClick();
        // The minimum of 12 typed before syncing is expected in the final reading too.
        confirmed(s.findViewById(R.id.setup_list_tb), "同步成功");
        // back in the slave view its timer asks slave-show again: manual mode, and the saved settings
        s.findViewById(R.id.view_rebate_title_left_image_view).performClick();
        // Robolectric does not pass a result from one built activity to another, so the result is
        // delivered to l by hand.
        shadowOf(l).receiveResult(s.getIntent(), Activity.RESULT_OK, new Intent());
        // 30 s of looper time lets the slave screen's timer ask again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        Screens.await(() -> l.mListState.getText().toString().equals("手动"));
        l.findViewById(R.id.view_set_up).performClick();
        assertEquals("11|40|12|28|30|25|1:30|10:0|5:0|60:0|11110", settings(Screens.awaitStarted(SetupListActivity.class)));
    }

    private static Intent slave(String id) {
        return new Intent().putExtra("device_id", "1").putExtra("house_id", "11").putExtra("slave_id", id);
    }

    @Test
    public void aFailedLoadIsAskedOnceAndALeftScreenStopsAsking() {
        Screens.logIn();
        ShadowToast.reset();
        // Slave 999 does not exist, so the load fails once.
        Robolectric.buildActivity(ListActivity.class, slave("999")).setup();
        Screens.awaitToast("风机不存在");
        Screens.idleBriefly();
        assertEquals(1, ShadowToast.shownToastCount());
        // back while a refresh is in flight: its reply starts no timer that goes on asking
        ActivityController<ListActivity> c = Robolectric.buildActivity(ListActivity.class, slave("101")).setup();
        Screens.await(() -> c.get().mListHouseId.getText().length() > 0);
        // Refresh, then leave at once, so its reply arrives after the screen is gone.
        c.get().findViewById(R.id.list_sx).performClick();
        c.get().findViewById(R.id.view_rebate_title_left_image_view).performClick();
        c.pause().stop().destroy();
        // With the token removed, any later request runs without a login; the final check requires
        // that no activity was started at all.
        SPUtils.getInstance().remove("token");
        Screens.awaitReplies();
        // 60 s of looper time gives any timer started by the late reply room to fire, and the
        // second awaitReplies catches requests such a timer sent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        Screens.idleBriefly();
        Screens.awaitReplies();
        assertNull(Screens.nextStarted());
    }
}
