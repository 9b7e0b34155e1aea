/*
 * Checks that the profile screen opened from the drawer avatar loads the logged-in user, saves
 * edits and shows them again. Name, age, sex and area are changed; the area comes from a picker
 * dialog that only opens once the area data is ready. After saving, the drawer nickname on
 * MainActivity must update, and a second profile screen must load the edited values from the
 * server.
 */
package com.mitanix.yuyang.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.TextView;

import com.mitanix.yuyang.R;
import com.mitanix.yuyang.Screens;
import com.mitanix.yuyang.view.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Job 9: the profile opened from the drawer's avatar, edited and saved. */
@RunWith(RobolectricTestRunner.class)
public class UserActivityTest {

    @Before
    public void setUp() {
        Screens.useBackend();
    }

    private static UserActivity openProfile(MainActivity main) {
        // The drawer's avatar starts UserActivity; main must still be the running main screen.
        main.findViewById(R.id.view_home_drawer_avatar).performClick();
        return Screens.awaitStarted(UserActivity.class);
    }

    @Test
    public void editedProfileIsSavedAndReloadedOnHome() {
        MainActivity main = Screens.logIn();
        UserActivity user = openProfile(main);
        // These starting values come from the account set up by the backend in setUp.
        assertEquals("测试用户", user.mNickName.getText().toString());
        assertEquals("35", user.mAge.getText().toString());
        assertTrue(user.mMan.isChecked());
        assertEquals("浙江省 杭州市 西湖区", user.mAddress.getText().toString());

        user.mNickName.setText("养殖场老王");
        user.mAge.setText("41");
        // performClick on mWoMan checks it, so mMan is unchecked as a radio pair.
        user.mWoMan.performClick();
        // the picker shows once the areas file is parsed; 确定 takes the first entry of each wheel
        Screens.await(() -> {
            user.mAddress.performClick();
            return ShadowDialog.getLatestDialog() != null;
        });
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.idleBriefly();
        assertEquals("江苏省 南京市 玄武区", user.mAddress.getText().toString());
        // mBindingBtn saves the profile; the toast confirms the server accepted it.
        user.mBindingBtn.performClick();
        Screens.awaitToast("保存成功");
        TextView drawerName = main.findViewById(R.id.view_home_drawer_nick_name);
        // The drawer name changes only after the home screen reloads the user, so it waits instead
        // of asserting at once.
        Screens.await(() -> drawerName.getText().toString().equals("养殖场老王"));

        // A new UserActivity loads from the server, proving the edits were stored and not just
        // left on screen.
        UserActivity again = openProfile(main);
        assertEquals("养殖场老王", again.mNickName.getText().toString());
        assertEquals("41", again.mAge.getText().toString());
        assertTrue(again.mWoMan.isChecked());
        assertEquals("江苏省 南京市 玄武区", again.mAddress.getText().toString());
    }
}
