/*
 * Adds the click-answer settings to ChildScene. Right and error items are icon group ids in two
 * lists that start empty. addRightItem and addErrorItem append to them without checking for
 * duplicates or for membership in the scene's groups. The free-compose flag is a Boolean and the
 * free-mode list starts null, so readers must handle null for both.
 */
package com.telritra.android.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * A child scene answered by clicking the right icons (right and error items, by group id).
 */
public class ClickChildScene extends ChildScene {

    private boolean order;
    private Boolean rightIconFreeComposeMode;
    private List<String> freeModeRightItemIdList;
    private List<String> rightItemIdList = new ArrayList<>();
    private List<String> errorItemIdList = new ArrayList<>();

    /** The prefix of a new scene's name. */
    public static String name = "勾点子题";

    private ClickChildScene() {
    }

    private ClickChildScene(String uuid) {
        super(uuid);
    }

    /**
     * The only public way to make one; the uuid becomes its fixed UUID.
     */
    public static ClickChildScene newInstance(String uuid) {
        return new ClickChildScene(uuid);
    }

    public boolean isOrder() {
        return order;
    }

    public void setOrder(boolean order) {
        this.order = order;
    }

    public Boolean getRightIconFreeComposeMode() {
        return rightIconFreeComposeMode;
    }

    public void setRightIconFreeComposeMode(Boolean rightIconFreeComposeMode) {
        this.rightIconFreeComposeMode = rightIconFreeComposeMode;
    }

    public List<String> getFreeModeRightItemIdList() {
        return freeModeRightItemIdList;
    }

    public void setFreeModeRightItemIdList(List<String> freeModeRightItemIdList) {
        this.freeModeRightItemIdList = freeModeRightItemIdList;
    }

    /**
     * The live list; changes made through it change the scene.
     */
    public List<String> getRightItemIdList() {
        return rightItemIdList;
    }

    public List<String> getErrorItemIdList() {
        return errorItemIdList;
    }

    public void addRightItem(String groupId) {
        rightItemIdList.add(groupId);
    }

    public void addErrorItem(String groupId) {
        errorItemIdList.add(groupId);
    }
}
