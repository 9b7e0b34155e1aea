package com.mitanix.yuyang.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.mitanix.yuyang.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Test
    public void startWithoutTokenOpensLogin() {
        Robolectric.buildActivity(SpActivity.class).setup();
        LoginActivity login = Screens.awaitStarted(LoginActivity.class);
        assertEquals("", login.mPhoneEditText.getText().toString());
    }

    @Test
    public void emptyPhoneOrPasswordIsRefusedWithoutRequest() {
        Screens.grantPermissions();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.mBtn.performClick();
        assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());
        login.mPhoneEditText.setText("13800000000");
        login.mBtn.performClick();
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
        assertNull(Screens.nextStarted());
    }
}
