/*
 * JUnit rule that gives each test a fresh StandInServer and a MakerApp pointed at it. before()
 * resets preferences, starts the server, publishes its address in the "maker.server" property and
 * re-initialises MakerApp. after() stops the server and clears the property.
 */
package com.telritra.android.maker;

import com.telritra.android.maker.utils.AppConfig;
import com.telritra.android.maker.utils.PreferenceHelper;

import org.junit.rules.ExternalResource;

import java.io.File;
import java.lang.reflect.Field;

import standin.server.StandInServer;

/**
 * Starts the back-end stand-in on a free loopback port for one test and points the app's
 * server setting (AppConfig) at it. The application is created before rules run, so MakerApp is
 * initialised again, as a screen may do, to take the new address. Robolectric keeps static fields
 * from one test to the next: the preferences singleton is dropped so each test starts as a new
 * install.
 */
public class StandInServerRule extends ExternalResource {

    public StandInServer server;

    @Override
    protected void before() throws Throwable {
        Field preferences = PreferenceHelper.class.getDeclaredField("instance");
        preferences.setAccessible(true);
        // Clearing the private static field through reflection makes the next getInstance build
        // new preferences.
        preferences.set(null, null);
        // Port 0 lets the system pick a free port. The data comes from the server's default
        // folder.
        server = new StandInServer(0, new File(StandInServer.DEFAULT_DATA)).start();
        // The property is set before AppConfig is read below, so MakerApp.init gets this server's
        // address.
        System.setProperty("maker.server", server.url());
        MyApplication app = MyApplication.getInstance();
        MakerApp.init(app, app.getFilesDir().getPath(), AppConfig.getInstance().getBaseUrl(),
                AppConfig.getInstance().getResourceUrl());
    }

    @Override
    protected void after() {
        server.stop();
        // Clearing the property stops a later test from reaching a server that has been stopped.
        System.clearProperty("maker.server");
    }
}
