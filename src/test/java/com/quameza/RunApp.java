/*
 * Launches HomeScreen with the feature given by the system property and prints the text of its
 * visible views. It then inflates notification 1005, clicks its four quick-action buttons and
 * prints the activity and feature each one opens. The notification is only looked up by id, so it
 * must already be posted when run starts.
 */
package com.quameza;

import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mastercleaner.icecleaner.R;
import com.quameza.activities.HomeScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app, not a test: Robolectric, the host here, creates the application from the
 * manifest; this launches the home screen with -Dfeature=... and prints what it shows.
 * Run with: mvn -q test -Dtest=RunApp -Dfeature=clean_junk
 */
@RunWith(RobolectricTestRunner.class)
public class RunApp {
    @Test
    public void run() {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = new Intent(app, HomeScreen.class);
        String feature = System.getProperty("feature");
        // An empty -Dfeature= counts as none, so the home title shows.
        if (feature != null && !feature.isEmpty()) {
            launch.putExtra("feature", feature);
        }
        HomeScreen screen = Robolectric.buildActivity(HomeScreen.class, launch).setup().get();
        // Runs work posted to the main looper, such as the ad stubs' load answers, so the printed
        // tree includes the loaded ad.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("== Home screen (feature = " + feature + ")");
        print(screen.getWindow().getDecorView());

        System.out.println("== Notification 1005, quick actions");
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getNotification(1005);
        // RemoteViews.apply builds real views from the notification layout, so its buttons can be
        // clicked.
        View view = notification.contentView.apply(app, new FrameLayout(app));
        for (int id : new int[]{R.id.q_boost, R.id.q_junk, R.id.q_cpu, R.id.q_battery}) {
            TextView button = view.findViewById(id);
            button.performClick();
            // Takes the oldest started intent off the queue, which pairs each click with its own
            // intent; a click that started nothing gives null here.
            Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            System.out.println("[" + button.getText() + "] opens " + opened.getComponent().getShortClassName()
                    + " with feature = " + opened.getStringExtra("feature"));
        }
    }

    private static void print(View view) {
        // INVISIBLE and GONE views are skipped together with all their children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
