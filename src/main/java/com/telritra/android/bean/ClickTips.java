/*
 * All three values are set once, in the constructor, and have no setters. The tips list is stored
 * as given, not copied, so later changes to it by its owner show here.
 */
package com.telritra.android.bean;

import com.telritra.android.enums.SceneClickType;
import com.telritra.android.enums.TimeInterValEnum;

import java.util.List;

/** The hint shown when a click icon is answered (chosen in the click-tips dialog). */
public class ClickTips {

    private SceneClickType sceneClickType;
    private TimeInterValEnum timeInterVal;
    private List<String> tips;

    public ClickTips(SceneClickType sceneClickType, TimeInterValEnum timeInterVal, List<String> tips) {
        this.sceneClickType = sceneClickType;
        this.timeInterVal = timeInterVal;
        this.tips = tips;
    }

    public SceneClickType getSceneClickType() {
        return sceneClickType;
    }

    public TimeInterValEnum getTimeInterVal() {
        return timeInterVal;
    }

    /** The names of the chosen tips. */
    public List<String> getTips() {
        return tips;
    }
}
