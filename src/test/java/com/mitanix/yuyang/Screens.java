/*
 * Gives the tests blocking helpers around Robolectric's paused main looper: requests run on OkHttp
 * threads and their replies are posted back to that looper, so every wait idles it and re-checks a
 * condition until a deadline. Started activities are read from the application shadow one intent
 * at a time, which consumes them. useBackend must run first in each test so leftovers from the
 * test before are drained. texts walks a screen's views to give the visible strings the assertions
 * compare.
 */
package com.mitanix.yuyang;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.mitanix.yuyang.view.LoginActivity;
import com.mitanix.yuyang.view.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import backend.Backend;

/** Test helpers: wait for replies on the main looper, follow started activities, read a screen. */
public final class Screens {
    private Screens() {
    }

    /** Starts the stand-in backend with its seeded state, as a user who allowed the permissions. */
    public static void useBackend() {
        Backend.start();
        // Replies to requests the test before left in flight land now, not in this test.
        awaitReplies();
        // Each getNextStartedActivity call removes one intent, so this loop empties the queue and
        // awaitStarted later sees only this test's activities.
        while (nextStarted() != null) {
            // dropped
        }
        // Zeroes the toast history so shownToastCount and the latest toast reflect this test only.
        ShadowToast.reset();
        // Reset only after old requests have finished, so none of them acts on the freshly seeded
        // state.
        Backend.reset();
        grantPermissions();
    }

    /** Logs the seeded user in through LoginActivity and returns the MainActivity the app opens. */
    public static MainActivity logIn() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.view_phone_edit_text)).setText("13800000000");
        ((EditText) login.findViewById(R.id.view_pass_edit_text)).setText("123456");
        login.findViewById(R.id.view_btn).performClick();
        return awaitStarted(MainActivity.class);
    }

    /** Logs in, opens a tab and returns its fragment once it has asked for its data, before the reply. */
    public static Fragment tabAsking(int tab, String tag) {
        MainActivity main = logIn();
        main.findViewById(tab).performClick();
        // Runs the committed tab switch now, so the fragment is attached and findFragmentByTag
        // finds it; the looper is not idled, so its reply has not been handled yet.
        main.getSupportFragmentManager().executePendingTransactions();
        return main.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** Grants the dangerous permissions the app asks for, as a user who allowed them. */
    public static void grantPermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION",
                "android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE");
    }

    /** Idles the main looper until the condition holds; replies arrive on OkHttp's threads. */
    public static void await(BooleanSupplier condition) {
        // 15 s wall-clock limit; the looper is idled before every check, so a condition already
        // met costs no sleep, and on timeout the latest toast goes into the message as a clue.
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out; last toast: " + ShadowToast.getTextOfLatestToast());
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    private static boolean inFlight() {
        // A request counts as in flight while any live thread's name starts with "OkHttp https",
        // the name OkHttp gives a thread running an https call; plain http calls are not seen.
        return Thread.getAllStackTraces().keySet().stream().anyMatch(t -> t.getName().startsWith("OkHttp https"));
    }

    /** Waits until no request is in flight and hands the replies to the app. */
    public static void awaitReplies() {
        await(() -> !inFlight());
        // One more idle delivers a reply posted by the last thread just before it ended.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets replies in flight arrive for a moment. */
    public static void idleBriefly() {
        // Ten rounds of idle plus a 30 ms sleep, about 300 ms in all, then a last idle; it waits a
        // fixed time, so it suits checks that nothing more happens.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void awaitToast(String text) {
        // Compares only the latest toast, so an equal text shown earlier still matches unless
        // toasts were reset, and a later different toast hides it.
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The next activity the app started, or null. */
    public static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Waits for the app to start an activity of the given class and builds it with that intent. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T awaitStarted(Class<T> cls) {
        Intent[] found = new Intent[1];
        await(() -> {
            Intent i;
            while ((i = nextStarted()) != null) {
                ComponentName c = i.getComponent();
                // Non-matching intents are consumed and lost, and an intent without an explicit
                // component is skipped.
                if (c != null && c.getClassName().equals(cls.getName())) {
                    found[0] = i;
                    return true;
                }
            }
            return false;
        });
        return Robolectric.buildActivity(cls, found[0]).setup().get();
    }

    /** The texts of the visible TextViews (and EditText hints) of an activity, one per line. */
    public static String texts(Activity activity) {
        StringBuilder out = new StringBuilder();
        // Depth-first in child order, so lines follow layout order; dialogs are separate windows
        // and are left out.
        collect(activity.getWindow().getDecorView(), out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        // A view that is not VISIBLE hides its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            // Buttons and EditTexts are TextViews too; an empty field gives its hint instead, and
            // a view with neither adds no line.
            CharSequence text = tv.getText().length() > 0 ? tv.getText() : tv.getHint();
            if (text != null && text.length() > 0) {
                out.append(text).append('\n');
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
