/*
 * Sets up process-wide services in onCreate in an order where each step can use the ones before
 * it: the static instance, the preference context, the crash handler, and finally MakerApp.
 */
package com.telritra.android.maker;

import android.app.Application;

import com.telritra.android.maker.utils.AppConfig;
import com.telritra.android.maker.utils.CrashHandler;
import com.telritra.android.maker.utils.PreferenceHelper;

/**
 * The application: sets up the preferences, the crash log and MakerApp before the first screen.
 */
public class MyApplication extends Application {

    private static MyApplication instance;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // The preference context must be set before init, because MakerApp's CurrentUserManager
        // reads the preferences while it is being built.
        PreferenceHelper.setAppContext(this);
        CrashHandler.getInstance().register(this);
        registerActivityLifecycleCallbacks(com.dyhdyh.manager.a_2.d());
        init();
    }

    /** Initialises MakerApp on the app's own files folder, unless a screen did it already. */
    public void init() {
        // The null check stops this call from replacing an earlier init that used its own root
        // path.
        if (MakerApp.getInstance() == null) {
            MakerApp.init(this, getFilesDir().getPath(), AppConfig.getInstance().getBaseUrl(),
                    AppConfig.getInstance().getResourceUrl());
        }
    }
}
