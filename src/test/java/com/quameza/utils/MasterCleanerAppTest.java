/*
 * Tests MasterCleanerApp as Robolectric creates it from the manifest. It covers the quick-action
 * notification posted at start, event logging, ending the process on low memory, and Audience
 * Network being set up at most once per process.
 */
package com.quameza.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Process;
import android.view.View;
import android.widget.FrameLayout;

import com.mastercleaner.icecleaner.R;
import com.quameza.activities.HomeScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class MasterCleanerAppTest {
    private final MasterCleanerApp app = (MasterCleanerApp) RuntimeEnvironment.getApplication();

    @Test
    public void startPostsQuickActionNotification() {
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification is read by id only and no test code posts it, so the app must post it
        // while starting.
        Notification notification = shadowOf(manager).getNotification(1005);
        assertEquals("channel_id", notification.getChannelId());
        assertTrue((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0);

        View view = notification.contentView.apply(app, new FrameLayout(app));
        int[] buttons = {R.id.q_boost, R.id.q_junk, R.id.q_cpu, R.id.q_battery};
        String[] features = {"boost_memory", "clean_junk", "cool_cpu", "save_battery"};
        // buttons and features are parallel arrays: button i must open HomeScreen with
        // features[i], e.g. q_cpu with cool_cpu.
        for (int i = 0; i < buttons.length; i++) {
            view.findViewById(buttons[i]).performClick();
            Intent started = shadowOf(app).getNextStartedActivity();
            assertEquals(HomeScreen.class.getName(), started.getComponent().getClassName());
            assertEquals(features[i], started.getStringExtra("feature"));
        }
    }

    @Test
    public void logEventReachesAppEventsLogger() {
        app.logEvent("Clean", Collections.singletonMap("size", "12MB"));
        app.logEvent("Boost", null);
        // Logs are read by index in call order. The null params of Boost still give an empty
        // Bundle, so logEvent builds a Bundle even without a map.
        assertEquals("Clean Bundle[{size=12MB}]", ShadowLog.getLogsForTag("AppEventsLogger").get(0).msg);
        assertEquals("Boost Bundle[{}]", ShadowLog.getLogsForTag("AppEventsLogger").get(1).msg);
    }

    @Test
    public void lowMemoryEndsProcess() {
        app.onLowMemory();
        // ShadowProcess only records the kill, so the test JVM keeps running.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void audienceNetworkIsInitialisedOncePerProcess() {
        // The process-wide SDK state outlives each test's app start, so count from here.
        int initialised = ShadowLog.getLogsForTag("FBAudienceNetwork").size();
        AudienceNetworkInitializer.initAudienceNetwork(app);
        AudienceNetworkInitializer.initAudienceNetwork(app);
        // The app's own start may already have initialised it, which gives at most one line.
        assertTrue(initialised <= 1);
        // Two more calls add no line, so neither call initialises again.
        assertEquals(initialised, ShadowLog.getLogsForTag("FBAudienceNetwork").size());
    }
}
