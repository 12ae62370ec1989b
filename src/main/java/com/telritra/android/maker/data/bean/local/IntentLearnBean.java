/*
 * Holds the nineteen values the learning screen is started with, in public mutable fields. The
 * constructor copies each argument into the field of the same position, with no check or
 * conversion. So a null sceneGroupId, author, sceneResultsGroup, arg8, arg11 or arg12 stays null,
 * and whoever reads these fields must test them.
 */
package com.telritra.android.maker.data.bean.local;

import com.telritra.android.maker.data.bean.SceneResultsGroup;

/**
 * What the learning screen is started with (sticky START_LEARN event). Arguments whose meaning its
 * callers do not show are kept under their position (argN).
 */
public class IntentLearnBean {

    public int pavilionType;
    public int sceneType;
    public int browseMode;
    public String sceneGroupId;
    public String author;
    public SceneResultsGroup sceneResultsGroup;
    public int position;
    public int arg7;
    public Object arg8;
    public int arg9;
    public int arg10;
    public Object arg11;
    public Object arg12;
    public int arg13;
    public boolean isEnd;
    public int arg15;
    public int arg16;
    public boolean arg17;
    public int pavilionId;

    /**
     * Callers must keep exactly this argument order. Several neighbours share a type (arg9 and
     * arg10; arg15, arg16 and pavilionId; isEnd and arg17), so a swapped pair still compiles and
     * lands in the wrong field.
     */
    public IntentLearnBean(int pavilionType, int sceneType, int browseMode, String sceneGroupId, String author,
                           SceneResultsGroup sceneResultsGroup, int position, int arg7, Object arg8, int arg9, int arg10,
                           Object arg11, Object arg12, int arg13, boolean isEnd, int arg15, int arg16, boolean arg17,
                           int pavilionId) {
        this.pavilionType = pavilionType;
        this.sceneType = sceneType;
        this.browseMode = browseMode;
        this.sceneGroupId = sceneGroupId;
        this.author = author;
        this.sceneResultsGroup = sceneResultsGroup;
        this.position = position;
        this.arg7 = arg7;
        this.arg8 = arg8;
        this.arg9 = arg9;
        this.arg10 = arg10;
        this.arg11 = arg11;
        this.arg12 = arg12;
        this.arg13 = arg13;
        this.isEnd = isEnd;
        this.arg15 = arg15;
        this.arg16 = arg16;
        this.arg17 = arg17;
        this.pavilionId = pavilionId;
    }
}
