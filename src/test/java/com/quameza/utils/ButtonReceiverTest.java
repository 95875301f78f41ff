/*
 * Sends explicit broadcasts to ButtonReceiver. It checks that a feature extra starts HomeScreen in
 * a new task with that extra, and that a broadcast without one starts nothing.
 */
package com.quameza.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.quameza.activities.HomeScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ButtonReceiverTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void featureBroadcastOpensHomeScreenInNewTask() {
        app.sendBroadcast(new Intent(app, ButtonReceiver.class).putExtra("feature", "save_battery"));
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(HomeScreen.class.getName(), started.getComponent().getClassName());
        assertEquals("save_battery", started.getStringExtra("feature"));
        // This flag is required because a receiver starts an activity from a context that is not
        // an activity.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        app.sendBroadcast(new Intent(app, ButtonReceiver.class));
        shadowOf(Looper.getMainLooper()).idle();
        // The first broadcast's intent was already taken off the queue above, so null means the
        // second broadcast started nothing.
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
