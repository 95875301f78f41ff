/*
 * Application class that exposes itself through a static instance. On start it creates the
 * Facebook app-event logger, installs the crash handler, initializes Audience Network and posts an
 * ongoing notification with four shortcut buttons. Each button opens HomeScreen with a different
 * "feature" extra. logEvent turns a string map into a Bundle for the event logger and is used by
 * other classes through getInstance.
 */
package com.quameza.utils;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.quameza.activities.HomeScreen;
import com.quameza.booster.crash.CrashHandler;
import com.facebook.appevents.AppEventsLogger;
import com.mastercleaner.icecleaner.R;

import java.util.Map;

public class MasterCleanerApp  extends Application {
    private static MasterCleanerApp instance;

    private static Notification notification;
    private static NotificationManager notificationManager;
    private static NotificationCompat.Builder notificationBuilder;
    private static RemoteViews notificationView;

    /**
     * Returns null until onCreate has set the instance.
     */
    public static MasterCleanerApp getInstance() {
        // Return the instance
        return instance;
    }
    AppEventsLogger appEventsLogger;

    void showCleanerNotification() {
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // On Android O and later, setChannelId below replaces this channel ID with "channel_id",
        // which is the channel created there.
        notificationBuilder = new NotificationCompat.Builder(getApplicationContext(), "notify_001");
        notificationView = new RemoteViews(getPackageName(), R.layout.custom_notification_layout);
        notificationView.setImageViewResource(R.id.image, R.mipmap.ic_launcher);

        // Each button needs its own request code, otherwise FLAG_CANCEL_CURRENT cancels the previous ones
        Intent i = new Intent(this, HomeScreen.class);
        i.putExtra("feature", "boost_memory");
        // FLAG_CANCEL_CURRENT replaces any earlier intent with the same request code, so the
        // extras always match the current build.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 1020, i, PendingIntent.FLAG_CANCEL_CURRENT);
        notificationView.setOnClickPendingIntent(R.id.q_boost, pendingIntent);

        i = new Intent(this, HomeScreen.class);
        i.putExtra("feature","clean_junk");
        pendingIntent = PendingIntent.getActivity(this, 1021, i, PendingIntent.FLAG_CANCEL_CURRENT);
        notificationView.setOnClickPendingIntent(R.id.q_junk, pendingIntent);

        i = new Intent(this, HomeScreen.class);
        i.putExtra("feature","cool_cpu");
        pendingIntent = PendingIntent.getActivity(this, 1022, i, PendingIntent.FLAG_CANCEL_CURRENT);
        notificationView.setOnClickPendingIntent(R.id.q_cpu, pendingIntent);

        i = new Intent(this, HomeScreen.class);
        i.putExtra("feature","save_battery");
        pendingIntent = PendingIntent.getActivity(this, 1023, i, PendingIntent.FLAG_CANCEL_CURRENT);
        notificationView.setOnClickPendingIntent(R.id.q_battery, pendingIntent);

       notificationBuilder.setSmallIcon(R.mipmap.ic_launcher);
        notificationBuilder.setAutoCancel(false);
        // Being ongoing, together with FLAG_NO_CLEAR below, keeps the notification from being
        // swiped away or removed by "clear all".
        notificationBuilder.setOngoing(true);
        notificationBuilder.setPriority(NotificationCompat.PRIORITY_HIGH);
       notificationBuilder.setOnlyAlertOnce(true);

        notificationBuilder.setContent(notificationView);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("channel_id",
                    "channel name",
                    NotificationManager.IMPORTANCE_HIGH);
            channel.enableVibration(true);
            channel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
            notificationManager.createNotificationChannel(channel);
            notificationBuilder.setChannelId("channel_id"); // Channel ID
        }

        notification = notificationBuilder.build();
        notification.flags |= Notification.FLAG_NO_CLEAR | Notification.FLAG_SHOW_LIGHTS;

        // Posting again with the fixed ID 1005 updates the single notification instead of adding
        // another.
        notificationManager.notify(/*notification id*/1005, notification);
    }
    /**
     * A null map logs the event with an empty Bundle. Any exception, such as the logger not yet
     * being created, is swallowed, so logging never interrupts the caller.
     */
    public void logEvent(String evtName, Map<String, String> params) {
        try {

            Bundle fb_bundle = new Bundle();

            if (params != null) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    fb_bundle.putString(entry.getKey(), entry.getValue());
                }
            }
            appEventsLogger.logEvent(evtName, fb_bundle);
        } catch (Exception ex) {
        }
    }
    @Override
    public void onCreate() {
        super.onCreate();

        // Set first so that code reached from the steps below can already use getInstance.
        instance = this;
        appEventsLogger = AppEventsLogger.newLogger(this);

        CrashHandler crashHandler=CrashHandler.getInstance();
        crashHandler.init(getApplicationContext());
        // Set as the default, so an uncaught exception on any thread reaches it.
        Thread.setDefaultUncaughtExceptionHandler(crashHandler);

        AudienceNetworkInitializer.initAudienceNetwork(this);
        // Posted on every process start, so the shortcuts reappear after the process is restarted.
        showCleanerNotification();
    }

    @Override
    public void onLowMemory() {
        // Ends the app's own process when the system reports low memory.
        android.os.Process.killProcess(android.os.Process.myPid());
        super.onLowMemory();

    }



}
