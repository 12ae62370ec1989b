/*
 * Holds a subject's header fields, background and status, plus its scene groups and a second list
 * of their ids. No helper adds an id, so callers append to the live list from getSceneGroupUUIDs
 * after addSceneGroup, or replace that list with setSceneGroupUUIDs. Both list setters keep the
 * caller's list itself rather than copying it.
 */
package com.telritra.android.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * A subject ("主题"): the content of a theme made in a pavilion, its header and its scene groups,
 * with their ids kept index-aligned by the callers (addSceneGroup adds the group only). Status 1
 * or 2 locks it.
 */
public class Subject implements Serializable {

    /**
     * Not used in equals; Subject keeps Object's identity equality, unlike SceneGroup, which
     * compares by id.
     */
    private String id;
    private String name;
    private String code;
    private String author;
    private Date createTime;
    private Background background;
    /**
     * Stored as given, with no range check.
     */
    private int status;
    /**
     * An int here, while SceneGroup and Story hold topicType as a String.
     */
    private int topicType;
    private int pavilionId;
    private String resourceFormatVersion;
    /**
     * Both lists start empty and are returned live by their getters.
     */
    private List<SceneGroup> sceneGroups = new ArrayList<>();
    private List<String> sceneGroupUUIDs = new ArrayList<>();

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getTopicType() {
        return topicType;
    }

    public void setTopicType(int topicType) {
        this.topicType = topicType;
    }

    public int getPavilionId() {
        return pavilionId;
    }

    public void setPavilionId(int pavilionId) {
        this.pavilionId = pavilionId;
    }

    public String getResourceFormatVersion() {
        return resourceFormatVersion;
    }

    public void setResourceFormatVersion(String resourceFormatVersion) {
        this.resourceFormatVersion = resourceFormatVersion;
    }

    public List<SceneGroup> getSceneGroups() {
        return sceneGroups;
    }

    public void setSceneGroups(List<SceneGroup> sceneGroups) {
        // Replaces the group list without copying it; the id list is left as it was.
        this.sceneGroups = sceneGroups;
    }

    public List<String> getSceneGroupUUIDs() {
        return sceneGroupUUIDs;
    }

    public void setSceneGroupUUIDs(List<String> sceneGroupUUIDs) {
        this.sceneGroupUUIDs = sceneGroupUUIDs;
    }

    /**
     * Does not set the group's subjectId or add its id; both are left to the caller.
     */
    public void addSceneGroup(SceneGroup sceneGroup) {
        sceneGroups.add(sceneGroup);
    }
}
