/*
 * A plain public-field holder; the scene group and story ids are strings, while the pavilion id is
 * an int.
 */
package com.telritra.android.maker.data.bean.local;

/**
 * The result of one learned story, committed when the story ends: where it comes from, the stars
 * earned and the last read-aloud score.
 */
public class CommitScoreBean {

    public String sceneGroupId;
    public String storyId;
    public int pavilionId;
    public int stars;
    public int asrScore;
}
