/*
 * Runs CrashHandler under Robolectric on a thread that dies with an exception, then checks that
 * the handler set before registering receives that exception and that the server rule stores
 * exactly one crash report. The test swaps in its own default handler and restores the earlier one
 * in finally, so other tests keep theirs.
 */
package com.telritra.android.maker.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.os.Environment;

import com.google.gson.JsonObject;
import com.telritra.android.maker.StandInServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.util.ArrayList;
import java.util.List;

/** An uncaught exception: the crash log is written, sent to the server, then handed on. */
@RunWith(RobolectricTestRunner.class)
public class CrashHandlerTest {

    @Rule
    public StandInServerRule server = new StandInServerRule();

    @Test
    public void uncaughtExceptionIsLoggedReportedAndHandedOn() throws Exception {
        // The crash log is written to a file, so external storage is reported as mounted first.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        List<Throwable> handedOn = new ArrayList<>();
        // Set before register, this handler is the one the exception is handed on to afterwards.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> handedOn.add(e));
        try {
            CrashHandler.getInstance().register(RuntimeEnvironment.getApplication());
            Thread thread = new Thread(() -> {
                throw new IllegalStateException("boom");
            });
            thread.start();
            // The uncaught handlers run on the dying thread before it ends, so after join handedOn
            // is already filled.
            thread.join();
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(previous);
        }
        assertEquals("boom", handedOn.get(0).getMessage());
        // The report may arrive after the thread has ended, so this polls up to 100 times at 50 ms
        // each, about five seconds.
        for (int i = 0; i < 100 && server.server.store.list("crashes").size() == 0; i++) Thread.sleep(50);
        if (server.server.store.list("crashes").size() != 1) fail("no crash report");
        JsonObject report = server.server.store.list("crashes").get(0).getAsJsonObject();
        // The content is the log file read back: one field a line, then the stack.
        String log = report.get("content").getAsString();
        assertTrue(log, log.contains("\r\nVendor: " + android.os.Build.MANUFACTURER + "\r\nModel: "));
        assertTrue(log, log.contains("java.lang.IllegalStateException: boom"));
        assertEquals("exception", report.get("type").getAsString());
        assertEquals("", report.get("lesson_id").getAsString());
    }
}
