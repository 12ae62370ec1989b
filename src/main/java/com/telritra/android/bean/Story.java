/*
 * Holds one story's identity, its place in a scene group, its sentence and media, its icon groups
 * and tips, and its page, paging, curtain, score, timing and retry settings. New stories come from
 * newInstance, which gives a random UUID and the scene group id; the UUID has no setter.
 * resetStory clears the content but leaves identity, background and play settings alone. The group
 * and tip lists are returned live and also changed through the add and remove helpers.
 * getCheckItemList walks the groups to collect check icons.
 */
package com.telritra.android.bean;

import com.telritra.android.enums.CurtainType;
import com.telritra.android.enums.NextQuestionType;
import com.telritra.android.enums.PageType;
import com.telritra.android.enums.ScoreType;
import java.util.ArrayList;
import java.util.List;

/**
 * One picture ("图景") of a scene group: its background, sentence and icon groups, and how it is
 * played and scored. Stored as JSON (StoryService) and inside its scene group's record.
 */
public class Story {

    /**
     * Set only in newInstance; there is no setter.
     */
    private String UUID;
    private String subjectId;
    private String sceneGroupId;
    private String topicType;
    private String resourceFormatVersion;
    private String name;
    private int type;
    private String language;
    private int order;
    /**
     * 0 for a new story and after resetStory; other values come only through setComplete.
     */
    private int complete;
    private Background background;
    private String coverName;
    private Voice sentence;
    private String sentenceText;
    private List<IconGroup> iconGroups = new ArrayList<>();
    private List<Voice> tips = new ArrayList<>();
    private PageType pageType;
    private NextQuestionType nextQuestionType;
    private CurtainType curtainType;
    private ScoreType scoreType;
    /**
     * These ints start at 0 for a new story, because newInstance sets none of them.
     */
    private int inputTimeType;
    private int inputTime;
    private int outputTimeType;
    private int outputTime;
    private int maxTryTimes;
    private int maxIconClickTimes;
    private boolean abandon;
    private int starMultiple;
    private boolean questionRespond;

    /**
     * Private, so code outside the class must go through newInstance.
     */
    private Story() {
    }

    /** A new story of the scene group, with a new UUID. */
    public static Story newInstance(String sceneGroupId) {
        Story story = new Story();
        // The full class name is needed: java.util.UUID is not imported, and the simple name UUID
        // here means the String field.
        story.UUID = java.util.UUID.randomUUID().toString();
        story.sceneGroupId = sceneGroupId;
        return story;
    }

    /** Takes the story back to a new one: no groups, sentence, text or tips, not complete. */
    public static void resetStory(Story story) {
        // Clears the lists in place, so a caller holding getIconGroups() or getTips() sees them
        // empty as well.
        story.iconGroups.clear();
        story.tips.clear();
        story.sentence = null;
        story.sentenceText = null;
        // Name, UUID, background, cover and the timing and score settings keep their values.
        story.complete = 0;
    }

    public String getUUID() {
        return UUID;
    }

    public String getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    public String getSceneGroupId() {
        return sceneGroupId;
    }

    public void setSceneGroupId(String sceneGroupId) {
        this.sceneGroupId = sceneGroupId;
    }

    public String getTopicType() {
        return topicType;
    }

    public void setTopicType(String topicType) {
        this.topicType = topicType;
    }

    public String getResourceFormatVersion() {
        return resourceFormatVersion;
    }

