/*
 * Keeps one shared handler that appends each uncaught exception, with the time and thread name, to
 * crash.log, then passes it on to the default handler captured at init. init only stores the
 * context and that default; it does not register the handler. init must run before the handler is
 * registered, or the captured default would be this instance and uncaughtException would call
 * itself without end.
 */
package com.quameza.booster.crash;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;

/**
 * Records an uncaught exception's stack trace in the app's files, then hands the exception on to
 * the default handler that was there at init.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static final CrashHandler instance = new CrashHandler();

    private Context context;
    private Thread.UncaughtExceptionHandler defaultHandler;

    private CrashHandler() {
    }

    public static CrashHandler getInstance() {
        return instance;
    }

    public void init(Context context) {
        this.context = context;
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // Appended, so earlier crashes stay on record.
        try (PrintWriter out = new PrintWriter(new FileWriter(new File(context.getFilesDir(), "crash.log"), true))) {
            out.println(System.currentTimeMillis() + " " + thread.getName());
            ex.printStackTrace(out);
        } catch (Exception e) {
            Log.e("CrashHandler", "unable to record the crash", e);
        }
        // This is null when there was no default at init, or when init never ran; the exception
        // then stops here.
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
        }
    }
}
