/*
 * Holds one scene group's header fields, its background and title images, and two lists: the Story
 * objects and their UUID strings. addStory and addStoryUUIDs each append to one list only, so
 * adding a story takes both calls in the same order. The list getters return the live lists, and
 * the list setters replace them with the caller's list. A caller still holding an old list then
 * stops seeing changes. Equality and hashing depend on id alone.
 */
package com.telritra.android.bean;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

/**
 * A scene group ("练故事") of a subject: its stories in order, with their UUIDs kept index-aligned
 * by the callers (addStory adds the story only). topicType is the subject's topic type as text.
 */
public class SceneGroup {

    /**
     * The only input to equals and hashCode. Changing it while the group is a HashSet element or a
     * HashMap key leaves it in the wrong bucket.
     */
    private String id;
    private String subjectId;
    private String name;
    private String code;
    /**
     * A String here, while Subject keeps topicType as an int, so copying between them takes a
     * conversion.
     */
    private String topicType;
    private int trainType;
    private int pavilionId;
    private int styleId;
    private String author;
    private Date createTime;
    private Background background;
    private List<String> titleImages = new ArrayList<>();
    private int status;
    private String resourceFormatVersion;
    private List<Story> stories = new ArrayList<>();
    private List<String> storyUUIDs = new ArrayList<>();

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getTopicType() {
        return topicType;
    }

    public void setTopicType(String topicType) {
        this.topicType = topicType;
    }

    public int getTrainType() {
        return trainType;
    }

    public void setTrainType(int trainType) {
        this.trainType = trainType;
    }

    public int getPavilionId() {
        return pavilionId;
    }

    public void setPavilionId(int pavilionId) {
        this.pavilionId = pavilionId;
    }

    public int getStyleId() {
        return styleId;
    }

    public void setStyleId(int styleId) {
        this.styleId = styleId;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public Background getBackground() {
        return background;
    }

    public void setBackground(Background background) {
        this.background = background;
    }

    public List<String> getTitleImages() {
        return titleImages;
    }

    public void setTitleImages(List<String> titleImages) {
        // Stores the caller's list itself, so the caller's later edits to it show here too.
        this.titleImages = titleImages;
    }

    /** 1 or 2: the group is locked for editing. */
    public int getStatus() {
        return status;
    }

    /**
     * Any int is stored; nothing here checks it against 1 or 2.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public String getResourceFormatVersion() {
        return resourceFormatVersion;
    }

    public void setResourceFormatVersion(String resourceFormatVersion) {
        this.resourceFormatVersion = resourceFormatVersion;
    }

    public List<Story> getStories() {
        return stories;
    }

    public void setStories(List<Story> stories) {
        // Replaces the story list without touching storyUUIDs; set both to keep them matched by
        // index.
        this.stories = stories;
    }

    public List<String> getStoryUUIDs() {
        return storyUUIDs;
    }

    public void setStoryUUIDs(List<String> storyUUIDs) {
        this.storyUUIDs = storyUUIDs;
    }

    /**
     * Appends only; the matching UUID goes in through addStoryUUIDs.
     */
    public void addStory(Story story) {
        stories.add(story);
    }

    public void addStoryUUIDs(String storyUUID) {
        storyUUIDs.add(storyUUID);
    }

    /** Groups are the same when their ids are, so a reloaded copy matches the listed one. */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SceneGroup)) return false;
        // Two distinct groups whose ids are both null are never equal, even though both hash to 0.
        return id != null && id.equals(((SceneGroup) o).id);
    }

    @Override
    public int hashCode() {
        // Objects.hashCode gives 0 for a null id, and otherwise the id's own hash, which keeps
        // equal groups in the same bucket.
        return Objects.hashCode(id);
    }
}
