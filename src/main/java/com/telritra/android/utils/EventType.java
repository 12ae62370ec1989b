/*
 * Holds fixed integer ids for the app's events, 1001 to 1036, with no two alike. Further ids come
 * from a counter that starts above them.
 */
package com.telritra.android.utils;

/**
 * The ids of the app's EventBus events (BaseEvent.eId).
 */
public class EventType {
    /**
     * The ids run from 1001 in steps of one; a new constant should take the next unused number so
     * that no two events share an id.
     */
    public static final int ADVERT_CLOSED = 1001;
    public static final int BACKGROUND_CHANGED = 1002;
    public static final int CHANGE_STUDENT_THEME_PAVILION = 1003;
    public static final int CHANGE_TYPE_THEME_PAVILION = 1004;
    public static final int CHANGE_WEEK_THEME_PAVILION = 1005;
    public static final int CHILD_SCENE_UPDATED = 1006;
    public static final int CLICK_LOCKER_THEME_PAVILION = 1007;
    public static final int DELETE_RECORDING = 1008;
    public static final int DRAW_CHILD_EVENT = 1009;
    public static final int EDIT_CHILD_SCENE = 1010;
    public static final int EDIT_STORY = 1011;
    public static final int EDIT_VOICE_STORY = 1012;
    public static final int EXIT_DRAW_CHILD_SCENE = 1013;
    public static final int IMAGE_PREPARED = 1014;
    public static final int IMAGE_PREPARE_FAILED = 1015;
    public static final int LOAD_DRAW_CHILD_SCENE = 1016;
    public static final int OPEN_THEME_DETAIL = 1017;
    public static final int RECORDING_DELETED = 1018;
    public static final int REFRESH = 1019;
    public static final int REFRESH_THEME_PAVILION = 1020;
    public static final int REFRESH_VOICE_DIALOG = 1021;
    public static final int SCENE_GROUP = 1022;
    public static final int SCENE_GROUP_CHANGED = 1023;
    public static final int SCENE_GROUP_SELECTED = 1024;
    public static final int SENTENCE_DELETED = 1025;
    public static final int START_LEARN = 1026;
    public static final int STORY_ADDED = 1027;
    public static final int STORY_SAVED = 1028;
    public static final int STORY_SCENE_SELECTED = 1029;
    public static final int STORY_UPDATED = 1030;
    public static final int SUBJECT = 1031;
    public static final int THEME_SELECT_MODE_CHANGED = 1032;
    public static final int VOICE_DELETED = 1033;
    public static final int VOICE_LIST_CHANGED = 1034;
    /** Opens the speech-answer child scene editor: data the Story, data2 its ASRChildScene (sticky). */
    public static final int LOAD_ASR_CHILD_SCENE = 1035;
    /** Opens the click-answer child scene editor: data the Story, data2 its ClickChildScene (sticky). */
    public static final int LOAD_CLICK_CHILD_SCENE = 1036;

    /**
     * Starts at 10000 and is changed only through nextId, so the first id handed out is 10001,
     * above all the fixed ids. The counter lives in memory and starts over with each process.
     */
    private static int lastId = 10000;

    /** A fresh id, above every constant here, for a screen's own one-off events. */
    public static synchronized int nextId() {
        // synchronized keeps the increment and the read together, so two threads never get the
        // same id.
        return ++lastId;
    }
}
