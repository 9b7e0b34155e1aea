/*
 * Drives host setup end to end from a logged-in details screen through SetupHostActivity and back,
 * against the backend chosen in setUp. openSetup opens the screen and waits for the loaded ICCID,
 * so the fields hold server values before anything is read. Title and password are saved with the
 * plain button, channel and alarm value through the confirm dialog, and group names with the QR
 * button. The test then reads the channel back, returns to the details and reopens setup to prove
 * every saved value came back from the server.
 */
package com.mitanix.yuyang.home;

import static com.mitanix.yuyang.home.DetailsActivityTest.confirmed;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import com.mitanix.yuyang.R;
import com.mitanix.yuyang.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 21: host setup from DetailsActivity. */
@RunWith(RobolectricTestRunner.class)
public class SetupHostActivityTest {

    @Before
    public void setUp() {
        // Runs before each test so every screen talks to the same backend.
        Screens.useBackend();
    }

    /**
     * Opens host setup from the details' administration row; callers must pass a DetailsActivity
     * that has already loaded its host.
     */
    private static SetupHostActivity openSetup(DetailsActivity d) {
        d.findViewById(R.id.details_administration).performClick();
        SetupHostActivity s = Screens.awaitStarted(SetupHostActivity.class);
        // The ICCID is filled by the load reply, so a non-empty ICCID means every other field is
        // filled too.
        Screens.await(() -> s.mIccid.getText().length() > 0);
        return s;
    }

    /** Clicks a view that saves without asking and waits for the toast. */
    private static void click(SetupHostActivity s, int id, String toast) {
        // Clears earlier toasts so the wait below only matches the toast raised by this click.
        ShadowToast.reset();
        s.findViewById(id).performClick();
        Screens.awaitToast(toast);
    }

    private static EditText groupName(SetupHostActivity s, int n) {
        // Each child of mHostUpLayout is one group row; n counts from zero, so 1 is the second
        // group.
        return s.mHostUpLayout.getChildAt(n).findViewById(R.id.view_set_up_layout_name);
    }

    @Test
    public void hostSettingsAreSavedAndShownAfter() {
        DetailsActivity d = DetailsActivityTest.openDetails(Screens.logIn(), 0);
        SetupHostActivity s = openSetup(d);
        assertEquals("89860010000000007919", s.mIccid.getText().toString());
        // The seven values are joined with "|" so one assertion shows every mismatch at once.
        assertEquals("一号鸡舍主机|123456|FJ20240001|1|35|1号棚|2号棚", s.mHostTitle.getText() + "|" + s.mHostPass.getText()
                + "|" + s.mHostDeviceNo.getText() + "|" + s.mChannel.getText() + "|" + s.mGaoJing.getText()
                + "|" + groupName(s, 0).getText() + "|" + groupName(s, 1).getText());
        s.mHostTitle.setText("鸡舍主机A");
        s.mHostPass.setText("654321");
        click(s, R.id.view_btn, "设置成功");
        s.mChannel.setText("5");
        // Channel and mGaoJing ask before saving, so they go through DetailsActivityTest.confirmed
        // instead of click.
        confirmed(s.findViewById(R.id.view_channel_btn), "设置成功");
        s.mGaoJing.setText("38");
        confirmed(s.findViewById(R.id.view_gaojing_btn), "设置成功");
        groupName(s, 1).setText("西棚");
        click(s, R.id.view_qr_btn, "设置成功");
        // Tapping the content row asks the host for its channel after a confirm; the hint dialog
        // shows once the reply arrives, and 5 proves the channel save reached the backend.
        s.findViewById(R.id.item_detils_content).performClick();
        DetailsActivityTest.confirm();
        Screens.await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.hint_text_view) != null);
        TextView hint = ShadowDialog.getLatestDialog().findViewById(R.id.hint_text_view);
        Screens.await(() -> hint.isShown() && hint.getText().toString().equals("当前频道: 5"));
        ShadowDialog.getLatestDialog().findViewById(R.id.hint_sure_btn).performClick();
        // back to the details: they show the saved title and group name, and the host setup the saved values
        s.findViewById(R.id.view_rebate_title_left_image_view).performClick();
        Screens.await(() -> d.mTitleTextView.getText().toString().equals("鸡舍主机A"));
        // The details list redraws after the title changes, so it idles before reading all texts.
        Screens.idleBriefly();
        String t = Screens.texts(d);
        assertTrue(t, t.contains("分组1\n ( 1号棚 ) \n"));
        // A fresh setup screen reloads from the server, so these values show what was really
        // stored.
        SetupHostActivity again = openSetup(d);
        assertEquals("654321|5|38|西棚", again.mHostPass.getText() + "|" + again.mChannel.getText() + "|"
                + again.mGaoJing.getText() + "|" + groupName(again, 1).getText());
    }
}
