/*
 * Builds the server's URLs from one base on every call, so a system property set at runtime takes
 * effect from the next call on.
 */
package com.telritra.android.maker.utils;

import com.telritra.android.maker.MyApplication;
import com.telritra.android.maker.R;

/**
 * The server's addresses. They come from the setting server_url (res/values/config.xml); the
 * system property maker.server, where set, takes its place.
 */
public class AppConfig {

    private static final AppConfig instance = new AppConfig();

    public static AppConfig getInstance() {
        return instance;
    }

    private String server() {
        String server = System.getProperty("maker.server");
        if (server == null) server = MyApplication.getInstance().getString(R.string.server_url);
        // Ensures exactly one closing slash, so a base written with or without it yields the same
        // base/api/ and base/files/ URLs.
        return server.endsWith("/") ? server : server + "/";
    }

    /** Where the API answers. */
    public String getBaseUrl() {
        return server() + "api/";
    }

    /** Where the server keeps its files. */
    public String getResourceUrl() {
        return server() + "files/";
    }

    public String getPrivacyUrl() {
        // The privacy page sits among the server's files.
        return getResourceUrl() + "privacy.html";
    }
}
