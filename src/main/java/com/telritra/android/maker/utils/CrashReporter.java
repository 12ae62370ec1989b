package com.telritra.android.maker.utils;

import com.telritra.android.utils.Logger;

/**
 * Hands a crash on for reporting; for now it goes to the app's log.
 */
public class CrashReporter {

    private static final CrashReporter instance = new CrashReporter();

    public static CrashReporter getInstance() {
        return instance;
    }

    public void report(String crashTime, String version, String packageName, String netState, String os,
                       String vendor, String model, String abi, String kind, String text, String lessonId) {
        Logger.log("crash " + kind + " " + crashTime + " " + version + " " + packageName + " " + netState + " "
                + os + " " + vendor + " " + model + " " + abi + " lesson " + lessonId + "\n" + text);
    }
}
