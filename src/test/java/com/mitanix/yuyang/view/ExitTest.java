/*
 * Checks that the back key on both the login screen and the main screen opens the exit dialog
 * instead of leaving. Cancelling closes the dialog and keeps the screen; confirming on the main
 * screen must finish the main screen and the login screen under it too. pressBack and click work
 * on whatever dialog was opened last, so each press is followed by a click on that same dialog.
 */
package com.mitanix.yuyang.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.KeyEvent;
import android.widget.TextView;

import com.mitanix.yuyang.R;
import com.mitanix.yuyang.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Job 5: the back key on LoginActivity / MainActivity asks before leaving the app. */
@RunWith(RobolectricTestRunner.class)
public class ExitTest {

    @Before
    public void setUp() {
        Screens.useBackend();
    }

    @Test
    public void backAsksAndConfirmFinishesEveryActivity() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The login dialog's text ends with a full-width question mark, the main screen's text has
        // none.
        assertEquals("是否退出应用？", pressBack(login));
        click(R.id.dialog_warm_hint_btn1_text_view); // 取消
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(login.isFinishing());

        // Logs in on the same login screen so it is still in the stack under MainActivity.
        login.mPhoneEditText.setText("13800000000");
        login.mPassEditText.setText("123456");
        login.mBtn.performClick();
        MainActivity main = Screens.awaitStarted(MainActivity.class);
        assertEquals("是否退出应用", pressBack(main));
        click(R.id.dialog_warm_hint_btn1_text_view);
        assertFalse(main.isFinishing());

        // A third back press opens a new dialog, which click then confirms.
        pressBack(main);
        click(R.id.dialog_warm_hint_btn2_text_view); // 确定
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(main.isFinishing());
        // Confirming exits the whole app, so the login screen under MainActivity finishes as well.
        assertTrue(login.isFinishing());
    }

    /** Presses back as the framework calls it and returns the text of the dialog it opened. */
    private static String pressBack(Activity activity) {
        // Calls onKeyDown directly with a back key-down event, the path the framework takes for a
        // key press.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Returns the message text so callers can tell which screen's dialog opened.
        return ((TextView) dialog.findViewById(R.id.dialog_warm_hint_content_tips2_text_view)).getText().toString();
    }

    private static void click(int id) {
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
    }
}
