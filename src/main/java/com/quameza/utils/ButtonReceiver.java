/*
 * Receives broadcasts and, when they carry a "feature" extra, starts HomeScreen with that same
 * extra; broadcasts without it are ignored.
 */
package com.quameza.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.quameza.activities.HomeScreen;

public class ButtonReceiver extends BroadcastReceiver {
    String logTag="ButtonReceiver";
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d(logTag, "on receive - notification");
        if (intent.hasExtra("feature")) {
            Intent launch = new Intent(context, HomeScreen.class);
            launch.putExtra("feature", intent.getStringExtra("feature"));
            // A new task is required because the receiver's context is not an activity.
            launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(launch);
        }
    }
}
