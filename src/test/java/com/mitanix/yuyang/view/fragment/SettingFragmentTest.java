/*
 * Opens the settings tab and checks its three notice rows from systems/get-systems. It checks that
 * tapping a switch saves it and reloads the row with the opposite image, and that the phone row of
 * the other services opens a dialog with its value.
 */
package com.mitanix.yuyang.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.mitanix.yuyang.R;
import com.mitanix.yuyang.Screens;
import com.mitanix.yuyang.view.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Job 29: the settings tab: systems/get-systems, switching notices (save-systems), other services. */
@RunWith(RobolectricTestRunner.class)
public class SettingFragmentTest {

    @Before
    public void setUp() {
        Screens.useBackend();
    }

    @Test
    public void switchesAreSavedAndOtherServiceShowsItsValue() {
        MainActivity main = Screens.logIn();
        main.findViewById(R.id.main_bottom_bar_tips4_linear_layout).performClick();
        Screens.await(() -> main.getSupportFragmentManager().findFragmentByTag("setting") != null);
        SettingFragment setting = (SettingFragment) main.getSupportFragmentManager().findFragmentByTag("setting");
        // One row is shown per notice setting. Backend seeds three: 报警通知 and 离线通知 on (value 1),
        // and 每日运行报告 off (value 0).
        Screens.await(() -> setting.mSeetingLayout.getChildCount() == 3);
        assertTrue(Screens.texts(main).contains("报警通知\n离线通知\n每日运行报告\n客服电话\n关于服务\n"));
        // An on switch shows home_zt_k and an off one shows home_zt_g, so each tapped row is
        // expected to swap image.
        assertEquals(R.mipmap.home_zt_k, switchImage(setting, 0));
        assertEquals(R.mipmap.home_zt_g, switchImage(setting, 2));

        tapSwitch(setting, 0);
        tapSwitch(setting, 2);
        assertEquals(R.mipmap.home_zt_g, switchImage(setting, 0));
        assertEquals(R.mipmap.home_zt_k, switchImage(setting, 2));

        // mSeetingLayout1 holds the other-service rows, and row 0 is 客服电话.
        setting.mSeetingLayout1.getChildAt(0).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("400-000-0000（工作日 9:00-18:00）",
                ((TextView) dialog.findViewById(R.id.hint_text_view)).getText().toString());
    }

    /** Taps a notice row's switch and waits for the list the app reloads after saving. */
    private static void tapSwitch(SettingFragment setting, int index) {
        View row = setting.mSeetingLayout.getChildAt(index);
        row.findViewById(R.id.view_temperature).performClick();
        // The app rebuilds the rows from the reloaded list, so a new view at the same index marks
        // the reload. Waiting for three children alone could pass before it.
        Screens.await(() -> setting.mSeetingLayout.getChildCount() == 3 && setting.mSeetingLayout.getChildAt(index) != row);
    }

    private static int switchImage(SettingFragment setting, int index) {
        View image = setting.mSeetingLayout.getChildAt(index).findViewById(R.id.view_temperature);
        // The resource the background was created from tells which switch image is shown.
        return shadowOf(image.getBackground()).getCreatedFromResId();
    }

    @Test
    public void settingsArrivingAfterTheTabLeftChangeNothing() {
        Fragment tab = Screens.tabAsking(R.id.main_bottom_bar_tips4_linear_layout, "setting");
        // commitNow removes the tab at once, so the get-systems reply arrives at a fragment no
        // longer in the activity.
        tab.getFragmentManager().beginTransaction().remove(tab).commitNow();
        Screens.awaitReplies();
    }
}