    public void setResourceFormatVersion(String resourceFormatVersion) {
        this.resourceFormatVersion = resourceFormatVersion;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public int getComplete() {
        return complete;
    }

    public void setComplete(int complete) {
        this.complete = complete;
    }

    public Background getBackground() {
        return background;
    }

    public void setBackground(Background background) {
        this.background = background;
    }

    public String getCoverName() {
        return coverName;
    }

    public void setCoverName(String coverName) {
        this.coverName = coverName;
    }

    public Voice getSentence() {
        return sentence;
    }

    public void setSentence(Voice sentence) {
        this.sentence = sentence;
    }

    public String getSentenceText() {
        return sentenceText;
    }

    public void setSentenceText(String sentenceText) {
        this.sentenceText = sentenceText;
    }

    /**
     * The list itself, not a copy; a caller's edits change the story.
     */
    public List<IconGroup> getIconGroups() {
        return iconGroups;
    }

    public List<Voice> getTips() {
        return tips;
    }

    public PageType getPageType() {
        return pageType;
    }

    public void setPageType(PageType pageType) {
        this.pageType = pageType;
    }

    public NextQuestionType getNextQuestionType() {
        return nextQuestionType;
    }

    public void setNextQuestionType(NextQuestionType nextQuestionType) {
        this.nextQuestionType = nextQuestionType;
    }

    public CurtainType getCurtainType() {
        return curtainType;
    }

    public void setCurtainType(CurtainType curtainType) {
        this.curtainType = curtainType;
    }

    public ScoreType getScoreType() {
        return scoreType;
    }

    public void setScoreType(ScoreType scoreType) {
        this.scoreType = scoreType;
    }

    public int getInputTimeType() {
        return inputTimeType;
    }

    public void setInputTimeType(int inputTimeType) {
        this.inputTimeType = inputTimeType;
    }

    public int getInputTime() {
        return inputTime;
    }

    public void setInputTime(int inputTime) {
        this.inputTime = inputTime;
    }

    public int getOutputTimeType() {
        return outputTimeType;
    }

    public void setOutputTimeType(int outputTimeType) {
        this.outputTimeType = outputTimeType;
    }

    public int getOutputTime() {
        return outputTime;
    }

    public void setOutputTime(int outputTime) {
        this.outputTime = outputTime;
    }

    public int getMaxTryTimes() {
        return maxTryTimes;
    }

    public void setMaxTryTimes(int maxTryTimes) {
        this.maxTryTimes = maxTryTimes;
    }

    public int getMaxIconClickTimes() {
        return maxIconClickTimes;
    }

    public void setMaxIconClickTimes(int maxIconClickTimes) {
        this.maxIconClickTimes = maxIconClickTimes;
    }

    public boolean isAbandon() {
        return abandon;
    }

    public void setAbandon(boolean abandon) {
        this.abandon = abandon;
    }

    public int getStarMultiple() {
        return starMultiple;
    }

    public void setStarMultiple(int starMultiple) {
        this.starMultiple = starMultiple;
    }

    public boolean isQuestionRespond() {
        return questionRespond;
    }

    public void setQuestionRespond(boolean questionRespond) {
        this.questionRespond = questionRespond;
    }

    public void addIconGroup(IconGroup iconGroup) {
        iconGroups.add(iconGroup);
    }

    /**
     * index must lie from 0 to the current size, otherwise List.add throws
     * IndexOutOfBoundsException; an index equal to the size appends.
     */
    public void addIconGroup(int index, IconGroup iconGroup) {
        iconGroups.add(index, iconGroup);
    }

    /**
     * Inserts the groups as one block in their order: index 1 into [A, B] with [X, Y] gives [A, X,
     * Y, B].
     */
    public void addIconGroups(int index, List<IconGroup> groups) {
        iconGroups.addAll(index, groups);
    }

    /**
     * IconGroup does not override equals, so this removes only that same object, and a group not
     * in the list is ignored.
     */
    public void removeIconGroup(IconGroup iconGroup) {
        iconGroups.remove(iconGroup);
    }

    public void addTips(Voice voice) {
        tips.add(voice);
    }

    /**
     * Resource and Voice do not override equals, so only that same Voice object is removed.
     */
    public void removeTips(Voice voice) {
        tips.remove(voice);
    }

    /** The check icons of the story's own groups, in group order. */
    public List<Icon> getCheckItemList() {
        List<Icon> checks = new ArrayList<>();
        for (IconGroup group : iconGroups) {
            for (Icon icon : group.getIcons()) {
                // Enum constants compare by identity. Icons held inside child scenes are not
                // reached, because only each group's own icon list is read.
                if (icon.getIconType() == IconType.CheckIcon) {
                    checks.add(icon);
                }
            }
        }
        // A new list on each call, so adding to it or removing from it leaves the story unchanged.
        return checks;
    }
}
