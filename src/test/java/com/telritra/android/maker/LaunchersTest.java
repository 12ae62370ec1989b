/*
 * Robolectric check that each launcher entry ends on its role's login screen. The test queries the
 * package manager for every MAIN/LAUNCHER activity, and front() starts each one and follows the
 * chain of screens it opens. The last screen built is compared with the LoginActivity in the same
 * package as the launcher. StandInServerRule supplies a running back end for the screens that call
 * it.
 */
package com.telritra.android.maker;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;


import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;

/**
 * The program's start in its host: launches each launcher entry of the manifest, follows the
 * screens it opens and prints the one that ends up in front (README: the start command).
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchersTest {

    @Rule
    public StandInServerRule server = new StandInServerRule();

    @Test
    public void eachLauncherBringsItsRolesLoginScreenToTheFront() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> launchers = app.getPackageManager().queryIntentActivities(main, 0);
        // The manifest must declare exactly three launcher entries.
        assertEquals(3, launchers.size());
        for (ResolveInfo launcher : launchers) {
            String name = launcher.activityInfo.name;
            Activity front = front(new Intent(main).setClassName(app, name));
            System.out.println("launcher " + name + " -> in front: " + front.getClass().getName());
            // The role is the launcher's package. For "x.y.SplashActivity", "x.y.LoginActivity"
            // must end up in front.
            String role = name.substring(0, name.lastIndexOf('.'));
            assertEquals(role + ".LoginActivity", front.getClass().getName());
        }
    }

    /** Starts the screen, lets its delays run and follows each screen of the app it starts. */
    static Activity front(Intent intent) throws ClassNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        Activity activity = null;
        while (intent != null) {
            // The class is loaded by name from the intent. A class that is not an Activity fails
            // here with ClassCastException.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            activity = Robolectric.buildActivity(type, intent).setup().get();
            // Two simulated seconds let delayed posts, such as a splash timer, run and start the
            // next screen.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            // Taking the next started intent also removes it from the queue. The loop ends when a
            // screen starts nothing further, and the last one built is the result.
            intent = shadowOf(app).getNextStartedActivity();
            while (intent != null && intent.getComponent() == null) {
                intent = shadowOf(app).getNextStartedActivity(); // a system screen (permissions)
            }
        }
        return activity;
    }
}
