/*
 * Covers the change-password screen opened from the drawer of a logged-in MainActivity. One test
 * changes the password and then logs in with the old and the new one through fresh LoginActivity
 * instances. The other walks the screen's checks in order: empty current password, empty new
 * password, then a wrong current password that the server rejects. Each test gets a new backend
 * from setUp, so the password change does not carry into later tests.
 */
package com.mitanix.yuyang.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.mitanix.yuyang.R;
import com.mitanix.yuyang.Screens;
import com.mitanix.yuyang.view.LoginActivity;
import com.mitanix.yuyang.view.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import android.widget.TextView;

/** Job 13: changing the password from the drawer. */
@RunWith(RobolectricTestRunner.class)
public class SignInPasswordActivityTest {

    @Before
    public void setUp() {
        Screens.useBackend();
    }

    private static SignInPasswordActivity open() {
        // Screens.logIn returns the main screen, whose drawer row starts SignInPasswordActivity.
        Screens.logIn().findViewById(R.id.view_update_pass_layout).performClick();
        return Screens.awaitStarted(SignInPasswordActivity.class);
    }

    private static LoginActivity logIn(String password) {
        // Each call builds a separate login screen with the phone number used by Screens.logIn.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((TextView) login.findViewById(R.id.view_phone_edit_text)).setText("13800000000");
        ((TextView) login.findViewById(R.id.view_pass_edit_text)).setText(password);
        login.findViewById(R.id.view_btn).performClick();
        return login;
    }

    @Test
    public void changedPasswordClosesTheScreenAndOnlyTheNewOneLogsIn() {
        SignInPasswordActivity screen = open();
        screen.mUntieCode.setText("123456");
        screen.mUntieCode1.setText("654321");
        // mUntieCode holds the current password and mUntieCode1 the new one.
        screen.mPassBtn.performClick();
        Screens.awaitToast("修改成功");
        // Checked right after the toast: the screen closes itself on success.
        assertTrue(screen.isFinishing());

        logIn("123456");
        // Only the new password may log in, so the old one must be refused.
        Screens.awaitToast("密码错误");
        logIn("654321");
        Screens.awaitStarted(MainActivity.class);
    }

    @Test
    public void emptyFieldsAndWrongCurrentPasswordAreToasted() {
        SignInPasswordActivity screen = open();
        // The current password is checked before the new one, so an empty form reports the current
        // one first.
        screen.mPassBtn.performClick();
        assertEquals("原登录密码不能为空", ShadowToast.getTextOfLatestToast());
        screen.mUntieCode.setText("123456");
        screen.mPassBtn.performClick();
        assertEquals("新登录密码不能为空", ShadowToast.getTextOfLatestToast());
        // Idling lets any request run; the toast staying the same and no screen starting show that
        // nothing was sent.
        Screens.idleBriefly();
        assertEquals("新登录密码不能为空", ShadowToast.getTextOfLatestToast());
        assertNull(Screens.nextStarted());

        screen.mUntieCode.setText("000000");
        screen.mUntieCode1.setText("654321");
        screen.mPassBtn.performClick();
        // The wrong current password gets through the local checks, so this toast comes from the
        // server, and the screen stays open.
        Screens.awaitToast("原登录密码错误");
        assertFalse(screen.isFinishing());
    }
}
