/*
 * Three values fixed at construction and read through getters only. The stories list is stored as
 * given, with no copy made.
 */
package com.telritra.android.maker.data.bean.local;

import com.telritra.android.bean.Story;

import java.util.List;

/**
 * What is copied for a later paste; kept in the preferences as JSON (PreferenceHelper): the
 * stories and the subject and scene group they were copied from.
 */
public class CopyScene {

    private String subjectId;
    private String sceneGroupId;
    private List<Story> stories;

    public CopyScene(String subjectId, String sceneGroupId, List<Story> stories) {
        this.subjectId = subjectId;
        this.sceneGroupId = sceneGroupId;
        this.stories = stories;
    }

    public String getSubjectId() {
        return subjectId;
    }

    public String getSceneGroupId() {
        return sceneGroupId;
    }

    /**
     * Returns the stored list itself, so changes through it reach this copy.
     */
    public List<Story> getStories() {
        return stories;
    }
}
