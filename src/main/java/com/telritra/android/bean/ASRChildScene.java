/*
 * Adds a score type, language, curtain type and page type to the fields ChildScene shares.
 * Instances come from newInstance, since both constructors are private.
 */
package com.telritra.android.bean;

import com.telritra.android.enums.CurtainType;
import com.telritra.android.enums.PageType;
import com.telritra.android.enums.ScoreType;

/**
 * A child scene answered by speaking.
 */
public class ASRChildScene extends ChildScene {

    private ScoreType scoreType;
    private String language;
    private CurtainType curtainType;
    private PageType pageType;

    /** The prefix of a new scene's name. */
    public static String name = "语音子题";

    /**
     * Leaves UUID null; the fields take their defaults, including a starMultiple of 1 from
     * ChildScene.
     */
    private ASRChildScene() {
    }

    private ASRChildScene(String uuid) {
        super(uuid);
    }

    /**
     * The uuid becomes the scene's UUID for good, as ChildScene has no setter for it.
     */
    public static ASRChildScene newInstance(String uuid) {
        return new ASRChildScene(uuid);
    }

    public ScoreType getScoreType() {
        return scoreType;
    }

    public void setScoreType(ScoreType scoreType) {
        this.scoreType = scoreType;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public CurtainType getCurtainType() {
        return curtainType;
    }

    public void setCurtainType(CurtainType curtainType) {
        this.curtainType = curtainType;
    }

    public PageType getPageType() {
        return pageType;
    }

    public void setPageType(PageType pageType) {
        this.pageType = pageType;
    }

}
