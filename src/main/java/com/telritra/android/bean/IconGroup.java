/*
 * Holds one layer of a story: either a list of icons with its own name, voice, tips and click
 * limits, or, when its item type is anything but ItemType.IconGroup, one of four child-scene
 * kinds. The icon and tip lists start empty and are returned live, so a caller can change them
 * through addIcon and addTips or directly on the returned list. Each instance gets a random id
 * from its field initialiser, including one made by the private constructor, and no setter changes
 * it later.
 */
package com.telritra.android.bean;

import com.telritra.android.enums.FourCornersType;
import com.telritra.android.enums.ItemType;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * A layer of a story or child scene: icons clicked together, with their name, voice and tips, or
 * (by its item type) one child scene. The id is made at construction.
 */
public class IconGroup {

    /**
     * Set once per object; building another group for the same content gives a different id.
     */
    private String id = UUID.randomUUID().toString();
    /**
     * Fixed by the public constructor and read by isChildScene(); only ItemType.IconGroup means
     * the group holds its own icons.
     */
    private ItemType itemType;
    private List<Icon> icons = new ArrayList<>();
    private boolean timer;
    private String name;
    private Voice voice;
    private List<Voice> tips = new ArrayList<>();
    /**
     * Boxed, and it starts as false rather than null.
     */
    private Boolean curtain = false;
    private int maxReadTimes;
    private int clickTimes;
    private FourCornersType fourCornersType;
    /**
     * The four child-scene slots. The constructor sets none of them, so all start null until a
     * setter fills one.
     */
    private ASRChildScene asrChildScene;
    private ClickChildScene clickChildScene;
    private DrawChildScene drawChildScene;
    private UploadChildScene uploadChildScene;

    /**
     * Leaves the item type null; code outside the class must use the one-argument constructor.
     */
    private IconGroup() {
    }

    public IconGroup(ItemType itemType) {
        this.itemType = itemType;
    }

    public String getId() {
        return id;
    }

    public ItemType getItemType() {
        return itemType;
    }

    /**
     * Returns the list itself, not a copy, so a caller's edits change this group.
     */
    public List<Icon> getIcons() {
        return icons;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Voice getVoice() {
        return voice;
    }

    public void setVoice(Voice voice) {
        this.voice = voice;
    }

    public List<Voice> getTips() {
        return tips;
    }

    public Boolean getCurtain() {
        return curtain;
    }

    public void setCurtain(Boolean curtain) {
        this.curtain = curtain;
    }

    public int getMaxReadTimes() {
        return maxReadTimes;
    }

    public void setMaxReadTimes(int maxReadTimes) {
        this.maxReadTimes = maxReadTimes;
    }

    public int getClickTimes() {
        return clickTimes;
    }

    public void setClickTimes(int clickTimes) {
        this.clickTimes = clickTimes;
    }

    public FourCornersType getFourCornersType() {
        return fourCornersType;
    }

    public void setFourCornersType(FourCornersType fourCornersType) {
        this.fourCornersType = fourCornersType;
    }

    public ASRChildScene getAsrChildScene() {
        return asrChildScene;
    }

    public void setAsrChildScene(ASRChildScene asrChildScene) {
        this.asrChildScene = asrChildScene;
    }

    public ClickChildScene getClickChildScene() {
        return clickChildScene;
    }

    public void setClickChildScene(ClickChildScene clickChildScene) {
        this.clickChildScene = clickChildScene;
    }

    public DrawChildScene getDrawChildScene() {
        return drawChildScene;
    }

    public void setDrawChildScene(DrawChildScene drawChildScene) {
        this.drawChildScene = drawChildScene;
    }

    public UploadChildScene getUploadChildScene() {
        return uploadChildScene;
    }

    public void setUploadChildScene(UploadChildScene uploadChildScene) {
        this.uploadChildScene = uploadChildScene;
    }

    /** The timer marks the group the story's answer time starts from. */
    public boolean getTimer() {
        return timer;
    }

    public void setTimer(boolean timer) {
        this.timer = timer;
    }

    public void addIcon(Icon icon) {
        icons.add(icon);
    }

    /**
     * Appends in the given list's order; a null list makes addAll throw NullPointerException.
     */
    public void addIcons(List<Icon> icons) {
        this.icons.addAll(icons);
    }

    public void addTips(Voice voice) {
        tips.add(voice);
    }

    /**
     * List.remove drops only the first equal element, so a tip added twice needs two calls; a
     * voice that is not present is ignored.
     */
    public void removeTips(Voice voice) {
        tips.remove(voice);
    }

    /** True when the group holds a child scene instead of icons of its own. */
    public boolean isChildScene() {
        // A null itemType also counts as a child scene here, because null != ItemType.IconGroup.
        return itemType != ItemType.IconGroup;
    }
}
