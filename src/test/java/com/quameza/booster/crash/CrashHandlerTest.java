/*
 * Checks that an exception given to the main thread's handler lands in crash.log and then reaches
 * the default handler that was set before the app started.
 */
package com.quameza.booster.crash;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class CrashHandlerTest {
    private static Throwable handedOn;

    /** The handler that is there before the app starts. */
    @BeforeClass
    public static void setDefaultHandler() {
        Thread.setDefaultUncaughtExceptionHandler((thread, ex) -> handedOn = ex);
    }

    @AfterClass
    public static void clearDefaultHandler() {
        // Reset so this lambda does not stay as the JVM's default handler for later test classes.
        Thread.setDefaultUncaughtExceptionHandler(null);
    }

    @Test
    public void crashIsRecordedThenHandedOn() throws Exception {
        RuntimeException crash = new IllegalStateException("cleaner crashed");
        Thread main = Thread.currentThread();
        // Called directly, not thrown, so the test thread lives on. With no per-thread handler
        // set, this resolves through the thread group to the default handler.
        main.getUncaughtExceptionHandler().uncaughtException(main, crash);

        File log = new File(RuntimeEnvironment.getApplication().getFilesDir(), "crash.log");
        assertTrue(new String(Files.readAllBytes(log.toPath())).contains("IllegalStateException: cleaner crashed"));
        assertSame(crash, handedOn);
    }
}
