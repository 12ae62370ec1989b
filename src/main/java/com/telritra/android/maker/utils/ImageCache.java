/*
 * One shared map from image type to the fetched list. Every access locks the single instance, so
 * threads that fetch and threads that read can use it together.
 */
package com.telritra.android.maker.utils;

import com.telritra.android.maker.data.bean.Image;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The server's image lists by type, kept in memory for the logged-in user.
 */
public class ImageCache {

    private static final ImageCache instance = new ImageCache();

    private final Map<Integer, ArrayList<Image>> images = new HashMap<>();

    public static ImageCache getInstance() {
        return instance;
    }

    public static void clear() {
        // A static method that locks the same monitor as the synchronized instance methods, so
        // clearing cannot interleave with put or get.
        synchronized (instance) {
            instance.images.clear();
        }
    }

    public synchronized void put(int type, ArrayList<Image> list) {
        // Replaces any earlier list of the type. The caller's list object is stored, so later
        // changes to it show through get.
        images.put(type, list);
    }

    /** The images of the type, or null before they are fetched. */
    public synchronized ArrayList<Image> get(int type) {
        return images.get(type);
    }
}
