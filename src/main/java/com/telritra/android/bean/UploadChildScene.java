/*
 * A ChildScene subtype that adds only a shared name prefix and a factory taking the uuid.
 */
package com.telritra.android.bean;

/**
 * A child scene answered by uploading a picture or video.
 */
public class UploadChildScene extends ChildScene {

    /** The prefix of a new scene's name. */
    public static String name = "上传子题";

    private UploadChildScene() {
    }

    private UploadChildScene(String uuid) {
        super(uuid);
    }

    /**
     * The only way to create one from outside, since both constructors are private.
     */
    public static UploadChildScene newInstance(String uuid) {
        return new UploadChildScene(uuid);
    }
}
