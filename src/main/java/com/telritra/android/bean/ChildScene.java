/*
 * Holds the settings every question kind shares. The subclasses add their own fields and expose
 * static newInstance factories, since both constructors here are package-private. The UUID is
 * fixed at construction and has no setter. The icon-group and tips lists start empty and are
 * returned live, so callers may change them directly as well as through the add and remove
 * helpers. getCheckItemIdList looks at the first icon of each group to pick out check-icon groups,
 * whose ids a ClickChildScene may then list as right or error items.
 */
package com.telritra.android.bean;

import com.telritra.android.enums.CompleteStatusEnum;
import com.telritra.android.enums.FourCornersType;
import com.telritra.android.enums.NextQuestionType;
import java.util.ArrayList;
import java.util.List;

/**
 * A question inside a story (held by one of its icon groups): its own picture, sentence and icon
 * groups. ASRChildScene, ClickChildScene, DrawChildScene and UploadChildScene are its kinds.
 */
public class ChildScene {

    /**
     * Set only by the uuid constructor; it stays null when the no-argument constructor is used.
     */
    private String UUID;
    private String childSceneName;
    private String topicType;
    /**
     * Never reassigned, so it is non-null for constructed objects; its order is the order that the
     * index-based inserts and getCheckItemIdList use.
     */
    private List<IconGroup> iconGroups = new ArrayList<>();
    private Background background;
    private String coverName;
    private Voice sentence;
    private String sentenceText;
    /**
     * Never reassigned; tips are kept in the order they were added.
     */
    private List<Voice> tips = new ArrayList<>();
    private AssistantIcon assistIcon;
    private FourCornersType fourCornersType;
    private NextQuestionType nextQuestionType;
    private boolean abandon;
    /**
     * Defaults to 1 rather than 0, so a scene that never sets it keeps a multiple of 1.
     */
    private int starMultiple = 1;
    /**
     * These four timing values are plain ints with no range check in their setters.
     */
    private int inputTimeType;
    private int inputTime;
    private int outputTimeType;
    private int outputTime;
    private int maxTryTimes;
    private int maxIconClickTimes;
    private boolean questionRespond;
    private CompleteStatusEnum completeStatus;

    /**
     * Package-private, so only classes of this package, such as the four kinds, can call it.
     */
    ChildScene() {
    }

    /** The scene takes the id of the icon group that holds it in the story. */
    ChildScene(String uuid) {
        this.UUID = uuid;
    }

    public String getUUID() {
        return UUID;
    }

    public String getChildSceneName() {
        return childSceneName;
    }

    public void setChildSceneName(String childSceneName) {
        this.childSceneName = childSceneName;
    }

    public String getTopicType() {
        return topicType;
    }

    public void setTopicType(String topicType) {
        this.topicType = topicType;
    }

    /**
     * Returns the live list, not a copy, so changes made through it change the scene.
     */
    public List<IconGroup> getIconGroups() {
        return iconGroups;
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
     * Also the live list.
     */
    public List<Voice> getTips() {
        return tips;
    }

    public AssistantIcon getAssistIcon() {
        return assistIcon;
    }

    public void setAssistIcon(AssistantIcon assistIcon) {
        this.assistIcon = assistIcon;
    }

    public FourCornersType getFourCornersType() {
        return fourCornersType;
    }

    public void setFourCornersType(FourCornersType fourCornersType) {
        this.fourCornersType = fourCornersType;
    }

    public NextQuestionType getNextQuestionType() {
        return nextQuestionType;
    }

    public void setNextQuestionType(NextQuestionType nextQuestionType) {
        this.nextQuestionType = nextQuestionType;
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

    public boolean isQuestionRespond() {
        return questionRespond;
    }

    public void setQuestionRespond(boolean questionRespond) {
        this.questionRespond = questionRespond;
    }

    public CompleteStatusEnum getCompleteStatus() {
        return completeStatus;
    }

    public void setCompleteStatus(CompleteStatusEnum completeStatus) {
        this.completeStatus = completeStatus;
    }

    public void addIconGroup(IconGroup iconGroup) {
        iconGroups.add(iconGroup);
    }

    /**
     * index must lie between 0 and the list's size; otherwise List.add throws
     * IndexOutOfBoundsException.
     */
    public void addIconGroup(int index, IconGroup iconGroup) {
        iconGroups.add(index, iconGroup);
    }

    /**
     * Inserts the groups at index, keeping their order; for example, [a, b] at index 1 of [x, y]
     * gives [x, a, b, y].
     */
    public void addIconGroups(int index, List<IconGroup> groups) {
        iconGroups.addAll(index, groups);
    }

    /**
     * Removes only the first occurrence; a group that is not held leaves the list unchanged.
     */
    public void removeIconGroup(IconGroup iconGroup) {
        iconGroups.remove(iconGroup);
    }

    public void addTips(Voice voice) {
        tips.add(voice);
    }

    /**
     * Removes only the first occurrence of the voice.
     */
    public void removeTips(Voice voice) {
        tips.remove(voice);
    }

    /** The ids of the groups led by a check icon, in group order. */
    public List<String> getCheckItemIdList() {
        // Empty groups are skipped before get(0), and only the first icon counts. For example,
        // groups A [CheckIcon, X], B [] and C [X, CheckIcon] give only A's id.
        List<String> ids = new ArrayList<>();
        for (IconGroup group : iconGroups) {
            if (!group.getIcons().isEmpty() && group.getIcons().get(0).getIconType() == IconType.CheckIcon) {
                ids.add(group.getId());
            }
        }
        return ids;
    }
}
