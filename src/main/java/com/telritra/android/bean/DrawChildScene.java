/*
 * Adds no fields to ChildScene; newInstance is the only public way to make one, with the uuid as
 * its fixed UUID.
 */
package com.telritra.android.bean;

/**
 * A child scene answered by drawing.
 */
public class DrawChildScene extends ChildScene {

    /** The prefix of a new scene's name. */
    public static String name = "写画子题";

    private DrawChildScene() {
    }

    private DrawChildScene(String uuid) {
        super(uuid);
    }

    public static DrawChildScene newInstance(String uuid) {
        return new DrawChildScene(uuid);
    }
}
