/*
 * Drives the app's start, login and session-expiry screens under Robolectric against Backend's
 * seeded user 13800000000, whose password is 123456. Each test starts from Screens.useBackend().
 * The tests then tap or start screens and read the results from the screens' fields, the token in
 * SPUtils, the latest toast and the intents of started activities.
 */
package com.mitanix.yuyang.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.google.gson.Gson;
import com.mitanix.yuyang.Screens;
import com.mitanix.yuyang.util.SPUtils;
import com.mitanix.yuyang.view.module.LoginResponse;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.jpush.android.api.JPushInterface;

/** Jobs 1 to 3: app start, log in, session expiry, against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Before
    public void setUp() {
        Screens.useBackend();
    }

    @Test
    public void startWithoutTokenOpensLogin() {
        Robolectric.buildActivity(SpActivity.class).setup();
        // With no token stored, the splash screen goes on to login, and the phone field there
        // starts empty.
        LoginActivity login = Screens.awaitStarted(LoginActivity.class);
        assertEquals("", login.mPhoneEditText.getText().toString());
    }

    @Test
    public void emptyPhoneOrPasswordIsRefusedWithoutRequest() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.mBtn.performClick();
        assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());
        login.mPhoneEditText.setText("13800000000");
        login.mBtn.performClick();
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
        // After the second tap the test idles and still finds the same toast, so no server reply
        // came to replace it. No activity was started either.
        Screens.idleBriefly();
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
        assertNull(Screens.nextStarted());
    }

    @Test
    public void loginStoresTokenAndOpensMainWithLoginData() {
        MainActivity main = Screens.logIn();
        String token = SPUtils.getInstance().getString("token");
        assertTrue(token.length() > 0);
        Intent intent = main.getIntent();
        assertEquals("13800000000", intent.getStringExtra("mobile"));
        // The token the app stored must be the one carried in the data extra of the intent that
        // opened MainActivity.
        assertEquals(token, new Gson().fromJson(intent.getStringExtra("data"), LoginResponse.class).getToken());
        assertEquals("user_13800000000", JPushInterface.alias);
    }

    @Test
    public void wrongPasswordToastsServerMessage() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.mPhoneEditText.setText("13800000000");
        // 654321 is not the seeded 123456, so Backend.login refuses with 密码错误 before it issues a
        // token. The stored token stays empty and no screen opens.
        login.mPassEditText.setText("654321");
        login.mBtn.performClick();
        Screens.awaitToast("密码错误");
        assertEquals("", SPUtils.getInstance().getString("token"));
        assertNull(Screens.nextStarted());
    }

    @Test
    public void storedTokenLogsInAtStart() {
        String token = new Gson().fromJson(Screens.logIn().getIntent().getStringExtra("data"),
                LoginResponse.class).getToken();
        // Backend.login issues a new hex(16) token whenever a mobile or password is posted. The
        // stored token staying unchanged therefore shows that this start took the token-only
        // branch.
        Robolectric.buildActivity(SpActivity.class).setup();
        MainActivity main = Screens.awaitStarted(MainActivity.class);
        assertEquals(token, SPUtils.getInstance().getString("token"));
        assertEquals("13800000000", main.getIntent().getStringExtra("mobile"));
    }

    @Test
    public void unknownTokenSendsUserToLogin() {
        // Backend.route answers every path except auth/login with errorCode 10001 when the token
        // is unknown, and the app must react by opening login.
        SPUtils.getInstance().put("token", "no-such-token");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("data", "{\"mobile\":\"13800000000\"}").putExtra("mobile", "13800000000");
        Robolectric.buildActivity(MainActivity.class, intent).setup();
        Screens.awaitStarted(LoginActivity.class);
    }

    @Test
    public void refusedStoredTokenAtStartOpensLogin() {
        // This test goes through the splash screen rather than MainActivity. A refused stored
        // token must still end on the login screen.
        SPUtils.getInstance().put("token", "no-such-token");
        Robolectric.buildActivity(SpActivity.class).setup();
        Screens.awaitStarted(LoginActivity.class);
    }
}
