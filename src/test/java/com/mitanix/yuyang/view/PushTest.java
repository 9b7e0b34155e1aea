/*
 * Sends a JPush custom-message broadcast through the application, as the push service would, and
 * checks that the logged-in MainActivity speaks the message text. Both tests read main.tts through
 * its Robolectric shadow. The second test checks that destroying the screen shuts that engine
 * down.
 */
package com.mitanix.yuyang.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.mitanix.yuyang.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 30: a push custom message reaches the manifest's receiver and MainActivity speaks it. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    @Before
    public void setUp() {
        Screens.useBackend();
    }

    @Test
    public void customMessageIsSpokenByMainActivity() {
        MainActivity main = Screens.logIn();
        // As the push service delivers a custom message.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("cn.jpush.android.intent.MESSAGE_RECEIVED")
                .putExtra("cn.jpush.android.MESSAGE", "一号鸡舍主机高温报警")
                .putExtra("cn.jpush.android.EXTRA", "{\"device_id\":\"1\"}"));
        // Speaking is waited for rather than checked at once, because the receiver's work may
        // still be queued on the main looper when sendBroadcast returns.
        Screens.await(() -> shadowOf(main.tts).getLastSpokenText() != null);
        assertEquals("一号鸡舍主机高温报警", shadowOf(main.tts).getLastSpokenText());
    }

    @Test
    public void aClosedScreenShutsItsSpeechEngine() {
        // A second MainActivity, built from the login intent, is driven all the way to destroy so
        // the assertion sees its engine after the screen has closed.
        MainActivity closed = Robolectric.buildActivity(MainActivity.class, Screens.logIn().getIntent()).setup()
                .pause().stop().destroy().get();
        assertTrue(shadowOf(closed.tts).isShutdown());
    }
}
