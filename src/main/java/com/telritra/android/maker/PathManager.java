/*
 * Resolves the app's directories under one root and creates each one on demand.
 */
package com.telritra.android.maker;

import java.io.File;

/**
 * Where the app keeps its files, below the root path given to MakerApp.init.
 */
public class PathManager {

    private final String rootPath;

    PathManager(String rootPath) {
        this.rootPath = rootPath;
        // mkdirs does nothing when the root already exists.
        new File(rootPath).mkdirs();
    }

    public String getRootPath() {
        return rootPath;
    }

    public String getImageDir() {
        return dir("image");
    }

    public String getCacheDir() {
        return dir("cache");
    }

    private String dir(String name) {
        File dir = new File(rootPath, name);
        // The directory is created on every call, so one removed at runtime comes back the next
        // time it is asked for.
        dir.mkdirs();
        return dir.getPath();
    }
}
