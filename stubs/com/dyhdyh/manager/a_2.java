/*
 * Stand-in for com.dyhdyh.manager's activity manager (not served by any registry), under the
 * obfuscated names the app calls: d() is the one instance, c() finishes every open screen. It
 * learns of the screens as the application's activity lifecycle callbacks (MyApplication
 * registers it).
 */
package com.dyhdyh.manager;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class a_2 implements Application.ActivityLifecycleCallbacks {

    private static final a_2 instance = new a_2();

    private final List<Activity> activities = new ArrayList<>();

    public static a_2 d() {
        return instance;
    }

    /** Finishes every open screen, the newest first. */
    public void c() {
        for (int i = activities.size() - 1; i >= 0; i--) {
            activities.get(i).finish();
        }
        activities.clear();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activities.add(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        activities.remove(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
