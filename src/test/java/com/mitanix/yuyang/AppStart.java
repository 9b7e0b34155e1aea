/*
 * Runs the app end to end under Robolectric by resetting the backend, launching the splash screen,
 * then building each activity a screen starts until the chain stops. The optional login and the
 * second launch reuse the same follow loop, and print writes the final screen's visible texts with
 * the latest toast.
 */
package com.mitanix.yuyang;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.mitanix.yuyang.view.LoginActivity;
import com.mitanix.yuyang.view.SpActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The README's start command (not part of `mvn test`): launches SpActivity as the launcher does,
 * against the stand-in backend, follows the screens the app opens and prints the one it reaches.
 * -Dphone and -Dpassword type them into LoginActivity; -Drelaunch=true starts the app once more
 * with the token that login stored.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() {
        // Reset first, so the launch sees the seeded data, no leftover started intents and no
        // earlier toasts.
        Screens.useBackend();
        Activity screen = follow(Robolectric.buildActivity(SpActivity.class).setup().get());
        String phone = System.getProperty("phone");
        // Typing only applies when the chain ended on the login screen; otherwise the properties
        // are ignored.
        if (phone != null && screen instanceof LoginActivity) {
            ((EditText) screen.findViewById(R.id.view_phone_edit_text)).setText(phone);
            ((EditText) screen.findViewById(R.id.view_pass_edit_text)).setText(System.getProperty("password", ""));
            screen.findViewById(R.id.view_btn).performClick();
            // The click only sends the request; the next screen is started from the reply, so the
            // chain is followed again.
            screen = follow(screen);
        }
        // Boolean.getBoolean reads the system property and is true only for the text "true", in
        // any case.
        if (Boolean.getBoolean("relaunch")) {
            print(screen);
            screen = follow(Robolectric.buildActivity(SpActivity.class).setup().get());
        }
        print(screen);
    }

    /** Builds each activity the app starts until it starts no more. */
    private static Activity follow(Activity screen) {
        while (true) {
            // Each hop gets 3 s, about ten rounds of idleBriefly at roughly 300 ms each; if none
            // yields a started activity, the current screen is the end of the chain.
            long end = System.currentTimeMillis() + 3000;
            Intent next = null;
            while (next == null && System.currentTimeMillis() < end) {
                Screens.idleBriefly();
                next = Screens.nextStarted();
            }
            if (next == null) {
                return screen;
            }
            try {
                screen = Robolectric.buildActivity(
                        Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                        .setup().get();
            } catch (ClassNotFoundException e) {
                throw new AssertionError(e);
            }
        }
    }

    private static void print(Activity screen) {
        System.out.println("=== " + screen.getClass().getName() + " ===\n" + Screens.texts(screen)
                + "(last toast: " + ShadowToast.getTextOfLatestToast() + ")");
    }
}
